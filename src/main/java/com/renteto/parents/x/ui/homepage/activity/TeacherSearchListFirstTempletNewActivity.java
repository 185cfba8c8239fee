/*
 * Shows a two-column list of teachers under a header holding a banner and filter tabs for
 * location, category, sort and grade, and turns the user's choices into a SearchFilter that
 * TeacherListPresenter runs. initView reads the starting filter from the intent, builds the list
 * and header, wires the listeners and fills the header from that filter. A tab click either
 * reopens a cached popup or asks the presenter for data, and the presenter's replies arrive
 * through view callbacks such as showCategories, updateRegion, refreshRegion and showGrades, which
 * build each popup once and show it. A popup choice writes one field of searchFilter and calls
 * refreshTeacherList; while a popup is open the covering view is shown and the tab is disabled
 * through toggleSelectedView.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.SearchTeacherTempleteNewAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherListPresenter;
import com.renteto.parents.x.ui.homepage.view.TeachersSearchView;
import com.renteto.parents.x.ui.homepage.widget.NearbyRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.RegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class TeacherSearchListFirstTempletNewActivity extends BaseMvpActivity implements SearchListActivity.TeacherSearchFilterable,TeachersSearchView {
    /**
     * These unannotated views live in the list header and are found in initHeaderViews, so they
     * stay null until that has run.
     */
    EmptyPageLayout emptyPageLayout;
    ImageView recommendImage;
    /**
     * Overlay made visible whenever a filter popup is shown and hidden again by each popup's
     * dismiss listener.
     */
    @Bind(R.id.covering)
    View covering;
    LinearLayout locationFilterHolder;
    TextView locationFilterText;
    @Bind(R.id.errorPage)
    EmptyPageLayout errorPage;
    View filterDivider;
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    TextView otherFilterText;
    LinearLayout otherFilterHolder;
    LinearLayout sortFilterHolder;
    TextView sortFilterText;
    TextView categoryFilterText;
    LinearLayout categoryFilterHolder;
    LinearLayout nianJiFilterHolder;
    TextView nianJiFilterText;
    private SearchTeacherTempleteNewAdapter teacherAdapter;
    private CategoryPopupWindow2 categoryPopupWindow;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    /**
     * The single filter that the search box and every popup write into; initView replaces it from
     * the intent and onActivityResult replaces it with the returned one.
     */
    private SearchFilter searchFilter;
    private View headView;
    /**
     * Link of the first banner from showBanners; a banner click opens it only when it is
     * non-empty.
     */
    private String bannerLink;
    private TeacherFilterPopupWindow teacherFilterPopupWindow;
    /**
     * Becomes true once showCategories gets a non-null list; from then on the category tab reopens
     * the existing popup instead of asking the presenter again.
     */
    private boolean categoriesLoaded = false;
    /**
     * RxTextView.textChangeEvents emits the current text as soon as it is subscribed, so that
     * first event is dropped rather than treated as a user edit.
     */
    private boolean ignoreFirstSearchChange = true;
    /**
     * The tab text currently shown disabled, or null when none is.
     */
    private View selectedFilterView = null;
    private RegionPopupWindow regionPopupWindow;
    private NearbyRegionPopupWindow distancePopupWindow;
    SearchNianJiPopupWindow nianJiPopupWindow =null;
    /**
     * Region data per search type, keyed by searchFilter.getSearchType(); a hit lets the location
     * tab show the popup without a request.
     */
    private Map<Integer,SearchRegionResponse.Result> regionCache = new HashMap<>();
    /**
     * Same keying as regionCache, filled by refreshRegion and read by showCachedDistancePopup.
     */
    private Map<Integer,SearchRegionResponse.Result> distanceCache = new HashMap<>();
    /**
     * Last value passed to showCount, returned unchanged by getTeacherFilterType.
     */
    private int selectedPosition=0;
    @Override
    protected BasePresenter initPresenter() {
        // Every cast of presenter to TeacherListPresenter in this class relies on this returning
        // one, so an override of createPresenter must keep that type.
        return createPresenter();
    }

    @Override
    protected void initView() {
        // Writes a static field on SearchListActivity that other screens share.
        SearchListActivity.currentMode = 1;
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());
        // The launching intent must carry a SearchFilter under "SEARCH_FILTER"; updateHeader and
        // the listeners dereference it without a null check.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(staggeredGridLayoutManager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        teacherAdapter = new SearchTeacherTempleteNewAdapter();
        swipeTarget.setAdapter(teacherAdapter);
        // The header is inflated before setupBannerImage, bindListeners and updateHeader because
        // all three use views that only exist after this call.
        initHeaderViews(swipeTarget);
        setupBannerImage();
        bindListeners();
        updateHeader();
    }

    /**
     * 设置轮播图布局
     */
    public void setupBannerImage() {
        ViewGroup.LayoutParams bannerParam = recommendImage.getLayoutParams();
        bannerParam.width = ScreenUtils2.getScreenWidth(getHostActivity());
        // Keeps a 75:28 banner ratio with integer division; for a screen 1080 pixels wide, 1080 ×
        // 28 = 30240 and 30240 / 75 gives a height of 403.
        bannerParam.height = bannerParam.width * 28 / 75;
        recommendImage.setLayoutParams(bannerParam);
        ViewUtils.setVisibleOrGone(recommendImage, HomeLayoutConfig.isTemplet001Shown());
    }

    private void initHeaderViews(RecyclerView recyclerView) {
        // Passing the RecyclerView as parent with attachToRoot false gives the header layout
        // params from the list while leaving it to the adapter to add the view.
        headView = LayoutInflater.from(this).inflate(R.layout.teacher_list_head, recyclerView, false);
        teacherAdapter.setHeaderView(headView);
        emptyPageLayout = headView.findViewById(R.id.emptyPage);
        recommendImage = headView.findViewById(R.id.ivRrecommend);
        locationFilterHolder = headView.findViewById(R.id.locationFilterHolder);
        otherFilterHolder = headView.findViewById(R.id.otherFilterHolder);
        sortFilterHolder = headView.findViewById(R.id.sortFilterHolder);
        categoryFilterHolder = headView.findViewById(R.id.categoryFilterHolder);
        locationFilterText = headView.findViewById(R.id.locationFilter);
        otherFilterText = headView.findViewById(R.id.otherFilter);
        sortFilterText = headView.findViewById(R.id.sortFilter);
        categoryFilterText = headView.findViewById(R.id.categoryFilter);
        filterDivider = headView.findViewById(R.id.filterDivider);
        nianJiFilterHolder = headView.findViewById(R.id.nianJiFilterHolder);
        nianJiFilterText = headView.findViewById(R.id.nianjiFilter);
    }

    /**
     * 选中条件显示成灰色
     */
    private void toggleSelectedView(View view) {
        // Three cases: with nothing selected the view is disabled and remembered; the same view
        // again is re-enabled and forgotten; a different view re-enables the old one and disables
        // the new one. Each popup's dismiss listener calls this again, so a tab click followed by
        // a dismiss with the same text view leaves the tab enabled and nothing selected.
        if (selectedFilterView == null) {
            view.setEnabled(false);

            selectedFilterView = view;
        } else {
            if (selectedFilterView == view) {
                selectedFilterView.setEnabled(true);
                selectedFilterView = null;
            } else {
                selectedFilterView.setEnabled(true);
                view.setEnabled(false);
                selectedFilterView = view;
            }
        }
    }

    public void bindListeners() {
        addSubscription(RxTextView.textChangeEvents(search)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent event) {
                        // Empty text shows searchButton and hides search, any text does the
                        // reverse; either way the text becomes the filter's sort key and the list
                        // is refreshed.
                        if (ignoreFirstSearchChange) {
                            ignoreFirstSearchChange = false;
                        } else {
                            if (TextUtils.isEmpty(event.text().toString())) {
                                searchButton.setVisibility(View.VISIBLE);
                                search.setVisibility(View.GONE);
                            } else {
                                searchButton.setVisibility(View.GONE);
                                search.setVisibility(View.VISIBLE);
                            }
                            searchFilter.setSortKey(event.text().toString());
                            refreshTeacherList();
                        }
                    }
                }));
        // Both search views open SearchActivity with the current filter instead of editing text
        // here; a returned filter is handled in onActivityResult.
        addSubscription(RxView.clicks(searchButton).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.launchWithHiddenView(TeacherSearchListFirstTempletNewActivity.this,
                                searchFilter, true);
                    }
                }));
        addSubscription(RxView.clicks(search).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.launchWithHiddenView(TeacherSearchListFirstTempletNewActivity.this,
                                searchFilter, true);
                    }
                }));

        // Click streams pass through CategoryUtils.throttleTransformer before the handler runs.
        addSubscription(RxView.clicks(recommendImage).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!TextUtils.isEmpty(bannerLink)) {
                            WebClientActivity.startFromActivity(getHostActivity(), "", bannerLink, false);
                        }
                    }
                }));
        // Each tab click first flips its text's enabled state and then opens the popup or requests
        // its data.
        addSubscription(RxView.clicks(sortFilterHolder).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleSelectedView(sortFilterText);
                        showTeacherFilterPopup();
                    }
                }));
        addSubscription(RxView.clicks(locationFilterHolder).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleSelectedView(locationFilterText);
                        onLocationFilterClick();

                    }
                }));
        addSubscription(RxView.clicks(categoryFilterHolder).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleSelectedView(categoryFilterText);
                        onCategoryFilterClick();
                    }
                }));
        addSubscription(RxView.clicks(nianJiFilterHolder).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toggleSelectedView(nianJiFilterText);
                        loadGrades();
                    }
                }));
        teacherAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                TeachersResponse.Result.Teacher t = (TeachersResponse.Result.Teacher) data;
                // The teacher's id is passed for both id arguments of TeacherDetailActivity.start.
                TeacherDetailActivity.start(getHostActivity(), t.id,t.id);
            }
        });
        errorPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // The error page's retry shows the loading state before asking the presenter to
                // reload.
                showLoading();
                ((TeacherListPresenter) presenter).reload();
            }
        });
        // Pull-to-refresh asks the presenter to reload; pulling up at the bottom asks it for more.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TeacherListPresenter) presenter).reload();
            }

        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeacherListPresenter) presenter).loadMore();
            }
        });
    }

    /**
     * 加载年级数据
     */
    private void loadGrades() {
        ((TeacherListPresenter)presenter).loadGrades();
    }

    /**
     * 显示年级选择
     */
    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> results) {
        // The popup is built only on the first call, from that call's list; later calls reuse it
        // and just show it again.
        if (nianJiPopupWindow == null){
            nianJiPopupWindow = new SearchNianJiPopupWindow(getHostActivity(),results);
            nianJiPopupWindow.setOnGradeSelectedListener(new SearchNianJiPopupWindow.OnGradeSelectedListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    // A null grade leaves the tab text as it was.
                    if (grade != null){
                        nianJiFilterText.setText(grade.grade_name);
                    }
                    // A null grade clears the tag.
                    searchFilter.setTag(grade == null ? null : grade.id);
                    refreshTeacherList();
                }
            });
            nianJiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleSelectedView(nianJiFilterText);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        // Anchored below the divider under the tabs; the covering overlay stays visible until the
        // dismiss listener hides it.
        nianJiPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * 显示老师筛选条件
     */
    private void showTeacherFilterPopup() {
        // Built lazily once; its changes go through applyTeacherFilter rather than
        // refreshTeacherList, so the presenter decides whether the list is cleared.
        if (teacherFilterPopupWindow == null) {
            teacherFilterPopupWindow = new TeacherFilterPopupWindow(getHostActivity());
            teacherFilterPopupWindow.setFilterListener(new TeacherFilterPopupWindow.OnFilterListener() {
                @Override
                public void onFilterChanged(TeacherFilterPopupWindow.FilterState filterState) {
                    applyTeacherFilter(searchFilter, filterState);
                }
            });
            teacherFilterPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleSelectedView(otherFilterText);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        teacherFilterPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * 拉取课程分类数据
     */
    private void onCategoryFilterClick() {
        // Before the first successful load the click only starts a request, and the popup appears
        // when showCategories receives the data.
        if (!categoriesLoaded) {
            ((TeacherListPresenter)presenter).loadCategories();
        } else {
            showCategoryPopup();
        }
    }

    /**
     * 显示区域选择弹出框
     */
    private void onLocationFilterClick() {
        // A cache miss for the current search type sends a request, and updateRegion both caches
        // the reply and shows the popup.
        if (regionCache.get(searchFilter.getSearchType()) != null){
            showRegionPopupCached();
        }else {
            ((TeacherListPresenter)presenter).loadRegions(searchFilter);
        }
    }

    private void showRegionPopupCached() {
        // Needs regionPopupWindow to exist; it is built in updateRegion, which also fills
        // regionCache, so a cache hit always follows its creation.
        regionPopupWindow.setRegion(regionCache.get(searchFilter.getSearchType()));
        regionPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_new_list;
    }

    protected TeacherListPresenter createPresenter() {
        return new TeacherListPresenter();
    }

    @Override
    public void showCount(int count) {
         selectedPosition = count;
    }

    @Override
    public int getTeacherFilterType() {
        return selectedPosition;
    }

    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> banners) {
        // Only the first banner is used; an empty list leaves the image and bannerLink untouched,
        // and a failed load shows the default banner drawable.
        if (!banners.isEmpty()) {
            ImageLoader.loadImage(ParentApplication.getApplication(), banners.get(0).img, recommendImage
                    , new RequestOptions().placeholder(R.mipmap.teacher_banner_default).error(R.mipmap.teacher_banner_default));
            bannerLink = banners.get(0).link;
        }
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        // A null list leaves categoriesLoaded false, so the next tab click asks the presenter
        // again.
        if (categories != null) {
            categoriesLoaded = true;
        }
        // The first reply builds and shows the popup; later replies only swap in the new data with
        // the current category and do not show it.
        if (categoryPopupWindow == null) {
            categoryPopupWindow = new CategoryPopupWindow2(TeacherSearchListFirstTempletNewActivity.this, categories, new OnCategoryClickListener() {
                @Override
                public void onCategoryClick(Category category) {
                    Logger.LogcatLogger.logger.info("TeacherSearchListFirstTempletActivity", category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    // A null category means all categories, shown by the catch-all label.
                    categoryFilterText.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    // Dismissing here also runs the dismiss listener, which re-enables the tab and
                    // hides the overlay.
                    categoryPopupWindow.dismiss();
                    refreshTeacherList();
                }
            });
            categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleSelectedView(categoryFilterText);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopupWindow.setData(categories, searchFilter.getCategory());
        }

    }

    private void showCategoryPopup() {
        categoryPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTeachers(List<TeachersResponse.Result.Teacher> teachers, boolean isRefresh) {
        // Any result hides both the header's empty page and the error page and brings the list
        // back.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPageLayout.setVisibility(View.GONE);
        errorPage.setVisibility(View.GONE);
        // isRefresh true replaces the adapter's items, as after reload or a new filter; false
        // appends them as the next page.
        if (teacherAdapter == null) {
            teacherAdapter = new SearchTeacherTempleteNewAdapter();
        } else if (isRefresh) {
            teacherAdapter.setItems(teachers);
        } else {
            teacherAdapter.addItems(teachers);
        }
    }

    @Override
    public void showRegion(SearchRegionResponse.Result regionData) {
        // Requires regionPopupWindow built by updateRegion; the popup gets the new campus data and
        // updateDistricts(1).
        regionPopupWindow.updateCampusData(regionData);
        regionPopupWindow.updateDistricts(1);
    }

    @Override
    public void updateRegion(SearchRegionResponse.Result regionData) {
        // Null data is not cached, so the next location click asks again, and the popup is shown
        // with whatever the cache holds for this search type.
        if (regionData != null){
            regionCache.put(searchFilter.getSearchType(),regionData);
        }
        if (regionPopupWindow == null){
            regionPopupWindow = new RegionPopupWindow(this, regionData, new RegionPopupWindow.RegionSelectionListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null){
                        locationFilterText.setText(region.district_name);
                    }
                    // With a district chosen the presenter is asked for its campus list in the
                    // last city, defaulting to "100", with mode "2"; clearing the district
                    // refreshes the list at once.
                    searchFilter.setTeacherFilter(region == null ? null : region.district_id);
                    if (region != null) {
                        ((TeacherListPresenter) presenter).loadCampusList("",AppPreferences.getLastCityId("100"),region.district_id,"","2");
                    } else {
                        refreshTeacherList();
                    }
                }
                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // A distance choice sets the campus filter and a campus choice sets the
                    // keyword; a null choice shows the whole-city label and clears that field.
                    locationFilterText.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusFilter(distance == null ? null : distance.id);
                    refreshTeacherList();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    locationFilterText.setText(distance == null ? getString(R.string.text_whole_city) :distance.campus_name);
                    searchFilter.setKeyword(distance == null ? null : distance.campus_id);
                    refreshTeacherList();
                }
            });
        }
        // The dismiss listener is set on every call, replacing the one set before.
        regionPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleSelectedView(locationFilterText);
                covering.setVisibility(View.GONE);
            }
        });
        showRegionPopupCached();
    }

    @Override
    public void updateFilter(SearchFilter filter) {
        // Delegates through forwardFilter to applyFilter, which clears the list before refreshing.
        forwardFilter(filter);
    }

    private void forwardFilter(SearchFilter filter) {
        applyFilter(filter);
    }

    @Override
    public void refreshRegion(SearchRegionResponse.Result regionData) {
        // Works like updateRegion but for the nearby popup, caching into distanceCache and loading
        // campuses with mode "1".
        if (regionData != null){
            distanceCache.put(searchFilter.getSearchType(), regionData);
        }
        if (distancePopupWindow == null){
            distancePopupWindow = new NearbyRegionPopupWindow(this, regionData, new NearbyRegionPopupWindow.OnRegionSelectedListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null){
                        locationFilterText.setText(region.district_name);
                    }
                    searchFilter.setTeacherFilter(region == null ? null : region.district_id);
                   //此处获取校区，添加搜索条件
                    if (region != null) {
                        ((TeacherListPresenter) presenter).loadCampusList("",AppPreferences.getLastCityId("100"),region.district_id,"","1");
                    } else {
                        refreshTeacherList();
                    }
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    locationFilterText.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    searchFilter.setCampusFilter(distance == null ? null : distance.id);
                    refreshTeacherList();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    searchFilter.setKeyword(distance.campus_id);
                    refreshTeacherList();
                }
            });
            distancePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleSelectedView(locationFilterText);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        // Shows the popup with distanceCache's entry for the current search type, which is null if
        // neither this call nor an earlier one stored data for it.
        showCachedDistancePopup();
    }

    /**
     * Every popup choice and search-text change ends here; unlike applyFilter it leaves the
     * current items in the adapter while the presenter works.
     */
    private void refreshTeacherList() {
        ((TeacherListPresenter) presenter).applyFilter(searchFilter);
    }

    private void showCachedDistancePopup() {
        distancePopupWindow.setRegion(distanceCache.get(searchFilter.getSearchType()));
        distancePopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void applyFilter(SearchFilter filter) {
        // Items are cleared first so old results are not shown while refreshWithFilter runs.
        if (teacherAdapter != null) {
            teacherAdapter.setItems(null);
        }
        ((TeacherListPresenter) presenter).refreshWithFilter(filter);
    }

    @Override
    public void applyTeacherFilter(SearchFilter filter, TeacherFilterPopupWindow.FilterState filterState) {
        // The list is cleared only when the presenter's updateFilter returns true; this method
        // does not start a refresh itself.
        if (((TeacherListPresenter) presenter).updateFilter(filter, filterState)) {
            if (teacherAdapter != null) {
                teacherAdapter.setItems(null);
            }
        }
    }

    @Override
    public void showRetry() {
        // Stops both the refresh and the load-more indicators.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        // Shows the empty page inside the list header, so the list area itself stays visible.
        emptyPageLayout.setVisibility(View.VISIBLE);
        emptyPageLayout.showEmpty();
    }

    @Override
    public void showEmpty() {
        // Hides the whole list and shows the error page, whose retry calls reload.
        swipeToLoadLayout.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        errorPage.showError();
    }

    @Override
    public void hideEmpty() {
        // Tells the user there are no more teachers without changing the list.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_teachers, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled, and data must then hold a
        // SearchFilter under "SEARCH_FILTER"; other results are ignored.
        if (requestCode == 3
                && resultCode == 4) {
            searchFilter = data. getParcelableExtra("SEARCH_FILTER");
            updateHeader();
            refreshTeacherList();
        }
    }

    private void updateHeader() {
        // Resets every tab label to its default before applying the filter's category name, so
        // labels from earlier choices do not survive a new filter.
        locationFilterText.setText(R.string.text_position);
        otherFilterHolder.setVisibility(View.GONE);
        sortFilterHolder.setVisibility(View.VISIBLE);
        categoryFilterText.setText(R.string.text_categories);
        searchButton.setHint(R.string.hint_search_teacher);
        otherFilterText.setText(R.string.text_filter);
        if (searchFilter.getCategory() != null) {
            categoryFilterText.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTypeName());
        // Because bindListeners has already subscribed, this text change reaches the text
        // listener, which writes it back as the sort key and refreshes the list.
        search.setText(searchFilter.getSortKey());
    }
}
