/*
 * Shows a pull-to-refresh, auto-loading list of rolling courses and lets the user narrow it by
 * search text, category and region. initData reads the SearchFilter from the intent, sets up the
 * RecyclerView and listeners, then either runs a search or fills the filter views from the
 * incoming sort key. User actions change the one shared searchFilter and pass it to
 * RollingCoursePresenter. The presenter answers through the RollingCourseView methods to fill the
 * list, show empty or error states, and supply categories and regions for the two lazily created
 * popups. selectedFilterView and the covering view track which filter popup is open.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.RollingCourseAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.RollingCoursePresenter;
import com.renteto.parents.x.ui.homepage.view.RollingCourseView;
import com.renteto.parents.x.ui.homepage.widget.NearbyRegionPopupWindow;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 滚动课程的列表Activity
 */
public class RollingCourseActivity extends BaseMvpActivity implements SearchListActivity.SearchFilterable, RollingCourseView {
    //是否需要忽略第一次的搜索请求
    private boolean skipFirstSearchEvent = true;
    //是否已经获取到分类
    private boolean hasCategories = false;
    //搜索过滤器
    private SearchFilter searchFilter;
    //滚动课程列表的Adapter
    private RollingCourseAdapter adapter;
    //筛选地区的Popup
    private NearbyRegionPopupWindow locationPopup;
    //筛选分类的Popup
    private CategoryPopupWindow2 categoryPopup;
    //临时保存选择区域，用于再选择的时候直接获取，而无需调用接口
    private Map<Integer, SearchRegionResponse.Result> regionCache = new HashMap<>();
    //保存当前选中的筛选view
    private View selectedFilterView = null;

