/*
 * Shows search results for one of four result types (courses, teachers, campuses, one-to-one) and
 * the filter bar that narrows them. One SearchFilter, read from the launching intent or created
 * empty, holds the type and the filter values. The tabs, the type spinner, the search text and
 * most popup choices edit it and then call reloadResults, which hands it to SearchListPresenter.
 * The presenter answers through the SearchView callbacks: list data fills popups that are built on
 * first use, and showFilter, updateFilter, refreshFilter and clearFilter pick a page of
 * SearchPagerAdapter and pass the filter to it. While a popup is open, the covering view is shown
 * and its filter label is disabled through toggleFilterAnchor, which keeps at most one label
 * disabled at a time.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.IntentBuilder;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CampusSearchListFragment;
import com.renteto.parents.x.ui.homepage.fragment.CourseSearchListFragment;
import com.renteto.parents.x.ui.homepage.fragment.OneToOneListFragment;
import com.renteto.parents.x.ui.homepage.fragment.TeacherSearchListFragment;
import com.renteto.parents.x.ui.homepage.presenter.SearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.SearchView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterVerticalPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.NearbyRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.RegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchOtoModelPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SortRulesPopup;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.TeacherListPopupWindow;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.TimeUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.sort.PinyinComparator;
import com.renteto.parents.x.utils.sort.PinyinHelper;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 搜索结果页.
 */
public class SearchListActivity extends BaseMvpActivity implements SearchView {
    /**
     * These fields are set by the generated ViewBinder and are null until binding has run, so none
     * of them may be touched before initView.
     */
    @Bind(R.id.search) XEditText search;
    /**
     * Although an EditText, this acts as a tap target. It is shown in place of search when the
     * query text is empty, and clicking it opens SearchActivity.
     */
    @Bind(R.id.searchButton) EditText searchButton;
    @Bind(R.id.filterGoodType) XCDropDownListView filterGoodType;
    @Bind(R.id.locationFilter) TextView locationFilter;
    @Bind(R.id.locationFilterHolder) LinearLayout locationFilterHolder;
    @Bind(R.id.categoryFilter) TextView categoryFilter;
    @Bind(R.id.categoryFilterHolder) LinearLayout categoryFilterHolder;
    @Bind(R.id.sortFilter) TextView sortFilter;
    @Bind(R.id.sortFilterHolder) LinearLayout sortFilterHolder;
    @Bind(R.id.otherFilter) TextView otherFilter;
    @Bind(R.id.otherFilterHolder) LinearLayout otherFilterHolder;
    @Bind(R.id.container) FrameLayout container;
    @Bind(R.id.tabIndicator) TabLayout tabIndicator;
    @Bind(R.id.filterDivider) View filterDivider;
    /**
     * An overlay that is made visible whenever a filter popup opens and hidden again by that
     * popup's dismiss listener.
     */
    @Bind(R.id.covering) View covering;
    @Bind(R.id.tvClassDate) TextView tvClassDate;
    @Bind(R.id.nianJiFilterHolder) LinearLayout nianJiFilterHolder;
    @Bind(R.id.nianjiFilter) TextView nianjiFilter;
    /**
     * Built on the first onTimeSelect from the course filter popup and reused after that.
     */
    private TimePickerView datePicker;
    /**
     * Tells the picker's dismiss listener whether to clear the date. A date pick sets it to false,
     * so the dismiss that follows keeps the date; the listener then sets it back to true. A
     * dismiss with no pick therefore clears timeRange and reopens the course popup without a date.
     */
    private boolean suppressDismissReset = true;
    private CourseFilterVerticalPopupWindow courseFilterPopup;
    private TeacherFilterPopupWindow teacherFilterPopup;
    private CategoryPopupWindow2 categoryPopup;
    private NearbyRegionPopupWindow regionPopup;
    private SearchOtoModelPopupWindow otoModelPopup;

