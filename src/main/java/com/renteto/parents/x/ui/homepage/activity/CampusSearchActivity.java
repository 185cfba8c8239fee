/*
 * Runs a search-and-filter screen for one campus. A single SearchFilter, read from the launching
 * intent, holds the query text, sort option, teacher, date and search type. Every control edits
 * that object and then calls refreshList, which passes it to the presenter. The presenter answers
 * through showFilter or updateFilter, which switch the pager adapter to fragment 1 or 2 and
 * forward the filter to it. Teacher lists come back separately through showTeachers. The teacher,
 * date and extra-filter controls share one selection state, and each popup lays a covering view
 * over the list while it is open.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CampusSearchPresenter;
import com.renteto.parents.x.ui.homepage.view.SearchFilterView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.TeacherListPopupWindow;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.TimeUtils;
import com.renteto.parents.x.utils.sort.PinyinComparator;
import com.renteto.parents.x.utils.sort.PinyinHelper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 搜索
 */
public class CampusSearchActivity extends BaseMvpActivity implements SearchFilterView {

    /**
     * The bound fields are filled by the generated ViewBinder before initViews uses them and are
     * nulled by its unbind.
     */
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.searchButton)
    EditText searchButton;

    @Bind(R.id.sortByDate)
    TextView sortByDate;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.sortByBrowseCounter)
    TextView sortByBrowseCounter;
    @Bind(R.id.sortByBrowseCounterHolder)
    LinearLayout sortByBrowseCounterHolder;
    @Bind(R.id.sortByClassDate)
    LinearLayout sortByClassDate;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;

    @Bind(R.id.sortByPrice)
    TextView sortByPrice;
    @Bind(R.id.sortByPriceHolder)
    LinearLayout sortByPriceHolder;
    @Bind(R.id.otherFilterHolder)
    LinearLayout otherFilterHolder;
    @Bind(R.id.otherFilter)
    TextView otherFilter;

    @Bind(R.id.courseFilterBar)
    LinearLayout courseFilterBar;


    @Bind(R.id.container)
    FrameLayout container;

    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.covering)
    View covering;

    /**
     * Set only by switchTab, so it stays null until the presenter first calls showFilter or
     * updateFilter. showOtherFilter casts it to CourseSearchFilterable, so it must be set by then.
     */
    private SearchListActivity.SearchFilterable listFragment;
    private TeacherListPopupWindow teacherFilterPopup;
    private CourseFilterPopupWindow courseFilterPopup;

    /**
     * The one mutable filter that all handlers change in place. refreshList always sends this same
     * object to the presenter.
     */
    private SearchFilter filter;
    private String campusName;

    /**
     * Stays true unless a date was just picked. The picker's dismiss handler treats true as
     * "closed without choosing" and clears the date filter.
     */
    private boolean dateChanged = true;
    private TimePickerView pickerView;

    /**
     * RxTextView emits the current text as soon as it is subscribed. This flag skips that first
     * event so that subscribing alone does not trigger a refresh.
     */
    private boolean ignoreFirstTextChange = true;

    /**
     * Holds the one tab among sortFilter, sortByDate and otherFilter that is currently shown as
     * selected (disabled), or null when none is.
     */
    private View selectedSortView = null;
    /**
     * The adapter is never attached to a ViewPager. switchTab drives it by hand, using the
     * container as its parent.
     */
    private final SearchListActivity.SearchPagerAdapter pagerAdapter = new SearchListActivity.SearchPagerAdapter(getSupportFragmentManager(), true);

    /**
     * The extra keys must match the ones read in initViews.
     */
    public static void start(Activity activity, SearchFilter filter, String campusName) {
        Intent intent = new Intent(activity, CampusSearchActivity.class);
        intent.putExtra("SEARCH_FILTER", filter);
        intent.putExtra("CAMPUS_NAME", campusName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_searchlist;
    }

    protected CampusSearchPresenter createPresenter() {
        return new CampusSearchPresenter();
    }

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initViews() {
        // A missing campus name becomes "" so that the hint strings never format a null.
        campusName = getIntent().getStringExtra("CAMPUS_NAME");
        campusName = campusName == null ? "" : campusName;
        filter = getIntent().getParcelableExtra("SEARCH_FILTER");
        // When no filter is passed, a course-type filter is used by default.
        if (filter == null) {
            filter = new SearchFilter.Builder().course();
        }
        if (filter.getSearchType() == 1) {
            courseFilterBar.setVisibility(View.GONE);
        }
        // Except for the first skipped event, every text change swaps which of the two search
        // views is visible, stores the text as the sort key and refreshes the list.
        addSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                if (ignoreFirstTextChange) {
                    ignoreFirstTextChange = false;
                } else {
                    if (TextUtils.isEmpty(event.text().toString())) {
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    filter.setSortKey(event.text().toString());
                    refreshList();
                }
            }
        }));
        // Both search views open the same result search with the current filter and campus name.
        addSubscription(RxView.clicks(searchButton).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.launchCampusResult(CampusSearchActivity.this, filter, campusName);
            }
        }));
        addSubscription(RxView.clicks(search).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.launchCampusResult(CampusSearchActivity.this, filter, campusName);
            }
        }));

        // Toggles browse-count sorting. If the sub-type already equals sortOptions[2][0], the
        // first tap sets it and the second tap clears it back to null. resetSortSelection updates
        // only the browse and price views and leaves selectedSortView alone.
        addSubscription(RxView.clicks(sortByBrowseCounterHolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String sortBy = filter.getSubType();
                if (AppConstants.sortOptions[2][0].equals(sortBy)) {
                    filter.setSubType(null);
                    resetSortSelection(null);
                } else {
                    filter.setSubType(AppConstants.sortOptions[2][0]);
                    resetSortSelection(sortByBrowseCounter);
                }
                refreshList();
            }
        }));
        // Marks the teacher tab as selected and requests the teacher list. The popup opens later,
        // in showTeachers.
        addSubscription(RxView.clicks(sortFilterHolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                updateSortSelection(sortFilter);
                requestTeachers();
            }
        }));
        // The date picker is built once on first use and reused afterwards. Its listeners read the
        // shared filter and dateChanged.
        addSubscription(RxView.clicks(sortByClassDate).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                updateSortSelection(sortByDate);
                if (pickerView == null) {
                    pickerView = new TimePickerView(CampusSearchActivity.this.getActivityContext(), TimePickerView.Type.YEAR_MONTH_DAY);
                    pickerView.setCyclic(false);
                    pickerView.setCancelable(true);
                    pickerView.setTitle("选择上课时间");
                    pickerView.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(Object o) {
                            // Reached when the picker closes without a selection: the date label
                            // and time range are reset and the list is refreshed.
                            if (dateChanged) {
                                //清空
                                pickerView.setTitle("选择上课日期");
                                sortByDate.setText("上课日期");
                                filter.setTimeRange("");
                                refreshList();
                            }
                            // Flips the date tab back, undoing the selection made by the click
                            // that opened the picker.
                            updateSortSelection(sortByDate);
                            dateChanged = true;
                        }
                    });
                    pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // Cleared first so that the dismiss that follows keeps the chosen date
                            // instead of wiping it.
                            dateChanged = false;
                            // The same yyyy-MM-dd string serves as the picker title, the tab label
                            // and the filter's time range.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            pickerView.setTitle(format.format(date));
                            sortByDate.setText(format.format(date));
                            filter.setTimeRange(format.format(date));
                            refreshList();
                        }
                    });
                }
                // Reset on every opening: the range spans from the previous year to the next year,
                // starting at today.
                pickerView.setRange(TimeUtils.getCurrentYear() - 1, TimeUtils.getCurrentYear() + 1);
                pickerView.setTime(new Date());
                pickerView.show();
            }
        }));
        // Same toggle as browse count, but using sortOptions[5][0] and the price view. Choosing
        // one of these two clears the other's highlight, since resetSortSelection enables both
        // before disabling one.
        addSubscription(RxView.clicks(sortByPriceHolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String sortBy = filter.getSubType();
                if (AppConstants.sortOptions[5][0].equals(sortBy)) {
                    filter.setSubType(null);
                    resetSortSelection(null);
                } else {
                    filter.setSubType(AppConstants.sortOptions[5][0]);
                    resetSortSelection(sortByPrice);
                }
                refreshList();
            }
        }));
        // Marks the extra-filter tab as selected and opens its popup.
        addSubscription(RxView.clicks(otherFilterHolder).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                updateSortSelection(otherFilter);
                showOtherFilter();
            }
        }));
        // Sets the hints and search text from the filter, then makes the first request to the
        // presenter.
        updateFilterHints();
        refreshList();
    }

    /**
     * Sends the filter's keyword, teacher filter and category id to the presenter. Its result
     * comes back through showTeachers.
     */
    private void requestTeachers() {
        String subjectId = filter.getKeyword();
        String campusName = filter.getTeacherFilter();
        String campId = filter.getCategoryId();
        ((CampusSearchPresenter) presenter).loadTeachers(subjectId,campusName,campId);
    }

    /**
     * Adds initials to the teachers and sorts them with PinyinComparator. The popup is created on
     * the first call and only gets the new list on later calls. Each time it is shown under
     * filterDivider with covering visible.
     */
    @Override
    public void showTeachers(GoodsTeacherListResponse response) {
        List<GoodsTeacherListResponse.ResultBean.DataBean> teachers = annotateInitials(response.result.data);
        Collections.sort(teachers, new PinyinComparator());
        if (teacherFilterPopup == null) {
            teacherFilterPopup = new TeacherListPopupWindow(this, teachers);
            teacherFilterPopup.setOnTeacherSelectedListener(new TeacherListPopupWindow.OnTeacherSelectedListener() {
                @Override
                public void onTeacherSelected(String teacherId, String teacherName) {
                    sortFilter.setText(teacherName);
                    // The chosen teacher id is stored as the filter's subject. Choosing "all
                    // teachers" stores "".
                    filter.setSubject(teacherId);
                    refreshList();

                }

                @Override
                public void onAllTeachersSelected() {
                    sortFilter.setText("全部老师");
                    filter.setSubject("");
                    refreshList();
                }
            });
            teacherFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the popup deselects the teacher tab and hides covering.
                    updateSortSelection(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        } else {
            teacherFilterPopup.setTeachers(teachers);
        }
        teacherFilterPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the tabs behave as a single toggle group. With nothing selected, tapping sortFilter
     * disables it and stores it. Tapping it again enables it and clears the selection. Tapping
     * otherFilter while sortFilter is selected enables sortFilter and disables otherFilter.
     */
    private void updateSortSelection(View sortView) {
        if (selectedSortView == null) {
            sortView.setEnabled(false);
            selectedSortView = sortView;
        } else if (selectedSortView == sortView) {
            selectedSortView.setEnabled(true);
            selectedSortView = null;
        } else {
            selectedSortView.setEnabled(true);
            sortView.setEnabled(false);
            selectedSortView = sortView;
        }
    }

    /**
     * Enables both the browse and price views, then disables the given one. Passing null leaves
     * both enabled.
     */
    private void resetSortSelection(View sortView) {
        sortByBrowseCounter.setEnabled(true);
        sortByPrice.setEnabled(true);
        if (sortView != null) {
            sortView.setEnabled(false);
        }
    }

    /**
     * Builds the popup on first use. An applied filter is passed, together with the shared filter,
     * to the list fragment's applyCourseFilter. Before each showing, the fragment's current course
     * sort mode is given to the popup.
     */
    private void showOtherFilter() {
        if (courseFilterPopup == null) {
            courseFilterPopup = new CourseFilterPopupWindow(this);
            courseFilterPopup.setListener(new CourseFilterPopupWindow.CourseFilterListener() {
                @Override
                public void onFilterApplied(CourseFilterPopupWindow.CourseFilter filterData) {
                    ((SearchListActivity.CourseSearchFilterable) listFragment).applyCourseFilter(filter, filterData);
                }
            });

            courseFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    covering.setVisibility(View.GONE);
                }
            });
            // Deselects the extra-filter tab and hides covering whenever the popup closes.
            courseFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateSortSelection(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        courseFilterPopup.showCourseCount(((SearchListActivity.CourseSearchFilterable) listFragment).getCourseSortMode());
        courseFilterPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Triggers no reload by itself. It hands the shared filter to the presenter, which answers
     * through showFilter or updateFilter.
     */
    private void refreshList() {
        CampusSearchPresenter presenter = (CampusSearchPresenter) this.presenter;
        presenter.setFilter(filter);
    }

    /**
     * Shows the result in fragment 1.
     */
    @Override
    public void showFilter(SearchFilter filter) {
        switchTab(1);
        dispatchFilter(filter);
    }

    @Override
    public void updateFilter(SearchFilter filter) {
        switchTab(2);
        dispatchFilter(filter);
    }

    /**
     * Runs the adapter's instantiate, set-primary and finish-update calls by hand on the
     * container, then keeps the fragment as the target for later filters.
     */
    private void switchTab(int index) {
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(container, index);
        pagerAdapter.setPrimaryItem(container, index, fragment);
        pagerAdapter.finishUpdate(container);
        listFragment = (SearchListActivity.SearchFilterable) fragment;
    }

    /**
     * Filters that arrive before a fragment exists are dropped.
     */
    private void dispatchFilter(SearchFilter filter) {
        if (listFragment != null) {
            listFragment.applyFilter(filter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 together with result code 4 is handled. Its SEARCH_FILTER extra
        // replaces the whole filter before the hints and list are refreshed.
        if (requestCode == 3 && resultCode == 4) {
            filter = data.getParcelableExtra("SEARCH_FILTER");
            updateFilterHints();
            refreshList();
        }
    }

    private void updateFilterHints() {
        // Search type 0 is the course search: it shows the course filter bar and uses the course
        // hint. Any other type hides the bar and uses the teacher hint. Both hints include the
        // campus name.
        if (filter.getSearchType() == 0) {
            //课程
            courseFilterBar.setVisibility(View.VISIBLE);
            searchButton.setHint(getString(R.string.hint_search_course_extend, campusName));
        } else {
            //老师
            courseFilterBar.setVisibility(View.GONE);
            searchButton.setHint(getString(R.string.hint_search_teacher_extend,campusName));
        }
        // setText goes through the text-change handler above, so it can also update the visible
        // search view and refresh the list.
        search.setText(filter.getSortKey());
    }

    /**
     * Changes the given list in place and returns that same list. Each item's character becomes
     * the upper-cased first letter of the pinyin of its teacher_name when that letter is A–Z, and
     * "#" otherwise. For example, pinyin starting with "l" gives "L", and a name whose pinyin
     * starts with a digit gives "#". PinyinComparator then sorts by these values.
     */
    private List<GoodsTeacherListResponse.ResultBean.DataBean> annotateInitials(List<GoodsTeacherListResponse.ResultBean.DataBean> list) {
        GoodsTeacherListResponse.ResultBean.DataBean teacherModel;
        PinyinHelper pinyinHelper = PinyinHelper.getInstance();
        for (int i = 0; i < list.size(); i++) {
            teacherModel = new GoodsTeacherListResponse.ResultBean.DataBean();
            String pinyin = pinyinHelper.toPinyin(list.get(i).teacher_name);
            String pyString = pinyin.substring(0, 1).toUpperCase();
            if (pyString.matches("[A-Z]")) {
                list.get(i).character = (pyString.toUpperCase());
            } else {
                list.get(i).character = ("#");
            }
        }
        return list;
    }

}