    /**
     * The fields below are filled by the generated binder by id and must stay non-private so it
     * can assign them.
     */
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;
    @Bind(R.id.locationFilter)
    TextView locationFilter;
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterDivider)
    View filterDivider;
    /**
     * searchButton is the placeholder box shown while the query is empty; search is the real
     * input.
     */
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Text, category, distance, campus and returned-search changes reach the presenter here,
     * unlike applyFilter, which also clears the list first.
     */
    private void searchCourses() {
        ((RollingCoursePresenter) presenter).updateFilter(searchFilter);
    }

    /**
     * The presenter comes from the overridable newPresenter. The casts throughout this class
     * require it to be a RollingCoursePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        // Both boxes start with the same hint; fillFilterViews later replaces the placeholder's
        // hint.
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());
        //获取搜索过滤器
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        swipeTarget.setHasFixedSize(true);
        // The adapter is created here, before bindListeners attaches its item click listener to
        // it.
        adapter = new RollingCourseAdapter();
        swipeTarget.setAdapter(adapter);

        // Both binders need the bound views and the adapter, so they run after the list setup.
        bindFilterClicks();
        bindListeners();

        //如果不是从搜索页面跳过来的，则请求全部的滚动课程
        //否则使用搜索页面已经设置好的SortKey作为搜索条件，搜索课程
        if (TextUtils.isEmpty(searchFilter.getSortKey())) {
            // With no sort key, applyFilter clears the list and starts the search directly.
            applyFilter(searchFilter);
        } else {
            // Here the search starts indirectly. fillFilterViews puts the sort key into the search
            // box, and that text change, not the skipped initial one, stores the key and calls
            // searchCourses.
            fillFilterViews();
        }
    }

    public void bindListeners() {
        //搜索输入框文本改变事件
        addSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                onTextChanged(textViewTextChangeEvent);
            }

            public void onTextChanged(TextViewTextChangeEvent textViewTextChangeEvent) {
                //如果需要忽略首次的搜索请求则返回
                if (skipFirstSearchEvent) {
                    // RxTextView emits the box's current text as soon as it subscribes. That first
                    // event is swallowed here so that binding the listener does not trigger a
                    // search.
                    skipFirstSearchEvent = false;
                } else {
                    //如果搜索关键字为空则显示伪编辑框
                    if (TextUtils.isEmpty(textViewTextChangeEvent.text().toString())) {
                        // An empty query shows the placeholder instead of the real box. For
                        // example, clearing the text swaps back to the placeholder and searches
                        // with an empty sort key.
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        //否则，显示真实编辑框
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    //设置搜索关键字
                    searchFilter.setSortKey(textViewTextChangeEvent.text().toString());
                    //搜索
                    searchCourses();
                }
            }
        }));

        //伪编辑框点击事件，点击之后跳转到编辑搜索页面
        addSubscription(RxView.clicks(searchButton)
                .compose(CategoryUtils.<Void>throttleTransformer()).
                        subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                onClick(aVoid);
                            }

                            public void onClick(Void aVoid) {
                                // Both the placeholder and the real box open the search screen
                                // with the shared filter instead of editing inline.
                                SearchActivity.launchWithHiddenView(RollingCourseActivity.this, searchFilter, true);
                            }
                        }));

        //搜索编辑框点击事件，点击之后跳转到编辑搜索页面
        addSubscription(RxView.clicks(search)
                .compose(CategoryUtils.<Void>throttleTransformer()).
                        subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                onClick(aVoid);
                            }

                            public void onClick(Void aVoid) {
                                SearchActivity.launchWithHiddenView(RollingCourseActivity.this, searchFilter, true);
                            }
                        }));
        //加载更多事件，这里继承自OnAutoLoadScrollListenerCompat 实现自动加载
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivityContext()) {
            @Override
            protected void onLoadMore() {
                // Auto-loading only sets the layout's loading-more state. The presenter's loadMore
                // is reached through the OnLoadMoreListener registered below.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        //重新加载事件
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // The retry button on the empty or error page shows the loading state first, then
                // asks the presenter to refresh.
                showLoading();
                ((RollingCoursePresenter) presenter).refresh();
            }
        });
        //刷新事件
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((RollingCoursePresenter) presenter).refresh();
            }
        });
        //加载更多事件
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((RollingCoursePresenter) presenter).loadMore();
            }
        });
        //列表点击事件
        adapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Each item is cast to RollingCourse, and only its course_id is handed to the
                // details screen.
                RollingCourseListResponse.ResultBean.RollingCourse course = (RollingCourseListResponse.ResultBean.RollingCourse) item;
                RollingCourseDetailsActivity.start(getActivityContext(), course.course_id);
            }
        });
    }

    @Override
    public void updateFilter(SearchFilter searchFilter) {
        // Clears the list and searches with the filter passed in, through applyFilter6, without
        // replacing this activity's own searchFilter field.
        applyFilter6(searchFilter);
    }

    private void applyFilter6(SearchFilter searchFilter) {
        applyFilter(searchFilter);
    }

    /**
     * Each holder toggles its label's highlight before acting, so the label stays disabled while
     * its popup is open. The popup's dismiss listener toggles it back.
     */
    public void bindFilterClicks() {
        //选择区域的筛选事件
        addSubscription(RxView.clicks(locationFilterHolder)
                .compose(CategoryUtils.<Void>throttleTransformer()).
                        subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                onClick(aVoid);
                            }

                            public void onClick(Void aVoid) {
                                toggleFilterHighlight(locationFilter);
                                onLocationFilterClick();
                            }
                        }));
        //选择分类的筛选事件
        addSubscription(RxView.clicks(categoryFilterHolder)
                .compose(CategoryUtils.<Void>throttleTransformer()).
                        subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                onClick(aVoid);
                            }

                            public void onClick(Void aVoid) {
                                toggleFilterHighlight(categoryFilter);
                                onCategoryFilterClick();
                            }
                        }));
    }

    /**
     * 筛选分类点击事件
     */
    private void onCategoryFilterClick() {
        //还没有获取到分类数据的话，先获取分类数据，保存并加载筛选的popup
        if (!hasCategories) {
            ((RollingCoursePresenter) presenter).loadCategories();
        } else {
            //读取本地分类数据，并加载筛选popup
            showCategoryPopup();
        }
    }

    /**
     * 加载筛选分类
     */
    private void showCategoryPopup() {
        // Reached only when hasCategories is true. showCategories sets that flag in the same call
        // that creates the popup, so categoryPopup is non-null here.
        categoryPopup.showAt(filterDivider, searchFilter.getCategory());
        // covering stays visible while a popup is open; each popup's dismiss listener hides it
        // again.
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * 筛选区域点击事件
     */
    private void onLocationFilterClick() {
        //从缓存里面获取该类型的区域，存在则直接显示
        if (regionCache.get(searchFilter.getSearchType()) != null) {
            // Regions are cached per search type, so a second tap with the same type makes no
            // request; a new type asks the presenter to load regions.
            showLocationPopup();
        } else {
            //请求区域数据
            ((RollingCoursePresenter) presenter).loadRegions(searchFilter);
        }
    }

    /**
     * 加载区域选择的popup
     */
    private void showLocationPopup() {
        // The cache is filled only in updateRegion, which also creates locationPopup. A cache hit
        // therefore implies the popup exists.
        locationPopup.setRegion(regionCache.get(searchFilter.getSearchType()));
        locationPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> level0Categories) {
        // hasCategories stays false on a null list, so the next tap asks for categories again.
        if (level0Categories != null) {
            hasCategories = true;
        }
        // The first delivery creates the popup and opens it right away, because the tap that
        // started loading is still pending.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow2(this, level0Categories, new OnCategoryClickListener() {
                @Override
                public void onCategoryClick(Category category) {
                    // A null category is the "all" choice. It logs the all-level0 label, shows the
                    // all-categories text and clears the category in the filter.
                    Logger.Holder.logger.info("RollingCourseActivity", category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    categoryPopup.dismiss();
                    //搜索课程
                    searchCourses();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The category label is the selected view at this point, so toggling it
                    // re-enables it and clears selectedFilterView.
                    toggleFilterHighlight(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            // Later deliveries reuse the popup and pass the current category so it can mark the
            // selection. The popup is not opened from here.
            categoryPopup.setData(level0Categories, searchFilter.getCategory());
        }
    }

    /**
     * 显示区域
     *
     * @param response 获取到的区域插叙结果
     */
    @Override
    public void showRegion(SearchRegionResponse.Result response) {
        // Unlike updateRegion, this assumes locationPopup already exists, and it neither caches
        // the result nor opens the popup.
        locationPopup.updateCampusData(response);
        locationPopup.updateDistricts(1);
    }

    /**
     * 显示区域
     *
     * @param response 获取到的区域插叙结果
     */
    @Override
    public void updateRegion(SearchRegionResponse.Result response) {
        // A null response is not cached, so the next tap requests regions again, yet the popup is
        // still created and shown below.
        if (response != null) {
            regionCache.put(searchFilter.getSearchType(), response);
        }
        if (locationPopup == null) {
            // The popup is created once, from the first response. Later responses reach it only
            // through setRegion in showLocationPopup, which reads them from the cache.
            locationPopup = new NearbyRegionPopupWindow(this, response, new NearbyRegionPopupWindow.OnRegionSelectedListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    // A district choice only updates the label and filter and requests that
                    // district's campuses. No search runs until a distance or campus is chosen.
                    searchFilter.setTeacherFilter(region == null ? null : region.district_id);
                    if (region != null) {
                        ((RollingCoursePresenter) presenter).loadCampusList(region.district_id, "5");
                    }
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // A null distance means the whole city: the label shows that text, the campus
                    // filter is cleared and the list is searched again.
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusFilter(distance == null ? null : distance.id);
                    searchCourses();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance campus) {
                    searchFilter.setKeyword(campus.campus_id);
                    searchCourses();
                }
            });
            locationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterHighlight(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        // Runs for every response, so the popup opens as soon as regions arrive.
        showLocationPopup();
    }


    /**
     * 选择需要高亮的筛选TextView
     *
     * @param v 　当前选中的TextView
     */
    private void toggleFilterHighlight(View v) {
        // Keeps at most one label disabled as the selected filter. If nothing is selected, tapping
        // category disables it. Tapping category again re-enables it and clears the selection.
        // With category selected, tapping location re-enables category and disables location.
        if (selectedFilterView == null) {
            v.setEnabled(false);
            selectedFilterView = v;
        } else if (selectedFilterView == v) {
            selectedFilterView.setEnabled(true);
            selectedFilterView = null;
        } else {
            selectedFilterView.setEnabled(true);
            v.setEnabled(false);
            selectedFilterView = v;
        }
    }

    @Override
    public void showRollingCourses(List<RollingCourseListResponse.ResultBean.RollingCourse> courses, boolean reset) {
        // Any delivery, even an empty list, shows the list and hides the empty page.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new RollingCourseAdapter();
            swipeTarget.setAdapter(adapter);
            adapter.setItems(courses);
        } else if (reset) {
            adapter.setItems(courses);
        } else {
            adapter.addItems(courses);
        }
    }

    @Override
    public void showRetry() {
        // Only stops the refresh and load-more indicators. The error page is shown by hideRetry.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        // Swaps the list for the empty page in its error state. Its retry goes through the
        // listener set in bindListeners.
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void hideEmpty() {
        // Shows a short no-more-rolling Snackbar and leaves the list unchanged.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_rolling, Snackbar.LENGTH_SHORT).show();
    }

    protected RollingCoursePresenter newPresenter() {
        return new RollingCoursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rolling_course;
    }

    @Override
    public void applyFilter(SearchFilter searchFilter) {
        // Clears the shown items before searching, so old results do not mix with new ones. Unlike
        // searchCourses, it searches with the filter passed in, not the field.
        if (adapter != null) {
            adapter.setItems(new ArrayList<RollingCourseListResponse.ResultBean.RollingCourse>());
        }
        ((RollingCoursePresenter) presenter).search(searchFilter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 with result code 4 replaces the whole searchFilter with the returned one,
        // refreshes the labels and search box, then searches.
        if (3 == requestCode) {
            if (4 == resultCode) {
                searchFilter = data.getParcelableExtra("SEARCH_FILTER");
                fillFilterViews();
                searchCourses();
            }
        }
    }

    private void fillFilterViews() {
        // The placeholder gets the rolling-course hint instead of the generic one. The category
        // label is left unchanged when no category is set.
        searchButton.setHint(R.string.hint_search_rolling);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        // Setting the text triggers the text-change subscription, which copies the text back into
        // the filter's sort key and searches.
        search.setText(searchFilter.getSortKey());
    }

}
