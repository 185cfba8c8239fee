/*
 * Confirmation dialog in TipDialogStyle whose cancel and ok texts share one click listener, which
 * forwards each tap to an optional outer listener.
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

public class LessonSureTipDialog extends Dialog {

    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.ok)
    TextView ok;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    /**
     * Cancel calls cancelListener if it is set and always dismisses. Ok calls okListener if it is
     * set but leaves the dialog open, so closing the dialog after ok is up to that listener.
     */
    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.cancel:
                    if (cancelListener!=null){
                        cancelListener.onClick(v);
                    }
                    dismiss();
                    break;
                case R.id.ok:
                    if (okListener!=null){
                        okListener.onClick(v);
                    }
                    break;
            }
        }
    };

    public LessonSureTipDialog(Context context) {
        super(context, R.style.TipDialogStyle);
        // The content is set and bound in the constructor, so cancel and ok are non-null by the
        // time onCreate attaches the listeners.
        setContentView(R.layout.dialog_lesson_sure);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate on first show, not at construction, so the buttons only respond
        // after the dialog has been shown.
        cancel.setOnClickListener(clickListener);
        ok.setOnClickListener(clickListener);
    }


}
