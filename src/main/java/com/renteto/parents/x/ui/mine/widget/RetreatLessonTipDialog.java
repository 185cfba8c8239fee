/*
 * Confirmation dialog for retreating from lessons, showing coin, child-name and remaining-lesson
 * TextViews with cancel and ok actions. The constructor sets the content view and binds the
 * fields. onCreate then routes both buttons to one shared handler that closes the dialog and
 * forwards the click.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RetreatLessonTipDialog extends Dialog {
    @Bind(R.id.retreatCoins)
    TextView retreatCoins;
    @Bind(R.id.lessonChildName)
    TextView lessonChildName;
    @Bind(R.id.surplusLessons)
    TextView surplusLessons;
    @Bind(R.id.retreatCoins2)
    TextView retreatCoins2;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.ok)
    TextView ok;
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;
    /**
     * Dismisses before calling the per-button listener, so the dialog is already closing whatever
     * the listener does. A null listener leaves only the dismiss.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            switch (v.getId()) {
                case R.id.cancel:
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                    break;
                case R.id.ok:
                    if (okListener != null) {
                        okListener.onClick(v);
                    }
                    break;
            }
        }
    };

    public RetreatLessonTipDialog(Context context) {
        super(context, R.style.TipDialogStyle);
        setContentView(R.layout.dialog_retreat_lesson_sure);
        // Binding right after setContentView fills the fields before onCreate uses cancel and ok.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cancel.setOnClickListener(clickListener);
        ok.setOnClickListener(clickListener);
    }
}
