/*
 * Shows a paged list of courses under a row of filter tabs for location, teacher, category and
 * grade, and acts as the view half of a presenter pair. Tab clicks and popup choices change the
 * shared searchFilter and then call CourseSearchListPresenter, which answers through HomeDataView
 * callbacks such as showGoods, showRegion, showTeachers, showGrades and showCategories. Each popup
 * is built on its first callback and reused after that. Its dismiss listener hides the covering
 * overlay and undoes the tab highlight that toggleSelected set when the tab was clicked. initViews
 * must run first, because it reads the SearchFilter that all later loads and popups use and then
 * requests the first page.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.TimeUtils;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.SearchCourseAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CourseSearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterVerticalPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.NearbyRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchCourseExtrasPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.TeacherListPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.SubOrderActivity;
import com.renteto.parents.x.utils.sort.PinyinComparator;
import com.renteto.parents.x.utils.sort.PinyinHelper;
import com.renteto.parents.x.widget.FixedScrollView;
import com.renteto.parents.x.widget.SpacingItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 课程查询列表模版1
 */
public class CourseSearchFragment extends BaseMvpViewFragment implements SearchListActivity.CourseSearchFilterable, HomeDataView , SearchCourseExtrasPopupWindow.ExtrasListener {
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.swipe_target)
    FixedScrollView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    /**
     * Filter state shared by every popup callback. initViews reads it from the arguments, and it
     * is changed in place before each refreshCourseList, so the same object is handed to the
     * presenter each time.
     */
    private SearchFilter searchFilter;
    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;
    @Bind(R.id.locationFilter)
    TextView locationFilter;

    /**
     * Overlay made visible while any filter popup is open and hidden again by each popup's dismiss
     * listener.
     */
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    @Bind(R.id.nianJiFilterHolder)
    LinearLayout nianJiFilterHolder;
    @Bind(R.id.nianjiFilter)
    TextView nianjiFilter;
    @Bind(R.id.coveringVercital)
    View coveringVercital;

    /**
     * Created on the first onTimeSelect and reused after that. Its being non-null is also the
     * condition onReset checks before clearing the time range.
     */
    private TimePickerView timePicker;
    private CategoryPopupWindow2 categoryPopup;
    /**
     * Tells the time picker's dismiss listener whether the picker closed without a pick. A date
     * selection sets it to false so that a following dismiss keeps the chosen date, and the
     * dismiss listener always sets it back to true for the next opening.
     */
    private boolean reopenOnDismiss = true;
    private NearbyRegionPopupWindow regionPopup;
    private TeacherListPopupWindow sortTeacherPopup;
    private boolean unusedFlag = true;
    private int courseCount=0;
    private boolean hasMore=false;
    /**
     * Built on the first showGrades with that call's grade list. Later showGrades calls only show
     * it again and do not pass their list to it.
     */
    SearchNianJiPopupWindow  nianJiPopup=null;
    /**
     * 课程分页加载器
     */
    private SearchCourseAdapter courseAdapter;
    /**
     * Listener for the vertical filter popup. Submit forwards the popup's CourseFilter together
     * with the current searchFilter to applyCourseFilter, reset clears the time range, and time
     * selection swaps the popup for a date picker and back again.
     */
    private CourseFilterVerticalPopupWindow.FilterListener verticalFilterListener = new CourseFilterVerticalPopupWindow.FilterListener() {
        @Override
        public void onFilterSubmitted(CourseFilterPopupWindow.CourseFilter courseFilter) {
            applyCourseFilter(searchFilter, courseFilter);
        }

        @Override
        public void onReset() {
            // Both the time range and the picker title are reset only once a picker exists. Before
            // the first picker is created, this call does nothing.
            if (timePicker != null) {
                searchFilter.setTimeRange("");
                timePicker.setTitle("选择上课日期");
            }
        }

        @Override
        public void onTimeSelect() {
            // The filter popup is closed so the picker is shown on its own. Both the select path
            // and the dismiss path reopen the popup at the right edge, anchored on sortFilter,
            // with both overlays shown.
            verticalFilterPopup.dismiss();
            if (timePicker == null) {
                timePicker = new TimePickerView(getActivityContext(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePicker.setCyclic(false);
                timePicker.setCancelable(true);
                timePicker.setTitle("选择上课时间");
                timePicker.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // Reached when the picker closed without a date being picked. The date is
                        // cleared from searchFilter and from the popup before the popup is shown
                        // again.
                        if (reopenOnDismiss) {
                            timePicker.setTitle("选择上课日期");
                            searchFilter.setTimeRange("");
                            verticalFilterPopup.setTime("");
                            verticalFilterPopup.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                            covering.setVisibility(View.VISIBLE);
                            coveringVercital.setVisibility(View.VISIBLE);
                        }

                        reopenOnDismiss = true;
                    }
                });
                timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Set to false before anything else, so that a dismiss following this
                        // selection keeps the date instead of clearing it.
                        reopenOnDismiss = false;
                        // The pattern gives a four-digit year and zero-padded month and day. The
                        // same formatted string goes to the picker title, the popup and
                        // searchFilter, so all three agree.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        timePicker.setTitle(format.format(date));
                        verticalFilterPopup.setTime(format.format(date));
                        searchFilter.setTimeRange(format.format(date));
                        verticalFilterPopup.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                        covering.setVisibility(View.VISIBLE);
                        coveringVercital.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Every opening resets the selectable years to one before and one after the current
            // year and preselects today. This way a picker reused from an earlier opening does not
            // start on the earlier pick.
            timePicker.setRange(TimeUtils.getCurrentYear() - 1, TimeUtils.getCurrentYear() + 1);
            timePicker.setTime(new Date());
            timePicker.show();
        }
    };

    /**
     * Region results keyed by searchFilter.getSearchType(). showLocationPopup skips the presenter
     * load whenever an entry exists for the current type. Null results are never stored, so after
     * a null reply the next tap loads again.
     */
    private Map<Integer, SearchRegionResponse.Result> regionCache = new HashMap<>();
    /**
     * Becomes true only when showCategories receives a non-null list. Until then, every category
     * tap asks the presenter to load the categories.
     */
    private boolean categoriesLoaded = false;
    private CourseFilterVerticalPopupWindow verticalFilterPopup;
    /**
     * When non-null, the next handleFilterSelection applies it through the vertical popup instead
     * of calling updateFilter, and then sets it back to null so it is used only once.
     */
    private CourseFilterPopupWindow.CourseFilter pendingCourseFilter;

    /**
     * Delegates to newPresenter. The casts to CourseSearchListPresenter throughout this class rely
     * on that method's return type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initFilterLabels and the tab handlers dereference searchFilter, so the fragment must be
        // created with a SEARCH_FILTER argument, as newInstance does.
        if (getArguments() != null) {
            searchFilter = getArguments().getParcelable("SEARCH_FILTER");
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(manager);
        recycleView.setNestedScrollingEnabled(false);
        recycleView.addItemDecoration(new SpacingItemDecoration(20));
        bindLocationFilter();
        bindListeners();
        initFilterLabels();

    }

    /**
     * 绑定事件
     */
    public void bindListeners() {

        /**
         * 空布局重新加载
         */
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // The empty page stays on screen until showGoods hides it, so the loading state is
                // shown before the reload starts.
                showLoading();
                ((CourseSearchListPresenter) presenter).reload();
            }
        });

        /**
         * 分页重新加载
         */
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CourseSearchListPresenter) presenter).reload();
            }
        });
        /**
         * 加载更多
         */
        swipeToLoadLayout.setOnLoadMoreListener(new com.aspsine.swipetoloadlayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CourseSearchListPresenter) presenter).loadMore();
            }
        });
        /**
         *监听加载更多
         */
        recycleView.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivityContext()) {
            @Override
            public void onLoadMore() {
                // Reaching the end of the list only puts swipeToLoadLayout into its loading-more
                // state. The page itself is requested by the load-more listener registered above.
                swipeToLoadLayout.setLoadingMore(true);

            }
        });

        /**
         * 分类筛选
         */
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterHolder)
                .compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleSelected(categoryFilter);
                        showCategoryPopup();
                    }
                }));

        /**
         * 教师筛选
         */
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(sortFilterHolder)
                .compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleSelected(sortFilter);
                        // The teacher list is fetched again on every tap. showTeachers then opens
                        // the popup with the result.
                        loadSortTeachers();
                    }
                }));
        /**
         * 年级筛选
         */
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(nianJiFilterHolder)
                .compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleSelected(nianjiFilter);
                        loadGrades();
                    }
                }));
    }

    public void bindLocationFilter() {
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterHolder).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toggleSelected(locationFilter);
                showLocationPopup();
            }
        }));
    }

    @Override
    public void showRetry() {
        // Only stops the refresh and load-more indicators and leaves every view's visibility
        // unchanged.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        // Replaces the list with the empty page in its error state. A retry from there goes
        // through the empty page's listener set in bindListeners.
        emptyPage.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        emptyPage.showEmpty();

    }

    @Override
    public void hideEmpty() {
        // Only shows a short snackbar with the no-more-courses text on swipeToLoadLayout. No view
        // visibility changes.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The count is stored in courseCount, and getCourseSortMode returns it.
     */
    @Override
    public void showCount(int count) {
        courseCount=count;
    }


    @Override
    public void showGoods(List<GoodsResponse.Result.Goods> results, boolean reset) {
        // Every call makes the list visible and hides the empty page. The first call builds the
        // adapter with the click handlers and attaches it. Later calls replace the items when
        // reset is true and append them when it is false.
        recycleView.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (courseAdapter == null) {
            courseAdapter = new SearchCourseAdapter(results, new SearchCourseAdapter.CourseStyle() {
            }, hasMore, new SearchCourseVH.GoodsClickListener() {
                @Override
                public void onTeacherClick(GoodsResponse.Result.Goods goods) {
                    TeacherDetailActivity.start(getActivityContext(), goods.teacher_id, goods.campus_id);
                }
            },true);
            courseAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods item, int position) {
                    // Null items are ignored. Any other item opens course details with its
                    // goods_id.
                    if (item != null) {
                        CourseDetailsActivity.start(getActivityContext(), item.goods_id);
                    }
                }
            });
            recycleView.setAdapter(courseAdapter);
        } else {
            if (reset) {
                courseAdapter.setItems(results);
            } else {
                courseAdapter.addItems(results);
            }
        }
    }

    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> banners) {

    }

    @Override
    public void onAppoint(GoodsResponse.Result.Goods goods) {
        AddAuditionActivity.startFromFragment(CourseSearchFragment.this, goods.goods_id,goods.name);
    }

    @Override
    public void onJoin(GoodsResponse.Result.Goods goods) {
        // A logged-in user goes to order submission with a one-element list holding this course's
        // goods_id and the literal "2". Anyone else is sent to login, and no order screen is
        // opened.
        if (UserSession.isLoggedIn()) {
            List<String> selectedCourseIds=new ArrayList<>();
            selectedCourseIds.add(goods.goods_id);
            SubOrderActivity.start(getActivityContext(), UserSession.getParentId(), selectedCourseIds, "2");
        } else {
            LoginActivity.startFromFragment(this,null);
        }
    }

    @Override
    public void updateFilter(SearchFilter filter) {
        // Before the first showGoods there is no adapter, so only the presenter receives the
        // filter. The cast fixes which setItems signature receives the null.
        if (courseAdapter != null) {
            courseAdapter.setItems((List<GoodsResponse.Result.Goods>)null);
        }
        ((CourseSearchListPresenter) presenter).setFilter(filter);
    }

    @Override
    public void applyCourseFilter(SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        // The adapter's items are reset only when applyFilters returns true. When it returns
        // false, the current list stays on screen.
        if (((CourseSearchListPresenter) presenter).applyFilters(filter, courseFilter)) {
            if (courseAdapter != null) {
                courseAdapter.setItems((List<GoodsResponse.Result.Goods>)null);
            }
        }
    }

    @Override
    public int getCourseSortMode() {
        return courseCount;
    }

    @Override
    public void applyFilter(SearchFilter filter) {
        handleFilterSelection(filter);
    }

    @Override
    public void showRegion(SearchRegionResponse.Result result) {
        if (result != null) {
            // The result is stored under the current search type. showRegionPopup reads it back
            // from the same key, so the popup shows what the cache holds.
            regionCache.put(searchFilter.getSearchType(), result);
        }
        if (regionPopup == null) {
            regionPopup = new NearbyRegionPopupWindow(getActivity(), result, new NearbyRegionPopupWindow.OnRegionSelectedListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    // For a null region, the label keeps its text and null goes both to
                    // setTeacherFilter and to the campus request. This path never calls
                    // refreshCourseList.
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    searchFilter.setTeacherFilter(region == null ? null : region.district_id);
                    ((CourseSearchListPresenter) presenter).loadCampuses("", AppPreferences.getLastCityId("100"),region == null ? null : region.district_id,  "", "1");
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // A null distance sets the label to the whole-city text and clears the campus
                    // filter field before the list reloads.
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusFilter(distance == null ? null : distance.id);
                    refreshCourseList();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    // The chosen entry's campus_id is written into searchFilter's keyword field,
                    // which loadSortTeachers later passes on. Unlike the other two callbacks, this
                    // one expects a non-null entry.
                    searchFilter.setKeyword(distance.campus_id);
                    refreshCourseList();
                }
            });
            regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleSelected(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        showRegionPopup();
    }

    @Override
    public void updateRegion(SearchRegionResponse.Result result) {
        // Requires regionPopup to exist, which means showRegion has already run once. The 1 passed
        // to updateDistricts is passed on unchanged.
        regionPopup.updateCampusData(result);
        regionPopup.updateDistricts(1);
    }

    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades) {
        if(nianJiPopup==null){
            nianJiPopup = new SearchNianJiPopupWindow(getActivityContext(),grades);
            nianJiPopup.setOnGradeSelectedListener(new SearchNianJiPopupWindow.OnGradeSelectedListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    if(grade!=null){
                        nianjiFilter.setText(grade.grade_name);
                    }
                    // The grade id is stored through setTag. A null grade leaves the label as it
                    // is and stores null.
                    searchFilter.setTag(grade == null ? null : grade.id);
                    refreshCourseList();
                }


            });

            nianJiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleSelected(nianjiFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        // Every call shows the popup under filterDivider with the overlay, whether the popup was
        // just built or reused.
        nianJiPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    protected CourseSearchListPresenter newPresenter() {
        return new CourseSearchListPresenter();
    }

    private void loadGrades(){
        ((CourseSearchListPresenter) presenter).loadGrades();
    }
    /**
     * Single reload path after any popup choice. The changed searchFilter object itself is handed
     * to onFilterSelected.
     */
    private void refreshCourseList() {
        ((CourseSearchListPresenter) presenter).onFilterSelected(searchFilter);
    }

    /**
     * 根据Filter设置 选中状态
     */
    private void handleFilterSelection(SearchFilter filter) {
        // With a pending CourseFilter, the vertical popup is created if needed, given the filter
        // through applyFilter, and the filter is then applied through applyCourseFilter. Without
        // one, the filter goes straight to updateFilter.
        if (pendingCourseFilter != null) {
            if (verticalFilterPopup == null) {
                verticalFilterPopup = new CourseFilterVerticalPopupWindow(getActivity());
                verticalFilterPopup.setListener(verticalFilterListener);
                verticalFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        covering.setVisibility(View.GONE);
                    }
                });
            }
            verticalFilterPopup.applyFilter(pendingCourseFilter);
            applyCourseFilter(filter, pendingCourseFilter);
            pendingCourseFilter = null;
        } else {
            updateFilter(filter);
        }
    }

    /**
     * Passes searchFilter's keyword, teacher filter and category id. After region choices, the
     * keyword holds a campus_id and the teacher filter holds a district_id.
     */
    private void loadSortTeachers() {
        ((CourseSearchListPresenter) presenter).loadTeachers(searchFilter.getKeyword(), searchFilter.getTeacherFilter(), searchFilter.getCategoryId());
    }

    private void showLocationPopup() {
        // A cache hit opens the popup directly. Otherwise loadRegions is requested, and
        // showRegion, when called, fills the cache and opens the popup.
        if (regionCache.get(searchFilter.getSearchType()) != null) {
            showRegionPopup();
        } else {
            ((CourseSearchListPresenter) presenter).loadRegions(searchFilter);
        }
    }

    /**
     * Relies on regionPopup having been built. A cache entry exists only after showRegion has run,
     * and that same call builds the popup.
     */
    private void showRegionPopup() {
        regionPopup.setRegion(regionCache.get(searchFilter.getSearchType()));
        regionPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    private void showCategoryPopup() {
        // Until a non-null list has arrived, each tap goes back to the presenter. After that, the
        // existing popup is shown directly.
        if (!categoriesLoaded) {
            ((CourseSearchListPresenter) presenter).loadCategories();
        } else {
            displayCategoryPopup();
        }
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        if (categories != null) {
            categoriesLoaded = true;
        }
        // Only the first call creates and shows the popup. Later calls just set its data and the
        // current category without showing it. For example, if the first reply is null, an empty
        // popup is shown and categoriesLoaded stays false, so the next tap's reply only updates
        // the data.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow2(getActivity(), categories, new OnCategoryClickListener() {
                @Override
                public void onCategoryClick(Category category) {
                    Logger.LogcatLogger.logger.info("CourseSearchListTempletFitstActivity", category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    categoryPopup.dismiss();
                    refreshCourseList();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleSelected(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            displayCategoryPopup();
        } else {
            categoryPopup.setData(categories, searchFilter.getCategory());
        }
    }

    private void displayCategoryPopup() {
        categoryPopup.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTeachers(GoodsTeacherListResponse model) {
        // Each teacher is tagged with an initial before the list is sorted with PinyinComparator.
        // model.result.data has to be non-null.
        List<GoodsTeacherListResponse.ResultBean.DataBean> annotated = annotateCharacters(model.result.data);
        Collections.sort(annotated, new PinyinComparator());
        if (sortTeacherPopup == null) {
            sortTeacherPopup = new TeacherListPopupWindow(getActivity(), annotated);
            sortTeacherPopup.setOnTeacherSelectedListener(new TeacherListPopupWindow.OnTeacherSelectedListener() {
                @Override
                public void onTeacherSelected(String id, String name) {
                    sortFilter.setText(name);
                    // The teacher id is stored through setSubject. Choosing all teachers stores an
                    // empty string there rather than null.
                    searchFilter.setSubject(id);
                    refreshCourseList();
                }

                @Override
                public void onAllTeachersSelected() {
                    sortFilter.setText("全部老师");
                    searchFilter.setSubject("");
                    refreshCourseList();
                }
            });
            sortTeacherPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleSelected(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        } else {
            sortTeacherPopup.setTeachers(annotated);
        }
        sortTeacherPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    private List<GoodsTeacherListResponse.ResultBean.DataBean> annotateCharacters(List<GoodsTeacherListResponse.ResultBean.DataBean> data) {
        // Changes the given list in place and returns that same list. Each teacher_name is
        // converted with PinyinHelper and its first character is upper-cased. For example, a
        // result starting with "w" gives "W", while one starting with a digit or any other
        // non-letter gives "#".
        PinyinHelper helper = PinyinHelper.getInstance();
        for (int i = 0; i < data.size(); i++) {
            GoodsTeacherListResponse.ResultBean.DataBean store = new GoodsTeacherListResponse.ResultBean.DataBean();
            String character = helper.getPinyin(data.get(i).teacher_name).substring(0, 1).toUpperCase();
            if (character.matches("[A-Z]")) {//如果是英文字母
                data.get(i).character = character.toUpperCase();
            } else {
                data.get(i).character = "#";
            }
        }
        return data;
    }
    /**
     * The tab currently marked as selected, which is shown as disabled. It is null when no tab is
     * selected.
     */
    private View selectedFilterView=null;//当前选中的筛选框

    /**
     * Has three cases. With nothing selected, this tab is disabled. When the same tab comes in
     * again, it is re-enabled and the selection cleared. For a different tab, the old one is
     * re-enabled and the new one disabled. A tab click and the dismiss of its popup each call this
     * once, so a category tap disables the category tab and the popup's dismiss enables it again.
     */
    private void toggleSelected(View view) {
        if (selectedFilterView == null) {
            view.setEnabled(false);
            selectedFilterView = view;
        } else if (selectedFilterView == view) {
            selectedFilterView.setEnabled(true);
            selectedFilterView = null;
        } else {
            selectedFilterView.setEnabled(true);
            view.setEnabled(false);
            selectedFilterView = view;
        }
    }

    public static CourseSearchFragment newInstance(SearchFilter filter) {
        CourseSearchFragment fragment = new CourseSearchFragment();
        Bundle args = new Bundle();
        // Stored under "SEARCH_FILTER", the key initViews reads. A fragment created without it
        // leaves searchFilter null.
        args.putParcelable("SEARCH_FILTER", filter);
        fragment.setArguments(args);
        return fragment;
    }

    private void initFilterLabels() {
        // Sets the default labels and replaces the category label with the preset category's name,
        // if there is one. It then requests the first page with the initial filter.
        locationFilter.setText(R.string.text_position);
        sortFilterHolder.setVisibility(View.VISIBLE);
        sortFilter.setText(R.string.text_all_teacher);
        categoryFilter.setText(R.string.text_categories);
        if (this.searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        refreshCourseList();
    }


}
