/*
 * Shows a filter drop-down with two single-choice groups of check boxes, sex and teaching years,
 * plus reset and confirm buttons. All clicks go to onClick. selectSex and selectYear keep exactly
 * one box checked per group. Confirming copies each group's checked box tag into a FilterState,
 * closes the popup and passes that FilterState to OnFilterListener. ButterKnife binds the fields
 * in onViewCreated, so they are null before the content view exists.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;

import java.util.List;

public class TeacherFilterPopupWindow extends BasePopupWindow {

    /**
     * The order of the ids fixes which checked box applyFilter reads first.
     */
    @Bind({R.id.ignore, R.id.male, R.id.female})
    List<CheckBox> sex;
    @Bind({R.id.ignoreTeachingYear, R.id.year1To5, R.id.year5To10, R.id.year10To15, R.id.yearOver15})
    List<CheckBox> years;
    @Bind(R.id.teacherCounter)
    TextView teacherCounter;

    /**
     * A single instance is reused by every confirmation. The listener receives this same object
     * each time, so a caller that keeps it also sees later changes unless it copies it with
     * copyState.
     */
    private FilterState filter = new FilterState();
    private OnFilterListener filterListener;

    public TeacherFilterPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_teacher_filter;
    }

    @Override
    protected void onViewCreated(View contentView) {
        ButterKnife.bind(this, contentView);
        // The counter starts hidden, and setTeacherCount keeps it hidden.
        teacherCounter.setVisibility(View.GONE);
    }

    @OnClick({R.id.ignore, R.id.male, R.id.female,
            R.id.ignoreTeachingYear, R.id.year1To5, R.id.year5To10, R.id.year10To15, R.id.yearOver15,
            R.id.reset, R.id.sure
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.female:
            case R.id.male:
            case R.id.ignore:
                selectSex(view.getId());
                break;
            case R.id.yearOver15:
            case R.id.year10To15:
            case R.id.year5To10:
            case R.id.year1To5:
            case R.id.ignoreTeachingYear:
                selectYear(view.getId());
                break;
            case R.id.reset:
                resetFilter();
                break;
            case R.id.sure:
                applyFilter();
                break;
        }
    }

    private void selectSex(int tagId) {
        // Looks the clicked id up again in the content view; if nothing is found, the group is
        // left unchanged.
        CheckBox receiver = getContentView().findViewById(tagId);
        if (receiver != null) {
            // A CheckBox toggles itself before onClick runs, so tapping the checked box would
            // uncheck it. Clearing all boxes and checking the receiver keeps the group at exactly
            // one.
            for (CheckBox box : sex) {
                box.setChecked(false);
            }
            receiver.setChecked(true);
        }
    }

    private void selectYear(int tagId) {
        CheckBox receiver = getContentView().findViewById(tagId);
        if (receiver != null) {
            for (CheckBox box : years) {
                box.setChecked(false);
            }
            receiver.setChecked(true);
        }
    }

    private void resetFilter() {
        // Resets only the boxes and the state object. Nothing is reported and the popup stays open
        // until the user confirms.
        selectSex(R.id.ignore);
        selectYear(R.id.ignoreTeachingYear);
        filter.clearSelection();
    }

    private void applyFilter() {
        for (CheckBox box : sex) {
            if (box.isChecked()) {
                // A box with no tag yields null. If no box in a group is checked, that field keeps
                // its previous value.
                filter.sex = box.getTag() == null ? null : box.getTag().toString();
                break;
            }
        }
        for (CheckBox box : years) {
            if (box.isChecked()) {
                filter.years = box.getTag() == null ? null : box.getTag().toString();
                break;
            }
        }
        // Closes the popup before the callback, so the listener runs with the window already
        // dismissed.
        dismiss();
        if (filterListener != null) {
            filterListener.onFilterChanged(filter);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        // Every dismissal, whether by confirm or by touching outside, calls
        // ScreenUtils2.restoreBackground with the host activity.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.restoreBackground(baseActivity);
            }
        });
    }

    public void setTeacherCount(int count) {
        // Sets the text but leaves the view hidden. For example, a count of 12 yields "12位老师".
        teacherCounter.setVisibility(View.GONE);
        teacherCounter.setText(count + "位老师");
    }

    public void setFilterListener(OnFilterListener listener) {
        this.filterListener = listener;
    }

    public interface OnFilterListener {
        void onFilterChanged(FilterState filter);
    }

    /**
     * Holds the sex and years strings read from the check box tags. Equality is decided by
     * comparing toString results.
     */
    public static class FilterState implements Cloneable {
        private String sex;
        private String years;

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copyState();
        }

        public String getSex() {
            return sex;
        }

        public String getYears() {
            return years;
        }

        public void clearSelection() {
            sex = null;
            years = null;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof FilterState) {
                // toString joins the two values with no separator, and an empty value counts the
                // same as null.
                return this.toString().equals(o.toString());
            }
            return false;
        }

        @Override
        public String toString() {
            String result = "";
            result += TextUtils.isEmpty(sex) ? "" : sex;
            result += TextUtils.isEmpty(years) ? "" : years;
            return result;
        }

        public FilterState copyState() throws CloneNotSupportedException {
            // super.clone already copies both fields. The strings are immutable, so the copy does
            // not change when the original does.
            FilterState copy = (FilterState) super.clone();
            copy.sex = this.sex;
            copy.years = this.years;
            return copy;
        }
    }
}