    /**
     * Holds the state that every reload sends to the presenter, including the search type (0 to
     * 3), which picks the filter layout.
     */
    private SearchFilter searchFilter;
    /**
     * Set only by selectFragment. It stays null until the presenter calls one of showFilter,
     * updateFilter, refreshFilter or clearFilter. The course and teacher filter paths cast it to
     * the matching sub-interface, so the page shown must implement it.
     */
    private SearchFilterable currentFragment;
    private SortRulesPopup sortPopup;
    private TeacherListPopupWindow teacherSortPopup;
    /**
     * Handles the user switching result types by tab: it updates the type name and the date label
     * at once, then applies the new type.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            // Skips positions that already match the stored type. This is what keeps initView's
            // addTab calls, and the select() in onActivityResult, from resetting the filters a
            // second time.
            if (tab.getPosition() == searchFilter.getSearchType()) return;
            switch (tab.getPosition()) {
                case 0:
                    searchFilter.setTypeName(getString(R.string.text_courses));
                    tvClassDate.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    searchFilter.setTypeName(getString(R.string.text_teachers));
                    tvClassDate.setVisibility(View.GONE);
                    break;
                case 2:
                    searchFilter.setTypeName(getString(R.string.text_campus));
                    tvClassDate.setVisibility(View.GONE);
                    break;
                case 3:
                    searchFilter.setTypeName(getString(R.string.text_one_to_one));
                    tvClassDate.setVisibility(View.GONE);
                    break;
            }
            // 将TabLayout延迟更新
            tabIndicator.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchFilter.setSearchType(tab.getPosition());
                    resetFilters();
                    updateFilterViews();
                    reloadResults();
                }
            }, 50);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
    /**
     * The filter label that is currently disabled because its popup is open, or null when none is.
     */
    private View selectedFilterAnchor = null;
    /**
     * Receives events from the course filter popup. Submitted filters go straight to the current
     * page instead of through reloadResults, and picking a time hands over to the date picker.
     */
    private CourseFilterVerticalPopupWindow.FilterListener courseFilterListener = new CourseFilterVerticalPopupWindow.FilterListener() {
        @Override
        public void onFilterSubmitted(CourseFilterPopupWindow.CourseFilter courseFilter) {
            ((CourseSearchFilterable) currentFragment).applyCourseFilter(searchFilter, courseFilter);
        }

        @Override
        public void onReset() {
            // The date is cleared only once a picker exists, because before that no date can have
            // been chosen.
            if (datePicker != null) {
                searchFilter.setTimeRange("");
                datePicker.setTitle("选择上课日期");
            }
        }

        @Override
        public void onTimeSelect() {
            // Closes the course popup so the picker is visible. Both picker listeners below reopen
            // it at the same spot and show covering again.
            courseFilterPopup.dismiss();
            if (datePicker == null) {
                datePicker = new TimePickerView(getActivityContext(), TimePickerView.Type.YEAR_MONTH_DAY);
                //默认为false,为true时为无限循环
                datePicker.setCyclic(false);
                //默认为true，可拖动关闭
                datePicker.setCancelable(true);
                datePicker.setTitle("选择上课时间");
                datePicker.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // True means the picker closed with no date picked, so the date is cleared
                        // everywhere and the course popup returns without one.
                        if (suppressDismissReset) {
                            datePicker.setTitle("选择上课日期");
                            searchFilter.setTimeRange("");
                            courseFilterPopup.setTime("");
                            courseFilterPopup.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                            covering.setVisibility(View.VISIBLE);
                        }
                        suppressDismissReset = true;
                    }
                });
                datePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Clearing the flag here keeps the dismiss that follows from wiping the
                        // date that was just chosen.
                        suppressDismissReset = false;
                        // The pattern yields a zero-padded year-month-day string. The same text
                        // becomes the picker title, the popup's time and the filter's timeRange.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        datePicker.setTitle(dateFormat.format(date));
                        courseFilterPopup.setTime(dateFormat.format(date));

