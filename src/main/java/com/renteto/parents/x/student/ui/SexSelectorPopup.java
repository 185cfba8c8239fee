package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

/**
 * Popup for choosing male or female; the choice is reported to the listener only when OK is
 * pressed.
 */
public class SexSelectorPopup extends BasePopupWindow {
    CheckedTextView maleText;
    CheckBox maleChecker;
    CheckedTextView femaleText;
    CheckBox femaleChecker;
    private OnSexSelectedListener listener;
    private ClickListener clickListener;
    private Sex selectedSex;

    public SexSelectorPopup(Activity activity,Sex sex, OnSexSelectedListener listener) {
        super(activity);
        // The listener is called without a null check in ClickListener, so it must be non-null.
        this.selectedSex = sex;
        this.listener = listener;
    }

    @Override
    protected int getWindowWidth() {
        return ScreenUtils2.getScreenWidth(baseActivity) / 2;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_sex_selector_window;
    }

    @Override
    protected void onViewCreated(View rootView) {
        maleText = rootView.findViewById(R.id.male);
        maleChecker = rootView.findViewById(R.id.maleChecker);
        femaleText = rootView.findViewById(R.id.female);
        femaleChecker = rootView.findViewById(R.id.femaleChecker);
        clickListener = new ClickListener();
        rootView.findViewById(R.id.maleSelector).setOnClickListener(clickListener);
        rootView.findViewById(R.id.femaleSelector).setOnClickListener(clickListener);
        rootView.findViewById(R.id.ok).setOnClickListener(clickListener);
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.WindowPopupAnimationStyle);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetBackground(baseActivity);
            }
        });
    }

    /**
     * The text and the check box for each option are kept in step, so exactly one pair is checked
     * after this call.
     */
    private void selectMale() {
        selectedSex = Sex.Male;
        femaleText.setChecked(false);
        maleText.setChecked(true);
        femaleChecker.setChecked(false);
        maleChecker.setChecked(true);
    }

    private void selectFemale() {
        selectedSex = Sex.Female;
        femaleText.setChecked(true);
        maleText.setChecked(false);
        femaleChecker.setChecked(true);
        maleChecker.setChecked(false);
    }

    /**
     * Changes only the stored value; the views are updated on the next showAtLocation through
     * refreshSelection.
     */
    public void setSelectedSex(Sex sex) {
        this.selectedSex = sex;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        // Refreshes the views before the window appears, so a value set via setSelectedSex is
        // shown.
        refreshSelection();
        super.showAtLocation(parent, gravity, x, y);
    }

    private void refreshSelection() {
        // Switching on a null selectedSex throws NullPointerException, so the constructor and
        // setSelectedSex must not be given null.
        switch (selectedSex) {
            case Male:
                selectMale();
                break;
            case Female:
                selectFemale();
                break;
            // Others leaves both options in whatever checked state they already have.
            case Others:

                break;
        }
    }

    public enum Sex {
        /**
         * Each constant holds a display label and a numeric value, for example Male has value 1
         * and Female has value 2.
         */
        Female("女", 2), Male("男", 1), Others("未知", 3);
        private int value;
        private String label;

        Sex(String label, int value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnSexSelectedListener {
        void onSexSelected(Sex sex);
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The three ids are checked independently, and each click matches at most one of them.
            if (v.getId() == R.id.maleSelector) {
                selectMale();
            }
            if (v.getId() == R.id.femaleSelector) {
                selectFemale();
            }
            if (v.getId() == R.id.ok) {
                listener.onSexSelected(selectedSex);
                dismiss();
            }
        }
    }
}
