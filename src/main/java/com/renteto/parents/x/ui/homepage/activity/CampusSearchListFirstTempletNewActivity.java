/*
 * Shows a searchable list of campuses in a two-column staggered grid whose header holds a banner,
 * an empty-page view and a filter bar for location, sort and category. Every filter change mutates
 * the one shared SearchFilter and hands it to the CampusListPresenter through requestCampuses, and
 * the presenter answers through the CampusSearchView callbacks (showCampuses, showCategories,
 * showRegion, showBanners and the retry/empty methods). Each filter popup is created lazily, shows
 * the shared covering view behind it, and marks its header label through toggleFilterSelection
 * when opened and again when dismissed. The header must be inflated before the banner is sized or
 * listeners are bound, because those views live only in the header.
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
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.SearchCampusNewTempleteAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CampusListPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusSearchView;
import com.renteto.parents.x.ui.homepage.widget.NearbyRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SortRulesPopup;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 描    述：校区列表模板一
 */

public class CampusSearchListFirstTempletNewActivity extends BaseMvpActivity<CampusListPresenter> implements SearchListActivity.SearchFilterable,CampusSearchView {
    @Bind(R.id.covering)                         View covering;
    @Bind(R.id.searchButton)                     EditText searchButton;
    @Bind(R.id.search)                           XEditText search;
    @Bind(R.id.tvClassDate)                        TextView tvClassDate;
    @Bind(R.id.filterGoodType)                     XCDropDownListView filterGoodType;
    @Bind(R.id.toolbar)                            Toolbar    toolbar;
    @Bind(R.id.swipe_target)                       RecyclerView           swipeTarget;
    @Bind(R.id.swipeToLoadLayout)                  SwipeToLoadLayout      swipeToLoadLayout;
    @Bind(R.id.errorPage)                          EmptyPageLayout        errorPage;

    /**
     * Starts true so the first event from RxTextView.textChangeEvents is ignored; RxBinding emits
     * the field's current text as soon as it is subscribed, and that emission is not a user edit.
     */
    private boolean   skipNextSearchChange = true;
    ImageView recommendImage;
    private String bannerLink;
    /**
     * Anchor below which the sort, category and region popups drop down.
     */
    View                    filterDivider;
    LinearLayout            locationFilterContainer;
    TextView                locationFilterText;
    LinearLayout            sortFilterContainer;
    TextView                sortFilterText;
    LinearLayout            categoryFilterContainer;
    TextView                categoryFilterText;
    LinearLayout            otherFilterContainer;
    TextView                otherFilterText;

    EmptyPageLayout emptyPageLayout;
    private View headerView;
    private SearchFilter                               filter;
    private SearchCampusNewTempleteAdapter campusAdapter;
    private CategoryPopupWindow2                       categoryPopup;
    private SortRulesPopup                             sortPopup;
    private NearbyRegionPopupWindow                    regionPopup;
    private boolean                           categoriesLoaded = false;
    /**
     * Regions already fetched, keyed by the filter's search type, so reopening the location popup
     * for the same type skips the presenter call.
     */
    private Map<Integer, SearchRegionResponse.Result> regionCache      = new HashMap<>();
    /**
     * The filter label currently disabled to mark its open popup, or null when none is open.
     */
    private View                              selectedFilterView;


    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    protected CampusListPresenter providePresenter() {
        return new CampusListPresenter();
    }

    @Override protected int getLayoutId() {return R.layout.activity_new_campuslist;}

