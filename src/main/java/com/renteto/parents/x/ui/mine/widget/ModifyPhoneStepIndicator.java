/*
 * Three-step progress indicator. The layout is inflated and bound in the constructor, then a
 * styled attribute picks the current step, and updateStep enables that step's view and every
 * earlier one.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ModifyPhoneStepIndicator extends LinearLayout {
    @Bind(R.id.step1)
    TextView step1;
    @Bind(R.id.step2)
    TextView step2;
    @Bind(R.id.step3)
    TextView step3;

    public ModifyPhoneStepIndicator(Context context) {
        this(context, null);
    }

    public ModifyPhoneStepIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyPhoneStepIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_modify_phone_step_indicator, this, true);
        ButterKnife.bind(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ModifyPhoneStepIndicator);
        if (ta != null) {
            // Index 0 of the ModifyPhoneStepIndicator styleable supplies the step, with 1 as the
            // default when the attribute is unset.
            updateStep(ta.getInt(0, 1));
            ta.recycle();
        }
    }

    private void updateStep(int step) {
        // The cases fall through: step 3 enables step3, step2 and step1; step 2 enables step2 and
        // step1; any value outside 1 to 3 enables none. Views that are not enabled keep their
        // layout state.
        switch (step) {
            case 3:
                step3.setEnabled(true);
            case 2:
                step2.setEnabled(true);
            case 1:
                step1.setEnabled(true);
                break;
        }
    }
}
