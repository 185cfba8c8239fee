/*
 * Full-width popup, three fifths of the screen tall, where the user picks course filters with
 * checkbox groups and a grid of coin ranges. Pressing sure confirms the choices, and pressing
 * reset clears them. A coin-range tap is written into the shared CourseFilter at once. Checkbox
 * states are copied into it only by applyFilters, which then dismisses the popup and hands that
 * same filter instance to the listener. CourseFilter is a Parcelable holder whose equality
 * compares its toString text. CourseCoinAdapter serves six fixed range labels and tracks one
 * selected index, which CourseCoinHolder renders.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow;
import com.renteto.parents.x.widget.FixedGridView;

import java.util.ArrayList;
import java.util.List;

public class CourseFilterPopupWindow extends BasePopupWindow {

    @Bind(R.id.courseCoins)
    FixedGridView courseCoins;
    @Bind(R.id.courseCounter)
    TextView courseCounter;

    @Bind({R.id.freeTrail, R.id.joinAnyTime, R.id.exitAnyTime, R.id.preparing})
    List<CheckBox> attrs;

    @Bind({R.id.multiple, R.id.combo, R.id.panicBuy, R.id.reducePrice, R.id.discount})
    List<CheckBox> privileges;

    @Bind({R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday})
    List<CheckBox> days;

    @Bind({R.id.morning, R.id.afternoon, R.id.night})
    List<CheckBox> times;

    private CourseFilterListener listener;

    /**
     * A single instance reused across every apply and reset; the listener receives this reference,
     * not a copy.
     */
    private CourseFilter filter = new CourseFilter();

    public CourseFilterPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        // For example, a 1920 px tall screen gives 1920 * 3 / 5 = 1152.
        return ScreenUtils2.getScreenHeight(baseActivity) * 3 / 5;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_course_filter;
    }

    @Override
    protected void onViewCreated(View content) {
        ButterKnife.bind(this, content);
        // The grid's adapter is created only here; resetFilters checks for it before deselecting.
        courseCoins.setAdapter(new CourseCoinAdapter());
        courseCoins.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CourseFilterPopupWindow.CourseCoinAdapter) courseCoins.getAdapter()).selectCoin(position);
                // Tapping a range toggles it both in the adapter and in the filter. A label ending
                // in 以上, such as "9000以上", is stored as "9000~". Tapping "1000~3000" once stores
                // it; tapping it again clears both the adapter selection and courseCoin.
                String coinRange = (String) ((CourseFilterPopupWindow.CourseCoinAdapter) courseCoins.getAdapter()).getItem(position);
                if (coinRange.endsWith("以上")) {
                    coinRange = coinRange.replace("以上", "~");
                }
                filter.courseCoin = coinRange.equals(filter.courseCoin) ? null : coinRange;
            }
        });
        // The counter starts hidden, and showCourseCount keeps it hidden.
        courseCounter.setVisibility(View.GONE);
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetWindowAlpha(baseActivity);
            }
        });
    }

    @OnClick({R.id.reset, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset:
                resetFilters();
                break;
            case R.id.sure:
                applyFilters();
                break;
        }
    }

    /**
     * Clears every control and the filter but leaves the popup open and does not call the
     * listener.
     */
    private void resetFilters() {
        for (CheckBox check : attrs) {
            check.setChecked(false);
        }
        for (CheckBox check : privileges) {
            check.setChecked(false);
        }
        for (CheckBox check : days) {
            check.setChecked(false);
        }
        for (CheckBox check : times) {
            check.setChecked(false);
        }
        // selectCoin(-1) always leaves the selection at -1, whether or not a range was selected.
        if (null != courseCoins.getAdapter()) {
            ((CourseCoinAdapter) courseCoins.getAdapter()).selectCoin(-1);
        }
        // Also nulls startDate and isShow, which no control in this popup sets.
        filter.clearFilters();
    }

    private void applyFilters() {
        // A checked box stores "1"; an unchecked box stores null, which toString and copy treat as
        // absent.
        filter.freeTrail = attrs.get(0).isChecked() ? "1" : null;
        filter.joinAnyTime = attrs.get(1).isChecked() ? "1" : null;
        filter.exitAnyTime = attrs.get(2).isChecked() ? "1" : null;
        filter.preparing = attrs.get(3).isChecked() ? "1" : null;

        // Builds a comma-joined list of the checked boxes' tags in Monday-to-Sunday order, e.g.
        // tags A and C give "A,C". With nothing checked it stays "" rather than null. Each checked
        // box needs a tag, or getTag().toString() fails.
        filter.dayOfWeek = "";
        for (CheckBox checkBox : days) {
            if (checkBox.isChecked()) {
                if (TextUtils.isEmpty(filter.dayOfWeek)) {
                    filter.dayOfWeek = checkBox.getTag().toString();
                } else {
                    filter.dayOfWeek += ",";
                    filter.dayOfWeek += checkBox.getTag().toString();
                }
            }
        }

        filter.multiple = privileges.get(0).isChecked() ? "1" : null;
        filter.combo = privileges.get(1).isChecked() ? "1" : null;

        // Built the same way as dayOfWeek, but over all five privilege boxes, including the two
        // that also set multiple and combo.
        filter.panicBuy = "";
        for (CheckBox checkBox : privileges) {
            if (checkBox.isChecked()) {
                if (TextUtils.isEmpty(filter.panicBuy)) {
                    filter.panicBuy = checkBox.getTag().toString();
                } else {
                    filter.panicBuy += ",";
                    filter.panicBuy += checkBox.getTag().toString();
                }
            }
        }

        // Cleared and refilled in place, so any reference to this list sees the new slots.
        filter.timeSlots.clear();
        for (CheckBox checkBox : times) {
            if (checkBox.isChecked()) {
                filter.timeSlots.add(checkBox.getTag().toString());
            }
        }
        // Dismisses first, then notifies. courseCoin is not touched here because the grid tap
        // already set it.
        dismiss();
        if (null != listener) {
            listener.onFilterApplied(filter);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void showCourseCount(int count) {
        courseCounter.setVisibility(View.GONE);
        // The text updates while the view stays GONE.
        courseCounter.setText(count + "门课程");
    }

    public void setListener(CourseFilterListener listener) {
        this.listener = listener;
    }

    /**
     * 筛选过滤器的改变
     */
    public interface CourseFilterListener {
        /**
         * Receives the popup's own filter instance after sure is pressed.
         */
        void onFilterApplied(CourseFilter filter);
    }

    /**
     * 课程筛选器
     */
    public static class CourseFilter implements Parcelable, Cloneable {
        /**
         * These four hold "1" or null, set by applyFilters.
         */
        public String freeTrail = null;
        public String joinAnyTime = null;
        public String exitAnyTime = null;
        public String preparing = null;

        /**
         * isShow and startDate are never set by this popup. They are carried through the parcel,
         * toString, copy and clearFilters.
         */
        public String isShow = null;

        public String startDate = null;

        public String multiple = null;//翻倍
        public String combo = null;//优惠套餐
        public String dayOfWeek = null;
        /**
         * Starts non-null; applyFilters and clearFilters clear it in place.
         */
        public List<String> timeSlots = new ArrayList<>();
        public String courseCoin = null;
        public String panicBuy;//抢购


        @Override
        public Object clone() throws CloneNotSupportedException {
            // Delegates to copy, so a clone gets its own timeSlots list and has empty strings
            // turned into null.
            return copy();
        }

        public CourseFilter() {
        }

        /**
         * Must read fields in exactly the order writeToParcel writes them. A new field has to go
         * at the same position in both.
         */
        protected CourseFilter(Parcel in) {
            freeTrail = in.readString();
            joinAnyTime = in.readString();
            exitAnyTime = in.readString();
            preparing = in.readString();
            multiple = in.readString();
            combo = in.readString();
            panicBuy = in.readString();
            dayOfWeek = in.readString();
            timeSlots = in.createStringArrayList();
            courseCoin = in.readString();
            startDate = in.readString();
            isShow = in.readString();

        }

        /**
         * 清除筛选项
         */
        public void clearFilters() {
            freeTrail = null;
            joinAnyTime = null;
            exitAnyTime = null;
            preparing = null;
            dayOfWeek = null;
            multiple = null;
            combo = null;
            courseCoin = null;
            panicBuy = null;
            startDate = null;
            isShow = null;
            timeSlots.clear();
        }

        @Override
        public boolean equals(Object o) {
            // Compares toString text, so a null field and an empty field count as equal. Time
            // slots are concatenated without separators, so ["ab"] equals ["a","b"].
            if (o instanceof CourseFilter)
                return CourseFilter.this.toString().equals(o.toString());
            return false;
        }

        @Override
        public String toString() {
            String timeString = "";
            for (String time : timeSlots) {
                timeString += time;
            }
            // Each non-empty field adds a marker followed by its value. For example, freeTrail "1"
            // and dayOfWeek "A,C" give "mFreeTrail1mDayOfWeekA,C".
            return (TextUtils.isEmpty(freeTrail) ? "" : "mFreeTrail" + freeTrail) +
                    (TextUtils.isEmpty(joinAnyTime) ? "" : "mJoinAnyTime" + joinAnyTime) +
                    (TextUtils.isEmpty(exitAnyTime) ? "" : "mExitAnyTime" + exitAnyTime) +
                    (TextUtils.isEmpty(preparing) ? "" : "mPreparing" + preparing) +
                    (TextUtils.isEmpty(multiple) ? "" : "multiple" + multiple) +
                    (TextUtils.isEmpty(combo) ? "" : "combo" + combo) +
                    (TextUtils.isEmpty(dayOfWeek) ? "" : "mDayOfWeek" + dayOfWeek) +
                    (TextUtils.isEmpty(courseCoin) ? "" : "mCourseCoin" + courseCoin) +
                    (TextUtils.isEmpty(panicBuy) ? "" : "panicBuy" + panicBuy) +
                    (TextUtils.isEmpty(timeString) ? "" : "ot" + timeString) +
                    (TextUtils.isEmpty(startDate) ? "" : "start_data" + startDate) +
                    (TextUtils.isEmpty(isShow) ? "" : "is_show" + isShow);
        }

        public CourseFilter copy() throws CloneNotSupportedException {
            // Object.clone makes a shallow copy, which works because the class implements
            // Cloneable. multiple, combo and courseCoin keep their values unchanged, while the
            // listed fields turn "" into null.
            CourseFilter courseFilter = (CourseFilter) super.clone();
            courseFilter.freeTrail = TextUtils.isEmpty(freeTrail) ? null : freeTrail;
            courseFilter.joinAnyTime = TextUtils.isEmpty(joinAnyTime) ? null : joinAnyTime;
            courseFilter.exitAnyTime = TextUtils.isEmpty(exitAnyTime) ? null : exitAnyTime;
            courseFilter.preparing = TextUtils.isEmpty(preparing) ? null : preparing;
            courseFilter.dayOfWeek = TextUtils.isEmpty(dayOfWeek) ? null : dayOfWeek;
            courseFilter.panicBuy = TextUtils.isEmpty(panicBuy) ? null : panicBuy;
            courseFilter.startDate = TextUtils.isEmpty(startDate) ? null : startDate;
            courseFilter.isShow = TextUtils.isEmpty(isShow) ? null : isShow;

            // A fresh list, so changes to the copy's slots do not reach the original's.
            List<String> timeSlotsCopy = new ArrayList<>();
            for (String slot : timeSlots) {
                timeSlotsCopy.add(slot + "");
            }
            courseFilter.timeSlots = timeSlotsCopy;
            return courseFilter;
        }


        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(freeTrail);
            dest.writeString(joinAnyTime);
            dest.writeString(exitAnyTime);
            dest.writeString(preparing);
            dest.writeString(multiple);
            dest.writeString(combo);
            dest.writeString(panicBuy);
            dest.writeString(dayOfWeek);
            dest.writeStringList(timeSlots);
            dest.writeString(courseCoin);
            dest.writeString(startDate);
            dest.writeString(isShow);

        }

        /**
         * Parcelable needs this static field to rebuild instances through the Parcel constructor.
         */
        public static final Parcelable.Creator<CourseFilter> CREATOR = new Parcelable.Creator<CourseFilter>() {
            @Override
            public CourseFilter createFromParcel(Parcel source) {
                return new CourseFilter(source);
            }

            @Override
            public CourseFilter[] newArray(int size) {
                return new CourseFilter[size];
            }
        };

    }


    /**
     * 课程币区间选项
     */
    public static class CourseCoinAdapter extends SimpleListAdapter {
        /**
         * Content comes only from the overridden get and size; the backing storage itself stays
         * empty. get(2) returns "3000~5000". Index 5, and any index outside 0 to 4 (including a
         * negative one), returns "9000以上".
         */
        public static final List<String> coinRanges = new ArrayList<String>(6) {
            @Override
            public String get(int location) {
                return coinLabelAt(location);
            }

            @Override
            public int size() {
                return 6;
            }

            public String coinLabelAt(int location) {
                String label;
                switch (location) {
                    case 0:
                        label = "0~1000";
                        break;
                    case 1:
                        label = "1000~3000";
                        break;
                    case 2:
                        label = "3000~5000";
                        break;
                    case 3:
                        label = "5000~7000";
                        break;
                    case 4:
                        label = "7000~9000";
                        break;
                    default:
                        label = "9000以上";
                        break;
                }
                return label;
            }
        };

        /**
         * -1 means no range is selected.
         */
        private int selectedIndex = -1;

        @Override
        protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
            return createCoinHolder(inflater, viewType);
        }

        @Override
        protected void bindViewHolder(SimpleViewHolder holder, int position) {
            bindCoinHolder((CourseCoinHolder) holder, position);
        }

        public CourseCoinAdapter() {
            super(coinRanges);
        }

        protected CourseCoinHolder createCoinHolder(LayoutInflater inflater, int viewType) {
            return new CourseCoinHolder(inflater.inflate(R.layout.widget_filter_course_coin, null));
        }

        protected void bindCoinHolder(CourseCoinHolder holder, int position) {
            String coin = (String) getItem(position);
            // The selected position is bound as enabled and all others as disabled.
            holder.bindCoin(coin, position == selectedIndex);
        }

        /**
         * Selecting the current index again toggles it off to -1. notifyDataSetChanged then
         * rebinds every cell so only one shows as selected.
         */
        public void selectCoin(int index) {
            if (selectedIndex == index) {
                selectedIndex = -1;
            } else {
                selectedIndex = index;
            }
            notifyDataSetChanged();
        }
    }

    public static class CourseCoinHolder extends SimpleViewHolder<String> {

        private TextView coinText;

        public CourseCoinHolder(View convertView) {
            super(convertView);
            coinText = convertView.findViewById(R.id.coin);
        }

        public void bindCoin(String coin, boolean isEnabled) {
            coinText.setText(coin);
            // Selection is shown only through the text view's enabled state.
            coinText.setEnabled(isEnabled);
        }
    }

}