    @Override protected void initViews() {
        // Sets a static mode on SearchListActivity before any other setup in this screen.
        SearchListActivity.currentMode = 2;
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());
        // The launching intent must carry a "SEARCH_FILTER" extra; it is dereferenced below
        // without a null check.
        filter = getIntent().getParcelableExtra("SEARCH_FILTER");
        final StaggeredGridLayoutManager manager = new   StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        campusAdapter=new SearchCampusNewTempleteAdapter();
        swipeTarget.setAdapter(campusAdapter);
        // Must run before adjustBannerSize and bindListeners, which use recommendImage and the
        // filter containers found inside the header.
        addHeaderView(swipeTarget);
        adjustBannerSize();
        bindListeners();
        // With no sort key, applyFilter clears the list and asks the presenter to refresh.
        // Otherwise resetFilterViews writes the key into search; since the initial emission was
        // already skipped, that setText produces a second text event, which stores the key and
        // calls requestCampuses.
        if(TextUtils.isEmpty(filter.getSortKey())){
            applyFilter(filter);
        }else{
            resetFilterViews();
        }
    }
    /**
     * 调整banner的大小
     */
    public void adjustBannerSize() {
        // Sizes the banner to full screen width at a 75:28 aspect.
        ViewGroup.LayoutParams params = recommendImage.getLayoutParams();
        params.width  = ScreenUtils2.getScreenWidth(getActivity());
        // Integer arithmetic, so a 1080 px wide screen gives 1080 * 28 / 75 = 30240 / 75 = 403 px,
        // the fraction dropped.
        params.height = params.width * 28 / 75;
        recommendImage.setLayoutParams(params);
        ViewUtils.setVisibleOrGone(recommendImage, HomeLayoutConfig.isTemplet001Enabled());
    }

    private void addHeaderView(RecyclerView view) {
        // Inflated against the RecyclerView for layout params but not attached; the adapter places
        // it as its header.
        headerView=LayoutInflater.from(this).inflate(R.layout.campus_list_head, view, false);
        campusAdapter.setHeaderView(headerView);
        // These lookups run once per header; every filter handler and popup method below reads
        // these fields.
        emptyPageLayout= headerView.findViewById(R.id.emptyPage);
        recommendImage= headerView.findViewById(R.id.ivRrecommend);
        locationFilterContainer = headerView.findViewById(R.id.locationFilterHolder);
        otherFilterContainer = headerView.findViewById(R.id.otherFilterHolder);
        sortFilterContainer = headerView.findViewById(R.id.sortFilterHolder);
        categoryFilterContainer = headerView.findViewById(R.id.categoryFilterHolder);
        locationFilterText = headerView.findViewById(R.id.locationFilter);
        otherFilterText = headerView.findViewById(R.id.otherFilter);
        sortFilterText = headerView.findViewById(R.id.sortFilter);
        categoryFilterText = headerView.findViewById(R.id.categoryFilter);
        filterDivider = headerView.findViewById(R.id.filterDivider);
    }

    public void bindListeners() {
        addSubscription(
                RxTextView.textChangeEvents(search)
                        .subscribe(new Action1<TextViewTextChangeEvent>() {
                            @Override public void call(TextViewTextChangeEvent searchChangeEvent) {
                                onSearchTextChanged(searchChangeEvent);
                            }

                            private void onSearchTextChanged(TextViewTextChangeEvent searchChangeEvent) {
                                // Consumes the flag only once; every later event, including
                                // programmatic setText calls, is treated as a change.
                                if (skipNextSearchChange) {
                                    skipNextSearchChange = false;
                                } else {
                                    // Empty text brings back the hint field searchButton and hides
                                    // search; non-empty text does the reverse, so exactly one of
                                    // the two is visible.
                                    if (TextUtils.isEmpty(searchChangeEvent.text().toString())) {
                                        searchButton.setVisibility(View.VISIBLE);
                                        search.setVisibility(View.GONE);

                                    } else {
                                        searchButton.setVisibility(View.GONE);
                                        search.setVisibility(View.VISIBLE);
                                    }
                                    // The typed text is stored as the filter's sort key, then the
                                    // updated filter is pushed to the presenter.
                                    filter.setSortKey(searchChangeEvent.text().toString());
                                    requestCampuses();
                                }
                            }
                        }));
        campusAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int layoutPosition, Object o) {
                // Items reaching this listener are cast to SearchCampusResponse.Result.Campus; the
                // campus id opens CampusDetailActivity.
                SearchCampusResponse.Result.Campus item=(SearchCampusResponse.Result.Campus)o;
                CampusDetailActivity.startWithActivity(getActivity(),item.id);
            }
        });
        // Every click stream here goes through CategoryUtils.throttleTransformer before reaching
        // its handler.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(recommendImage).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                onRecommendClick(aVoid);
            }

            private void onRecommendClick(Void aVoid) {
                // bannerLink is set only by showBanners, so a click before any banner has arrived
                // does nothing.
                if(!TextUtils.isEmpty(bannerLink)){
                    WebClientActivity.startFromActivity(getActivity(), "", bannerLink, false );
                }
            }
        }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(sortFilterContainer).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                onSortFilterClick(aVoid);
            }

            private void onSortFilterClick(Void aVoid) {
                // Marks the sort label before showing; the popup's dismiss listener calls
                // toggleFilterSelection on the same label again, which re-enables it.
                toggleFilterSelection(sortFilterText);
                showSortPopup();

            }
        }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterContainer).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                onCategoryFilterClick(aVoid);
            }

            private void onCategoryFilterClick(Void aVoid) {
                toggleFilterSelection(categoryFilterText);
                toggleCategoryPopup();
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(searchButton).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                onSearchButtonClick(aVoid);
            }

            private void onSearchButtonClick(Void aVoid) {
                // Both search fields open SearchActivity with the current filter; the edited
                // filter comes back through onActivityResult.
                SearchActivity.launchWithHiddenView(CampusSearchListFirstTempletNewActivity.this, filter, true);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                onSearchClick(aVoid);
            }

            private void onSearchClick(Void aVoid) {
                SearchActivity.launchWithHiddenView(CampusSearchListFirstTempletNewActivity.this, filter, true);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterContainer).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                onLocationFilterClick(aVoid);
            }

            private void onLocationFilterClick(Void aVoid) {
                toggleFilterSelection(locationFilterText);
                toggleRegionPopup();
            }
        }));


        errorPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override public void onRetry() {
                // Retry from the full-screen error page shows the loading state and reloads from
                // scratch.
                showLoading();
                presenter.reloadCampuses();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads, and loading more asks for the next page; results come
                // back through showCampuses with the refresh flag telling replace from append.
                presenter.reloadCampuses();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
    }

    /**
     * Sort rules are looked up in AppConstants.teacherSortFilters by the filter's search type, so
     * a reused popup gets its rules updated on every show in case that type changed.
     */
    private void showSortPopup() {
        if (sortPopup == null) {
            sortPopup = new SortRulesPopup(getActivity(), AppConstants.teacherSortFilters.get(filter.getSearchType()));
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    toggleFilterSelection(sortFilterText);
                    covering.setVisibility(View.GONE);
                }
            });
            sortPopup.setOnSortRuleSelectedListener(
                    new SortRulesPopup.OnSortRuleSelectedListener() {
                        @Override public void onSortRuleSelected(String id, String name) {
                            sortFilterText.setText(name);
                            // The chosen rule's id goes into the filter's sub type, and its name
                            // becomes the sort label.
                            filter.setSubType(id);
                            requestCampuses();
                        }
                    });
        } else {
            sortPopup.updateRules(AppConstants.teacherSortFilters.get(filter.getSearchType()));
        }

        sortPopup.showAsDropDown(filterDivider);
        // The covering view stays visible until the popup's dismiss listener hides it.
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * The first open only asks the presenter for categories; showCategories then builds the popup
     * and shows it. Later opens show the existing popup directly.
     */
    private void toggleCategoryPopup() {
        if (!categoriesLoaded) {
            presenter.loadCategories();
        } else {
            showCategoryPopup();
        }
    }
    private void showCategoryPopup() {
        // categoryPopup is non-null here because categoriesLoaded is set only in showCategories,
        // which also builds the popup. The current category is passed so the popup can mark it.
        categoryPopup.showAt(filterDivider, filter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    private void toggleRegionPopup() {
        // A cached region for the current search type opens at once; otherwise the presenter loads
        // it and showRegion caches and opens it.
        if (regionCache.get(filter.getSearchType()) != null) {
            showRegionPopup();
        } else {
            presenter.loadRegions(filter);
        }
    }
    private void showRegionPopup() {
        regionPopup.setRegion(regionCache.get(filter.getSearchType()));
        regionPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }
    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> banners){
        // Only the first banner is used; an empty list leaves the image and bannerLink unchanged.
        // The error placeholder covers a failed image load.
        if (!banners.isEmpty()) {
            ImageLoader.load(ParentApplication.getApplication(),
                    banners.get(0).img,
                    recommendImage,
                    new RequestOptions().error(R.mipmap.campus_banner_default));
            bannerLink=banners.get(0).link;
        }
    }
    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        // A null list leaves categoriesLoaded false, so the next click on the category filter asks
        // the presenter again.
        if (categories != null) categoriesLoaded = true;
        // The first call builds the popup and opens it at once. Later calls only replace its data
        // and reselect the current category, without opening it.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow2(this, categories, new OnCategoryClickListener() {
                @Override public void onCategoryClick(Category category) {
                    Logger.Holder.logger.info("CampusSearchListFirstTempletActivity",category==null?getString(R.string.text_all_level0_categories):category.getName());
                    // A null category means all categories: the label shows the all-categories
                    // text and the filter's category is cleared.
                    categoryFilterText.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    filter.setCategory(category);
                    categoryPopup.dismiss();
                    requestCampuses();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    toggleFilterSelection(categoryFilterText);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopup.setData(categories, filter.getCategory());
        }
    }

    @Override
    public void showRegion(SearchRegionResponse.Result region) {
        // Only a non-null region is cached, under the search type current at arrival. The popup is
        // then opened every time this is called.
        if (region != null) regionCache.put(filter.getSearchType(), region);
        if (regionPopup == null) {
            regionPopup = new NearbyRegionPopupWindow(this, region, new NearbyRegionPopupWindow.OnRegionSelectedListener() {

                @Override public void onRegionSelected(SearchRegionResponse.Result.Region district) {
                    // A null district keeps the previous location label but still clears the
                    // teacher filter before requesting.
                    if (district != null) locationFilterText.setText(district.district_name);
                    filter.setTeacherFilter(district == null ? null : district.district_id);
                    requestCampuses();
                }

                @Override public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    // A null distance resets the label to the whole-city text and clears the
                    // campus filter.
                    locationFilterText.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    filter.setCampusFilter(distance == null ? null : distance.id);
                    requestCampuses();
                }

                @Override public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    // Picking a campus puts its campus_id into the filter's keyword.
                    filter.setKeyword(distance.campus_id);
                    requestCampuses();
                }

            });
            regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override public void onDismiss() {
                    toggleFilterSelection(locationFilterText);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        showRegionPopup();
    }
    /**
     * The single path by which every filter change in this screen reaches the presenter: the
     * shared filter object is passed as it stands.
     */
    private void requestCampuses() {
        presenter.setFilter(filter);

    }

    @Override
    public void showCampuses(List<SearchCampusResponse.Result.Campus> campuses, boolean refresh) {
        // Any result restores the list and hides both the error page and the header's empty page.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        errorPage.setVisibility(View.GONE);
        emptyPageLayout.setVisibility(View.GONE);
        if (campusAdapter==null){
            campusAdapter=new SearchCampusNewTempleteAdapter();
            swipeTarget.setAdapter(campusAdapter);
            campusAdapter.setItems(campuses);
        } else {
            // refresh true replaces the items; false appends the next page to them.
            if (refresh) {
                campusAdapter.setItems(campuses);
            } else {
                campusAdapter.addItems(campuses);
            }
        }
    }

    @Override
    public void updateFilter(SearchFilter filter) {
        // Filter changes pushed by the presenter go through applyFilter, so the list is cleared
        // and refreshed.
        applyFilter3(filter);
    }
    private void applyFilter3(SearchFilter filter) {
        applyFilter(filter);

    }

    @Override
    public void showRetry() {
        // Only stops the pull-to-refresh and load-more indicators; the list's visibility is left
        // unchanged.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

    }

    @Override
    public void hideRetry() {
        // Shows the empty-page view inside the header while the list itself stays visible.
        emptyPageLayout.setVisibility(View.VISIBLE);
        emptyPageLayout.showEmpty();
    }

    @Override
    public void showEmpty() {
        // Hides the whole list and shows the full-screen error page, whose retry listener reloads.
        swipeToLoadLayout.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        errorPage.showError();
    }

    @Override
    public void hideEmpty() {
        // Shown as a short snackbar over the list with the no-more-campuses text.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_campuses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void applyFilter(SearchFilter filter) {
        // Clearing the items first keeps results from the previous filter off screen until the
        // refresh arrives.
        if (campusAdapter != null)  campusAdapter.setItems(null);
        presenter.refreshCampuses(filter);
    }
    /**
     * With nothing selected, the tapped label is disabled and remembered; tapping the same one
     * again re-enables it and clears the selection; a different one swaps them. For example,
     * opening sort disables sortFilterText, and the sort popup's dismiss re-enables it.
     */
    private void toggleFilterSelection(View filterView) {
        if (selectedFilterView == null) {
            filterView.setEnabled(false);
            selectedFilterView = filterView;
        } else if (selectedFilterView == filterView) {
            selectedFilterView.setEnabled(true);
            selectedFilterView = null;
        } else {
            selectedFilterView.setEnabled(true);
            filterView.setEnabled(false);
            selectedFilterView = filterView;
        }
    }
    //    返回回来的监听
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled; the returned "SEARCH_FILTER" extra
        // replaces the whole filter.
        if (requestCode == 3
                && resultCode == 4) {
            filter = data.getParcelableExtra("SEARCH_FILTER");
            // Labels are reset from the new filter before the request, so the header matches the
            // filter being loaded.
            resetFilterViews();
            requestCampuses();
        }
    }
    private void resetFilterViews() {
        // Puts the default label on each filter, hides the class date and the other-filter entry
        // and shows sort, then applies the filter's own category, type name and search text.
        locationFilterText.setText(R.string.text_position);
        tvClassDate.setVisibility(View.GONE);
        otherFilterContainer.setVisibility(View.GONE);
        sortFilterContainer.setVisibility(View.VISIBLE);
        categoryFilterText.setText(R.string.text_categories);
        sortFilterText.setText(R.string.text_smart_sorting);
        searchButton.setHint(R.string.hint_search_campus);
        otherFilterText.setText(R.string.text_filter);
        if (filter.getCategory() != null) {
            String categoryName = filter.getCategory().getName();
            categoryFilterText.setText(categoryName);
        }
        filterGoodType.setItemsText(filter.getTypeName());
        // Writing the sort key into search also fires the text listener, which stores the key and
        // calls requestCampuses again.
        search.setText(filter.getSortKey());
    }
}