                        searchFilter.setTimeRange(dateFormat.format(date));
                        courseFilterPopup.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                        covering.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Recomputed on each opening: the range spans from last year to next year, and today
            // is preselected each time, whatever was picked before.
            datePicker.setRange(TimeUtils.getCurrentYear() - 1, TimeUtils.getCurrentYear() + 1);
            datePicker.setTime(new Date());
            datePicker.show();
        }
    };
    /**
     * Set only when showCategories receives a non-null list. After that, loadCategories reopens
     * the existing popup instead of asking the presenter.
     */
    private boolean categoriesLoaded = false;
    /**
     * Region data is cached per search type, separately for the course popup (filled by
     * refreshRegion) and the campus popup (filled by clearRegion). An entry is written only when
     * the presenter returns a non-null region.
     */
    private Map<Integer, SearchRegionResponse.Result> courseRegionCache = new HashMap<>();
    private Map<Integer, SearchRegionResponse.Result> campusRegionCache = new HashMap<>();
    private RegionPopupWindow campusRegionPopup;

    /**
     * Built once, from the first grade list received.
     */
    SearchNianJiPopupWindow gradePopup = null;
    /**
     * RxTextView emits the current text as soon as it is subscribed; this flag drops that first
     * event, so binding the listener alone does not reload.
     */
    private boolean skipInitialSearch = true;
    /**
     * A course filter passed in the intent by startFromActivity. applyFilterToFragment uses it
     * once and then clears it.
     */
    private CourseFilterPopupWindow.CourseFilter courseFilter;
    /**
     * Static, so its value is shared by all instances and outlives each activity.
     * updateFilterViews sets it to the search type: 0 course, 1 teacher, 2 campus, 3 one-to-one.
     * The sort, region and grade handlers branch on it.
     */
    public static int currentMode = 0;



    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Same as startWithCategory with no category name and no dialog.
     */
    public static void start(Fragment context, SearchFilter filter) {
        startWithCategory(context, filter, null, false);
    }

    /**
     * Also passes a course filter, which initView stores and the first applyFilterToFragment
     * applies to the page.
     */
    public static void startFromActivity(Activity context, SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        IntentBuilder builder = new IntentBuilder().putExtra("SEARCH_FILTER", filter)
                .putExtra("COURSE_FILTER", courseFilter)
                .putExtra("CATEGORY_NAME", (String) null)
                .putExtra("FIX_CATEGORY_NOT_FOUND", false);
        Intent intent = new Intent(context, SearchListActivity.class);
        builder.applyTo(intent);
        NavigatorProvider.ActivityStarter.startActivity(context, intent);
    }

    /**
     * When fixCategoryNotFound is true, initView shows a dialog naming categoryName once the
     * screen is up.
     */
    public static void startWithCategory(Fragment context, SearchFilter filter, String categoryName, boolean fixCategoryNotFound) {
        IntentBuilder builder = new IntentBuilder().putExtra("SEARCH_FILTER", filter)
                .putExtra("CATEGORY_NAME", categoryName)
                .putExtra("FIX_CATEGORY_NOT_FOUND", fixCategoryNotFound);
        Intent intent = new Intent(context.getActivity(), SearchListActivity.class);
        builder.applyTo(intent);
        NavigatorProvider.ActivityStarter.startActivity(context, intent);
    }

    /**
     * Passes only the filter, so initView falls back to no course filter and no category dialog.
     */
    public static void startFromCompat(AppCompatActivity context, SearchFilter filter) {
        IntentBuilder builder = new IntentBuilder().putExtra("SEARCH_FILTER", filter);
        Intent intent = new Intent(context, SearchListActivity.class);
        builder.applyTo(intent);
        NavigatorProvider.ActivityStarter.startActivity(context, intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_searchlist;
    }

    protected SearchListPresenter newPresenter() {
        return new SearchListPresenter();
    }

    /**
     * Setup order matters. The filter must be read before the tabs are added, the tabs before
     * bindEvents and updateFilterViews, and the first reloadResults comes last.
     */
    @Override protected void initView() {
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        courseFilter = getIntent().getParcelableExtra("COURSE_FILTER");
        // A launch without SEARCH_FILTER starts from an empty filter, not a null one.
        if (searchFilter == null) {
            searchFilter = new SearchFilter();
        }
        filterGoodType.setItemsData(AppConstants.searchTabs);
        // The listener is attached before the tabs exist. Adding a tab with true selects it and
        // fires onTabSelected, which returns early because the position already equals the stored
        // type.
        tabIndicator.addOnTabSelectedListener(tabSelectedListener);
        TabLayout.Tab tab = tabIndicator.newTab();
        tab.setText(R.string.text_courses);
        tabIndicator.addTab(tab, 0, searchFilter.getSearchType() == 0);
        TabLayout.Tab tab1 = tabIndicator.newTab();
        tab1.setText(R.string.text_teachers);
        tabIndicator.addTab(tab1, 1, searchFilter.getSearchType() == 1);
        TabLayout.Tab tab2 = tabIndicator.newTab();
        tab2.setText(R.string.text_campus);
        tabIndicator.addTab(tab2, 2, searchFilter.getSearchType() == 2);
        // The one-to-one tab is added only when AppConfig.isReady(), so the bar has three or four
        // tabs.
        if (AppConfig.isReady()) {
            TabLayout.Tab tab3 = tabIndicator.newTab();
            tab3.setText(R.string.text_one_to_one);
            tabIndicator.addTab(tab3, 3, searchFilter.getSearchType() == 3);
        }
        // With onlyAvailable set, both type switchers are hidden, so the type given by the caller
        // cannot be changed on this screen.
        if (searchFilter.isOnlyAvailable()) {
            filterGoodType.setVisibility(View.GONE);
            tabIndicator.setVisibility(View.GONE);
        }
        adjustTabIndicator();
        bindEvents();
        updateFilterViews();
        reloadResults();
        // Posted to the decor view so the dialog opens on a later main-thread message, after this
        // setup has finished.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (getIntent().getBooleanExtra("FIX_CATEGORY_NOT_FOUND", false)) {
                    showFixedCategoryDialog(getIntent().getStringExtra("CATEGORY_NAME"));
                }
            }
        });
    }

    /**
     * Wires the type spinner, the search text, the two search-opening views and each filter label.
     * Every click stream is passed through CategoryUtils.throttleTransformer before it is handled.
     */
    private void bindEvents() {
        filterGoodType.setSpinnerItemListener(new XCDropDownListView.SpinnerItemListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // Unlike the tab path, the spinner stores the new type at once, then resets,
                // relabels and reloads in that order.
                if (position == searchFilter.getSearchType()) return;
                searchFilter.setTypeName(text);
                searchFilter.setSearchType(position);
                resetFilters();
                updateFilterViews();
                reloadResults();
            }
        });
        addSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(search).subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() { // 输入框
            @Override
            public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent s) {
                // After the first skipped event, an empty query shows searchButton and hides
                // search, while non-empty text does the reverse. Each change is stored as sortKey
                // and reloads.
                if (skipInitialSearch) {
                    skipInitialSearch = false;
                } else {
                    if (TextUtils.isEmpty(s.text().toString())) {
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    searchFilter.setSortKey(s.text().toString());
                    reloadResults();
                }

            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(searchButton).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                SearchActivity.launchForResult(SearchListActivity.this, searchFilter);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                SearchActivity.launchForResult(SearchListActivity.this, searchFilter);
            }
        }));


        // One label serves three uses, chosen by type: teacher (1) opens campus regions,
        // one-to-one (3) loads grades through base data, and the other types open course regions.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterHolder)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        toggleFilterAnchor(locationFilter);
                        if (searchFilter.getSearchType() == 1) {//教师
                            loadCampusRegions();
                        } else if (searchFilter.getSearchType() == 3) {
                            loadNianJiFilter();//1对1年级
                        } else {
                            loadCourseRegions();
                        }
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterHolder)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        toggleFilterAnchor(categoryFilter);
                        loadCategories();
                    }
                }));

        // The grade label shown for the course and teacher types; it asks the presenter for
        // grades.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(nianJiFilterHolder)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleFilterAnchor(nianjiFilter);
                        loadOtoBaseData();
                    }
                }));

        // Branches on currentMode: course (0) and one-to-one (3) load the teacher list, and campus
        // (2) opens the sort rules. Mode 1 has no case, and updateFilterViews hides this label in
        // modes 1 and 3.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(sortFilterHolder)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        toggleFilterAnchor(sortFilter);
                        switch (currentMode){
                            case 0://课程
                                loadTeachers();
                                break;
                            case 3://1对1
                                loadTeachers();
                                break;
                            case 2://机构

                                showSortPopup();
                                break;
                        }
                    }
                }));
        // Course type opens the course filter, one-to-one loads the teaching-mode list, and the
        // other types open the teacher filter.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(otherFilterHolder)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleFilterAnchor(otherFilter);
                        if (searchFilter.getSearchType() == 0) {//课程
                            showCourseFilterPopup();
                        } else if (searchFilter.getSearchType() == 3) {
                            showOneToOneMode();//1对1授课模式
                        } else {
                            showTeacherFilterPopup();
                        }
                    }
                }));

        // Opens the same course filter popup as the filter label, without toggling an anchor.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvClassDate)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showCourseFilterPopup();
                    }
                }));
    }

    /**
     * Posted so the tab widths are equalized after the tabs have been laid out.
     */
    private void adjustTabIndicator() {
        tabIndicator.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.equalizeTabWidths(tabIndicator);
            }
        });
    }

    private void showFixedCategoryDialog(String categoryName) {
        new SimpleTipDialog.Builder()
                .setContext(this)
                .setSingleButton(true)
                .setMessage(getString(R.string.dialog_no_fixed_category_content, categoryName))
                .setConfirmText(getString(R.string.dialog_button_i_known))
                .build()
                .show();
    }

    /**
     * Clears each type-specific value in the filter and puts default text on the labels. It also
     * drops the teacher and course popups, so they are rebuilt with fresh state on next use.
     */
    private void resetFilters() {
        locationFilter.setText(R.string.text_position);
        searchFilter.setCampusFilter(null);
        searchFilter.setTeacherFilter(null);
        searchFilter.setCategory((Category) null);
        searchFilter.setSchool(null);//授课模式
        searchFilter.setTag(null);//年级筛选
        searchFilter.setSubject("");
        searchFilter.setKeyword(null);
        if (otoModelPopup != null) {
            otoModelPopup.resetSelection();
        }
        categoryFilter.setText(R.string.text_categories);
        sortFilter.setText("全部老师");
        teacherFilterPopup = null;
        courseFilterPopup = null;
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTypeName());
        // Setting the search text fires the text-change subscription from bindEvents, which stores
        // sortKey and reloads again.
        search.setText(searchFilter.getSortKey());
    }

    /**
     * Relabels and shows or hides the filter bar for the current type and sets currentMode to
     * match. For example, type 3 turns the location label into a grade label, hides the sort label
     * and shows teaching mode in the other slot.
     */
    private void updateFilterViews() {
        if (searchFilter.getSearchType() == 0) {
            currentMode = 0;
            locationFilter.setText(R.string.text_position);//位置筛选
            nianJiFilterHolder.setVisibility(View.VISIBLE);
            otherFilterHolder.setVisibility(View.GONE);
            sortFilterHolder.setVisibility(View.VISIBLE);
            sortFilter.setText(R.string.text_all_teacher);//全部老师
            nianjiFilter.setText(R.string.text_nianji);//年级
            searchButton.setHint(R.string.hint_search_course);
            categoryFilter.setText(R.string.text_categories);//全部类目
            tvClassDate.setVisibility(View.VISIBLE);
            otherFilter.setText(R.string.text_filter);//筛选
        } else if (searchFilter.getSearchType() == 2) {//机构
            locationFilter.setText(R.string.text_position);//位置筛选
            nianJiFilterHolder.setVisibility(View.GONE);
            tvClassDate.setVisibility(View.GONE);
            currentMode = 2;
            otherFilterHolder.setVisibility(View.GONE);
            sortFilterHolder.setVisibility(View.VISIBLE);
            categoryFilter.setText(R.string.text_categories);//全部类目
            sortFilter.setText(R.string.text_smart_sorting);//智能排序
            searchButton.setHint(R.string.hint_search_campus);
            otherFilter.setText(R.string.text_filter);//筛选
        } else if (searchFilter.getSearchType() == 3) { //1对1
            locationFilter.setText(R.string.text_nianji);//年级
            tvClassDate.setVisibility(View.GONE);
            nianJiFilterHolder.setVisibility(View.GONE);
            currentMode = 3;
            otherFilterHolder.setVisibility(View.VISIBLE);
            sortFilterHolder.setVisibility(View.GONE);
            categoryFilter.setText(R.string.text_categories);//全部类目
            searchButton.setHint(R.string.hint_search_one_to_one);
            otherFilter.setText(R.string.text_shoukemoshi);//授课模式
        } else {//教师
            locationFilter.setText(R.string.text_position);//位置筛选
            nianJiFilterHolder.setVisibility(View.VISIBLE);
            tvClassDate.setVisibility(View.GONE);
            currentMode = 1;
            otherFilterHolder.setVisibility(View.VISIBLE);
            sortFilterHolder.setVisibility(View.GONE);
            nianjiFilter.setText(R.string.text_nianji);//年级
            categoryFilter.setText(R.string.text_categories);//全部类目
            searchButton.setHint(R.string.hint_search_teacher);
            otherFilter.setText(R.string.text_filter);//筛选
        }
        // Only moves the tab indicator; it does not select a tab, so onTabSelected is not fired.
        tabIndicator.setScrollPosition(searchFilter.getSearchType(), 0, true);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTypeName());
        search.setText(searchFilter.getSortKey());
    }

    /**
     * Keeps at most one label disabled. For example: tapping location disables it; tapping sort
     * re-enables location and disables sort; tapping sort again re-enables it and leaves none
     * disabled. Popup dismiss listeners call it with their own label to undo the tap.
     */
    private void toggleFilterAnchor(View anchor) {
        if (selectedFilterAnchor == null) {
            anchor.setEnabled(false);
            selectedFilterAnchor = anchor;
        } else if (selectedFilterAnchor == anchor) {
            selectedFilterAnchor.setEnabled(true);
            selectedFilterAnchor = null;
        } else {
            selectedFilterAnchor.setEnabled(true);
            anchor.setEnabled(false);
            selectedFilterAnchor = anchor;
        }
    }

    @Override public void showTags(List<Object> tags) {
        // Do nothing.
    }

    /**
     * Asks the presenter for teachers that match the current keyword, teacher filter and category;
     * the reply arrives in showTeachers.
     */
    private void loadTeachers() {
        ((SearchListPresenter) presenter).loadTeachers(searchFilter.getKeyword(),
                searchFilter.getTeacherFilter(), searchFilter.getCategoryId());
    }

    /**
     * The rules come from AppConstants.teacherSortFilters for the current type. The popup is built
     * on the first call; later calls refresh its rules before showing it.
     */
    private void showSortPopup() {
        if (sortPopup == null) {
            sortPopup = new SortRulesPopup(getActivityContext(), AppConstants.teacherSortFilters.get(searchFilter.getSearchType()));
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterAnchor(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            sortPopup.setOnSortRuleSelectedListener(new SortRulesPopup.OnSortRuleSelectedListener() {
                @Override
                public void onSortRuleSelected(String id, String name) {
                    sortFilter.setText(name);
                    // The chosen rule id is stored as subType and results reload.
                    searchFilter.setSubType(id);

                    reloadResults();
                }
            });
        } else {
            sortPopup.updateRules(AppConstants.teacherSortFilters.get(Integer.valueOf(searchFilter.getSearchType())));
        }
        sortPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Built on first use, and again after resetFilters drops it. The course count is refreshed
     * from the current page on each opening, so currentFragment must be a CourseSearchFilterable.
     */
    private void showCourseFilterPopup() {
        if (courseFilterPopup == null) {
            courseFilterPopup = new CourseFilterVerticalPopupWindow(this);
            courseFilterPopup.setListener(courseFilterListener);
            courseFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    covering.setVisibility(View.GONE);
                }
            });
        }
        courseFilterPopup.setCourseCount(((CourseSearchFilterable) currentFragment).getCourseSortMode());
        courseFilterPopup.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Like the course popup, this is rebuilt after a reset. Changes go to the page through
     * applyTeacherFilter, and the teacher count comes from the page on each opening.
     */
    private void showTeacherFilterPopup() {
        if (teacherFilterPopup == null) {
            teacherFilterPopup = new TeacherFilterPopupWindow(getActivityContext());
            teacherFilterPopup.setFilterListener(new TeacherFilterPopupWindow.OnFilterListener() {
                @Override
                public void onFilterChanged(TeacherFilterPopupWindow.FilterState filter) {
                    ((TeacherSearchFilterable) currentFragment).applyTeacherFilter(searchFilter, filter);
                }
            });
            teacherFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    toggleFilterAnchor(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        teacherFilterPopup.setTeacherCount(((TeacherSearchFilterable) currentFragment).getTeacherFilterType());
        teacherFilterPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * The teaching-mode list arrives later through showHotWords.
     */
    private void showOneToOneMode() {
        ((SearchListPresenter) presenter).loadBaseData(SearchListPresenter.FilterType.ShouModel);
    }

    /**
     * The first tap loads from the presenter, whose reply builds and shows the popup in
     * showCategories; later taps only reopen it.
     */
    private void loadCategories() {
        if (!categoriesLoaded) {
            ((SearchListPresenter) presenter).loadCategories();
        } else {
            showCategoryPopup();
        }
    }

    /**
     * Needs categoryPopup to exist, which showCategories ensures before categoriesLoaded can be
     * true.
     */
    private void showCategoryPopup() {
        categoryPopup.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Tags each teacher with an initial, sorts the list with PinyinComparator, then shows it in a
     * popup that is built once and refilled on later calls.
     */
    @Override
    public void showTeachers(GoodsTeacherListResponse teacherListResponse) {
        List<GoodsTeacherListResponse.ResultBean.DataBean> teachers = sortTeachersByInitial(teacherListResponse.result.data);
        Collections.sort(teachers, new PinyinComparator());
        if (teacherSortPopup == null) {
            teacherSortPopup = new TeacherListPopupWindow(this, teachers);
            teacherSortPopup.setOnTeacherSelectedListener(new TeacherListPopupWindow.OnTeacherSelectedListener() {
                @Override
                public void onTeacherSelected(String id, String name) {  //绑定教师名称, id 变成subject
                    sortFilter.setText(name);
                    // The chosen teacher's id is stored as subject; "all" clears it to an empty
                    // string.
                    searchFilter.setSubject(id);
                    reloadResults();
                }

                @Override
                public void onAllTeachersSelected() {
                    sortFilter.setText("全部老师");
                    searchFilter.setSubject("");
                    reloadResults();
                }
            });
            teacherSortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterAnchor(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        } else {
            teacherSortPopup.setTeachers(teachers);
        }
        teacherSortPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * 为每位教师标记拼音首字母
     */
    private List<GoodsTeacherListResponse.ResultBean.DataBean> sortTeachersByInitial(List<GoodsTeacherListResponse.ResultBean.DataBean> teachers) {
        // Despite its name, the method does not reorder the list. It sets each teacher's character
        // in place to the upper-cased first letter of the name's pinyin, or "#" when that letter
        // is not A to Z, and returns the same list.
        PinyinHelper pinyin = PinyinHelper.getInstance();
        for (int i = 0; i < teachers.size(); ++i) {
            GoodsTeacherListResponse.ResultBean.DataBean teacherBean = new GoodsTeacherListResponse.ResultBean.DataBean();
            String teacher = teachers.get(i).teacher_name;
            String firstLetter = pinyin.toPinyin(teacher).substring(0, 1).toUpperCase();// 转大写
            if (firstLetter.matches("[A-Z]")) { // 判断首字母是否是大写字母
                teachers.get(i).character = firstLetter.toUpperCase();
            } else {
                teachers.get(i).character = "#";
            }
        }
        return teachers;
    }

    /**
     * A non-null list marks categories as loaded. The popup is built and shown only on the first
     * call; later calls only replace its data and the selected category.
     */
    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        if (categories != null) {
            categoriesLoaded = true;
        }
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow2(this, categories, new OnCategoryClickListener() {
                @Override public void onCategoryClick(Category category) {
                    Logger.Default.logger.info(SearchListActivity.class.getSimpleName(),
                            category == null ? getString(R.string.text_all_level0_categories) :
                                    category.getName());
                    // A null category means "all": it resets the label and clears the category in
                    // the filter.
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    categoryPopup.dismiss();
                    reloadResults();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterAnchor(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopup.setData(categories, searchFilter.getCategory());
        }
    }

    /**
     * A cached region for the current type opens the popup at once. Otherwise the presenter is
     * asked to load one, and the cache is filled only in refreshRegion.
     */
    private void loadCourseRegions() {
        if (courseRegionCache.get(searchFilter.getSearchType()) != null) {
            showCourseRegionPopup();
        } else {
            ((SearchListPresenter) presenter).loadRegions(searchFilter);
        }
    }

    private void loadNianJiFilter() {
        ((SearchListPresenter) presenter).loadBaseData(SearchListPresenter.FilterType.NianJi);
    }

    private void loadOtoBaseData() {
        ((SearchListPresenter) presenter).loadGrades();
    }

    private void loadCampusRegions() {
        if (campusRegionCache.get(searchFilter.getSearchType()) != null) {
            showCampusRegionPopup();
        } else {
            ((SearchListPresenter) presenter).loadRegions(searchFilter);
        }
    }

    /**
     * Needs regionPopup to exist, which refreshRegion creates before filling the cache.
     */
    private void showCourseRegionPopup() {
        regionPopup.setRegion(courseRegionCache.get(searchFilter.getSearchType()));
        regionPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);

    }

    private void showCampusRegionPopup() {
        campusRegionPopup.setRegion(campusRegionCache.get(searchFilter.getSearchType()));
        campusRegionPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * showRegion and updateRegion only refresh popups that already exist; they rely on
     * refreshRegion and clearRegion having built them.
     */
    @Override
    public void showRegion(SearchRegionResponse.Result region) {
        regionPopup.updateCampusData(region);
        regionPopup.updateDistricts(1);
    }

    @Override
    public void updateRegion(SearchRegionResponse.Result region) {
        campusRegionPopup.updateCampusData(region);
        campusRegionPopup.updateDistricts(1);
    }

    /**
     * Caches the region for the current type, builds the course region popup on the first call,
     * then shows it.
     */
    @Override
    public void refreshRegion(SearchRegionResponse.Result region) {
        if (region != null) {
            courseRegionCache.put(searchFilter.getSearchType(), region);
        }
        if (regionPopup == null) {
            regionPopup = new NearbyRegionPopupWindow(this, region, new NearbyRegionPopupWindow.OnRegionSelectedListener() {
                @Override public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    // The district id is stored in teacherFilter; a null region clears it.
                    searchFilter.setTeacherFilter(region == null ? null : region.district_id);
                    // Only campus mode reloads results directly. Other modes ask the presenter for
                    // the district's campuses, using the stored city id (falling back to the given
                    // default) and a constant last argument that differs from the one
                    // clearRegion's listener passes.
                    if (currentMode == 2) {
                        reloadResults();
                    } else {
                        ((SearchListPresenter) presenter).loadCampuses("", AppPreferences.getLastCityId("100"), region == null ? "" : region.district_id, "", "1");
                    }
                }

                @Override public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusFilter(distance == null ? null : distance.id);
                    reloadResults();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    // Stores the chosen campus id as the keyword. There is no null check here, so
                    // the popup must pass a non-null entry.
                    searchFilter.setKeyword(distance.campus_id);
                    reloadResults();
                }
            });
            regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterAnchor(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        showCourseRegionPopup();
    }


    /**
     * The teacher-type counterpart of refreshRegion. It caches into campusRegionCache and builds
     * the RegionPopupWindow on the first call.
     */
    @Override
    public void clearRegion(SearchRegionResponse.Result region) {
        if (region != null) {
            campusRegionCache.put(searchFilter.getSearchType(), region);
        }
        if (campusRegionPopup == null) {
            campusRegionPopup = new RegionPopupWindow(this, region, new RegionPopupWindow.RegionSelectionListener() {
                @Override public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    searchFilter.setTeacherFilter(region == null ? null : region.district_id);
                    ((SearchListPresenter) presenter).loadCampuses("", AppPreferences.getLastCityId("100"), region == null ? "" : region.district_id, "", "2");
                }

                @Override public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusFilter(distance == null ? null : distance.id);
                    reloadResults();
                }

                @Override public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.campus_name);
                    searchFilter.setKeyword(distance == null ? null : distance.campus_id);
                    reloadResults();
                }
            });

        }
        // Set again on each call, unlike the other listener, but with the same effect each time.
        campusRegionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleFilterAnchor(locationFilter);
                covering.setVisibility(View.GONE);
            }
        });
        showCampusRegionPopup();
    }

    /**
     * Receives the one-to-one teaching modes. The popup is built once, given the new items on each
     * call, and shown.
     */
    @Override
    public void showHotWords(List<String> modelBeen) {
        if (otoModelPopup == null) {
            otoModelPopup = new SearchOtoModelPopupWindow(this);
            otoModelPopup.setOnModelSelectedListener(new SearchOtoModelPopupWindow.OnModelSelectedListener() {
                @Override
                public void onModelSelected(int position, String model) {
                    if (model != null) {
                        otherFilter.setText(model);
                    }
                    // The mode is stored by its list position as text, so the third item becomes
                    // "2".
                    searchFilter.setSchool(String.valueOf(position));
                    reloadResults();
                }
            });
            otoModelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterAnchor(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        otoModelPopup.setItems(modelBeen);
        otoModelPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * On later calls the popup is only shown again, still holding the list from the first call.
     */
    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grade) {
        if (gradePopup == null) {
            gradePopup = new SearchNianJiPopupWindow(getActivityContext(), grade);
            gradePopup.setOnGradeSelectedListener(new SearchNianJiPopupWindow.OnGradeSelectedListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    // Modes 0 and 1 show the grade on the grade label; any other mode, in practice
                    // one-to-one, shows it on the location label. The dismiss listener undoes the
                    // same label.
                    if (grade != null) {
                        switch (currentMode){
                            case 0:
                            case 1:
                                nianjiFilter.setText(grade.grade_name);
                                break;
                            default:
                                locationFilter.setText(grade.grade_name);
                        }

                    }
                    // The grade id goes into tag, and a null grade clears it.
                    searchFilter.setTag(grade == null ? null : grade.id);
                    reloadResults();
                }
            });
            gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    switch (currentMode){
                        case 0:
                        case 1:
                            toggleFilterAnchor(nianjiFilter);
                            break;
                        default:
                            toggleFilterAnchor(locationFilter);
                    }
                    covering.setVisibility(View.GONE);
                }
            });
        }
        gradePopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * The only path from a filter change to the presenter; its replies return through the show,
     * update, refresh and clear callbacks.
     */
    private void reloadResults() {
        ((SearchListPresenter) presenter).onFilterChanged(searchFilter);
    }


    /**
     * Only request code 3 with result code 4 is handled; any other result is ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == 4) {
            SearchFilter filter = data.getParcelableExtra("SEARCH_FILTER");
            int currentSearchType = searchFilter.getSearchType();
            // The returned filter replaces the current one. Values tied to the old type are reset
            // only when the type changed, and the tab is selected after the new type is stored, so
            // onTabSelected returns early.
            searchFilter = filter;
            if (searchFilter.getSearchType() != currentSearchType) {
                resetFilters();
            }
            tabIndicator.getTabAt(searchFilter.getSearchType()).select();
            updateFilterViews();
            reloadResults();
        }
    }

    /**
     * The four callbacks differ only in the adapter position they pick: 0, 1, 2 or 3.
     */
    @Override
    public void showFilter(SearchFilter filter) {
        selectFragment(0);
        applyFilterToFragment(filter);
    }

    @Override
    public void updateFilter(SearchFilter filter) {
        selectFragment(1);
        applyFilterToFragment(filter);
    }

    @Override
    public void refreshFilter(SearchFilter filter) {
        selectFragment(2);
        applyFilterToFragment(filter);
    }

    @Override
    public void clearFilter(SearchFilter filter) {
        selectFragment(3);
        applyFilterToFragment(filter);
    }


    /**
     * Uses the pager adapter without a ViewPager. instantiateItem adds or re-attaches the fragment
     * for that position inside container, setPrimaryItem marks it as the visible one, and
     * finishUpdate commits the pending fragment transaction.
     */
    private void selectFragment(int position) {
        Fragment item = (Fragment) pagerAdapter.instantiateItem(container, position);
        pagerAdapter.setPrimaryItem(container, position, item);
        pagerAdapter.finishUpdate(container);
        currentFragment = (SearchFilterable) item;
    }

    private void applyFilterToFragment(SearchFilter filter) {
        if (currentFragment == null) {
            return;
        }
        // A course filter from the intent is applied once, to both the popup and the page, and
        // then dropped. After that, filters go to the page through applyFilter.
        if (courseFilter != null) {
            if (courseFilterPopup == null) {
                courseFilterPopup = new CourseFilterVerticalPopupWindow(this);
                courseFilterPopup.setListener(courseFilterListener);
                courseFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        toggleFilterAnchor(otherFilter);
                        covering.setVisibility(View.GONE);
                    }
                });
            }
            courseFilterPopup.applyFilter(courseFilter);
            ((CourseSearchFilterable) currentFragment).applyCourseFilter(filter, courseFilter);
            courseFilter = null;
        } else {
            currentFragment.applyFilter(filter);
        }
    }

    /**
     * Detaches the tab listener so a late tab event cannot reach this destroyed activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (tabIndicator != null) {
            tabIndicator.removeOnTabSelectedListener(tabSelectedListener);
        }
    }

    /**
     * One adapter per activity; all four pages share the container FrameLayout.
     */
    private final SearchPagerAdapter pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager());

    /**
     * Implemented by each result page so the activity can push a new filter to it.
     */
    public interface SearchFilterable {
        void applyFilter(SearchFilter filter);
    }

    /**
     * Needed by the course filter popup, which hands its filter to the page and reads the page's
     * count for display.
     */
    public interface CourseSearchFilterable extends SearchFilterable {
        void applyCourseFilter(SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter);

        int getCourseSortMode();
    }

    /**
     * Needed by the teacher filter popup in the same way.
     */
    public interface TeacherSearchFilterable extends SearchFilterable {
        void applyTeacherFilter(SearchFilter searchFilter, TeacherFilterPopupWindow.FilterState teacherFilter);

        int getTeacherFilterType();
    }

    /**
     * Maps pager positions to fragment classes in the order of this array, which does not follow
     * the tab order.
     */
    public static class SearchPagerAdapter extends FragmentPagerAdapter {
        final Class<? extends Fragment>[] fragmentClasses = new Class[]{
                CampusSearchListFragment.class,
                CourseSearchListFragment.class,
                TeacherSearchListFragment.class,
                OneToOneListFragment.class
        };
        private boolean campusMode = false;

        public SearchPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public SearchPagerAdapter(FragmentManager fm, boolean campusMode) {
            super(fm);
            this.campusMode = campusMode;
        }

        /**
         * Creates the page by reflection, so each class needs a public no-argument constructor. If
         * creation throws, a CourseSearchListFragment is used instead.
         */
        @Override public Fragment getItem(int position) {
            Fragment f;
            try {
                f = fragmentClasses[position].newInstance();
            } catch (Exception e) {
                f = new CourseSearchListFragment();
            }
            // Each page receives CAMPUS_SEARCH_RESULT, which is false for the one-argument
            // constructor used by the activity.
            f.setArguments(new IntentBuilder().putExtra("CAMPUS_SEARCH_RESULT", campusMode)
                    .toBundle());
            return f;
        }

        /**
         * Fixed at four, whether or not the one-to-one tab is shown.
         */
        @Override public int getCount() {
            return fragmentClasses.length;
        }

    }

}
