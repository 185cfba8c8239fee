/*
 * Builds a course filter popup that is four fifths of the screen wide and full height, and turns
 * its widgets into a CourseFilterPopupWindow.CourseFilter. The coin range grid writes
 * filter.courseCoin directly on each tap. The checkbox groups, the class-full box and the chosen
 * date are read only when the sure button runs submitFilters, which dismisses the window and
 * passes the same shared filter object to the FilterListener. Reset unchecks everything, clears
 * the date, notifies the listener and clears the filter. applyFilter works the other way,
 * re-checking privilege boxes from a filter's panicBuy list. Reset and date taps call the listener
 * without a check, so setListener must come first.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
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

public class CourseFilterVerticalPopupWindow extends BasePopupWindow {

    @Bind(R.id.courseCoins) FixedGridView courseCoins;
    @Bind(R.id.courseCounter) TextView courseCounter;
    @Bind(R.id.tvTimeSelect) TextView tvTimeSelect;
    @Bind(R.id.classFull) CheckBox classFull;
    @Bind({R.id.freeTrail, R.id.joinAnyTime, R.id.exitAnyTime, R.id.preparing})
    List<CheckBox> attrs;
    @Bind({R.id.multiple, R.id.combo, R.id.panicBuy, R.id.reducePrice,R.id.discount})
    List<CheckBox> privileges;
    @Bind({R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday})
    List<CheckBox> days;
    @Bind({R.id.morning, R.id.afternoon, R.id.night})
    List<CheckBox> times;

    private FilterListener listener;
    /**
     * Starts as an empty string, so submitFilters sends an empty startDate until setTime stores a
     * value.
     */
    private String selectedTime ="";

    /**
     * One instance is kept for the popup's lifetime, and every submit mutates and hands over this
     * same object.
     */
    private CourseFilterPopupWindow.CourseFilter filter = new CourseFilterPopupWindow.CourseFilter();

    public CourseFilterVerticalPopupWindow(Activity baseActivity) {
        super(baseActivity);
    }
    /**
     * Stores time exactly as given, so null stays null and later becomes filter.startDate. The
     * label shows the placeholder for both null and empty input. tvTimeSelect must already be
     * bound by onViewCreated.
     */
    public void setTime(String time){
        selectedTime=time;
        if (TextUtils.isEmpty(time)){
            tvTimeSelect.setText("yyyy / mm / dd");
        }
        else {
            tvTimeSelect.setText(time);
        }

    }
    @Override
    protected int getWindowWidth() {
        // Multiplying before dividing keeps integer precision, for example 1080 * 4 / 5 = 864
        // pixels.
        return ScreenUtils2.getScreenWidth(baseActivity) * 4 / 5;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_course_vertical_filter;
    }

    @Override
    protected void onViewCreated(View content) {
        // Fields are null until this bind, so setTime, setCourseCount and the filter methods
        // depend on onViewCreated having run.
        ButterKnife.bind(this, content);
        courseCoins.setAdapter(new CourseCoinAdapter());
        // A tap toggles both the adapter highlight and filter.courseCoin, so the two stay in step.
        // Tapping "1000~3000" once sets it, and tapping it again clears both.
        courseCoins.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CourseCoinAdapter) courseCoins.getAdapter()).setSelected(position);
                String selected = (String) ((CourseCoinAdapter) courseCoins.getAdapter()).getItem(position);
                // Only the last label carries the "以上" suffix, so "9000以上" becomes "9000~", the
                // open-ended form of the range.
                if (selected.endsWith("以上")) selected = selected.replace("以上", "~");
                // If the tapped range equals the stored one, the filter drops it to null;
                // otherwise the new range replaces the old.
                filter.courseCoin = selected.equals(filter.courseCoin) ? null : selected;
            }
        });
        // The counter stays hidden from creation onward.
        courseCounter.setVisibility(View.GONE);
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.AnimationFade);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.onPopupDismiss(baseActivity);
            }
        });
    }

    /**
     * The binder wires all three ids to this method with debounced listeners.
     */
    @OnClick({R.id.reset, R.id.sure,R.id.tvTimeSelect})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                submitFilters();
                break;
            case R.id.reset:
                resetFilters();
                break;
            case R.id.tvTimeSelect:
                listener.onTimeSelect();
                break;
        }
    }

    private void resetFilters() {
        classFull.setChecked(false);
        for (CheckBox attr : attrs) {
            attr.setChecked(false);
        }
        for (CheckBox privilege : privileges) {
            privilege.setChecked(false);
        }

        for (CheckBox day : days) {
            day.setChecked(false);
        }
        for (CheckBox cb : times) {
            cb.setChecked(false);
        }
        // setSelected(-1) always leaves the selection at -1: if it was already -1 the toggle
        // branch sets -1, and otherwise it is set to -1.
        if (courseCoins.getAdapter() != null)
            ((CourseCoinAdapter) courseCoins.getAdapter()).setSelected(-1);
        // Resets selectedTime to "" and puts the placeholder back on the label.
        setTime("");
        // The listener is notified before the shared filter is cleared.
        listener.onReset();
        filter.clearFilters();

    }

    private void submitFilters() {

        // Each flag is "1" when its box is checked and null otherwise; the indices follow the
        // binding order.
        filter.freeTrail = attrs.get(0).isChecked() ? "1" : null;
        filter.joinAnyTime = attrs.get(1).isChecked() ? "1" : null;
        filter.exitAnyTime = attrs.get(2).isChecked() ? "1" : null;
        filter.preparing = attrs.get(3).isChecked() ? "1" : null;
        // isShow is never null: it is "2" when classFull is checked and "1" otherwise.
        filter.isShow=classFull.isChecked()?"2":"1";
        filter.startDate= selectedTime;

        // Joins the tags of checked days with commas, from Monday to Sunday. For example, if
        // Monday's tag is "1" and Wednesday's is "3", the result is "1,3". It stays "" when no day
        // is checked.
        filter.dayOfWeek = "";
        for (CheckBox day : days) {
            if (day.isChecked()) {
                if (TextUtils.isEmpty(filter.dayOfWeek)) {
                    // Every checked day box needs a non-null tag, because getTag().toString() is
                    // called on it.
                    filter.dayOfWeek = day.getTag().toString();
                } else {
                    filter.dayOfWeek += ",";
                    filter.dayOfWeek += day.getTag().toString();
                }
            }
        }

        // multiple and combo are single flags from the first two boxes, while panicBuy below lists
        // the tags of all five checked privileges, including these two.
        filter.multiple = privileges.get(0).isChecked() ? "1" : null;
        filter.combo = privileges.get(1).isChecked() ? "1" : null;
        filter.panicBuy = "";
        for (CheckBox privilege : privileges) {
            if (privilege.isChecked()) {
                if (TextUtils.isEmpty(filter.panicBuy)) {
                    filter.panicBuy = privilege.getTag().toString();
                } else {
                    filter.panicBuy += ",";
                    filter.panicBuy += privilege.getTag().toString();
                }
            }
        }

        // Clearing first stops time slots from an earlier submit from carrying over.
        filter.timeSlots.clear();
        for (CheckBox cb : times) {
            if (cb.isChecked()) filter.timeSlots.add(cb.getTag().toString());
        }

        // The window is dismissed before the listener receives the filter.
        dismiss();
        if (listener != null) {
            listener.onFilterSubmitted(filter);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    /**
     * Updates the text while keeping the counter GONE.
     */
    public void setCourseCount(int courseCount) {
        courseCounter.setVisibility(View.GONE);
        courseCounter.setText(courseCount + "门课程");
    }

    /**
     * Reads only filter.panicBuy and only checks boxes; it never unchecks any. Empty items from
     * input such as "a,,b" are skipped. Each item is compared with equals against the tag, so only
     * boxes whose tag is an equal String can match.
     */
    public void applyFilter(CourseFilterPopupWindow.CourseFilter filter) {
        if (filter == null) {
            return;
        } else if (filter.panicBuy != null) {
            String[] arrPanicBuy = filter.panicBuy.split(",");
            for (String item: arrPanicBuy) {
                if (TextUtils.isEmpty(item) == false) {
                    // check the first matching privilege that is not checked yet
                    for (CheckBox privilege : privileges) {
                        // Skipping boxes that are already checked lets a repeated item check a
                        // second box with the same tag.
                        if (item.equals(privilege.getTag()) && privilege.isChecked() == false) {
                            privilege.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * The callback target for submit, reset and date-label taps; which calls reach it is set by
     * onClick.
     */
    public interface FilterListener {
        void onFilterSubmitted(CourseFilterPopupWindow.CourseFilter filter);
        void onReset();
        void onTimeSelect();
    }

    /**
     * Adapter for the coin range grid. It holds one selected position and redraws every item when
     * that position changes.
     */
    public static class CourseCoinAdapter extends SimpleListAdapter {

        /**
         * The list stores no elements: size() always reports 6 and get(i) returns textFor(i).
         */
        public static final List<String> coinValues = new ArrayList<String>(6) {
            @Override
            public int size() {
                return 6;
            }

            @Override
            public String get(int index) {
                return textFor(index);
            }

            // The default branch covers index 5 and every other value, negatives included, so any
            // out-of-range index yields the last label.
            public String textFor(int position) {
                String txt;
                switch (position) {
                    case 0:
                        txt = "0~1000";
                        break;
                    case 1:
                        txt = "1000~3000";
                        break;
                    case 2:
                        txt = "3000~5000";
                        break;
                    case 3:
                        txt = "5000~7000";
                        break;
                    case 4:
                        txt = "7000~9000";
                        break;
                    default:
                        txt = "9000以上";
                        break;
                }
                return txt;
            }
        };

        /**
         * 构造函数
         */
        public CourseCoinAdapter() {
            // Every adapter instance shares the same static list of labels.
            super(coinValues);
        }

        /**
         * -1 means no range is selected.
         */
        private int selectedPosition = -1;

        @Override
        protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
            return newCoinViewHolder(inflater, viewType);
        }

        @Override
        protected void bindViewHolder(SimpleViewHolder holder, int position) {
            bindCoin((CoinViewHolder) holder, position);
        }

        protected CoinViewHolder newCoinViewHolder(LayoutInflater inflater, int viewType) {
            // The item is inflated without a parent, so the grid lays it out when the view is
            // attached.
            return new CoinViewHolder(inflater.inflate(R.layout.widget_filter_course_vertical_coin, null));
        }

        protected void bindCoin(CoinViewHolder holder, int position) {
            final String coin = (String) getItem(position);
            // Only the item at selectedPosition is drawn as selected.
            holder.bind(coin, position == selectedPosition);
        }

        /**
         * Tapping toggles the selection. For example, selecting 2 gives 2, selecting 2 again gives
         * -1, and selecting 3 gives 3; the grid is refreshed each time.
         */
        public void setSelected(int position) {
            if (selectedPosition == position) {
                selectedPosition = -1;
            } else {
                selectedPosition = position;
            }
            notifyDataSetChanged();
        }
    }

    public static class CoinViewHolder extends SimpleViewHolder<String> {
        private TextView coinView;

        public CoinViewHolder(View itemView) {
            super(itemView);
            coinView = itemView.findViewById(R.id.coin);
        }

        public void bind(String coin, boolean selected) {
            coinView.setText(coin);
            // Selection is carried by the enabled state, so only the chosen label is enabled and
            // the rest are disabled.
            coinView.setEnabled(selected);
        }
    }
}
