/*
 * Shows a searchable, filterable list of campuses with a pull-to-refresh list, an optional banner
 * and three drop-down filters for sort, category and location. Each click or text change edits one
 * shared SearchFilter and hands it to the CampusListPresenter through requestSearch. The presenter
 * answers through the CampusSearchView callbacks (showCampuses, showCategories, showRegion,
 * showBanners and the empty and retry states). Category and region popups are built lazily, the
 * first time their data arrives, and then reused. highlightFilter must be called on both open and
 * dismiss so the filter labels stay paired.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.CampusAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CampusListPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusSearchView;
import com.renteto.parents.x.ui.homepage.widget.NearbyRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SortRulesPopup;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.app.utils.ImageUtils;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class CampusSearchListFirstTempletActivity extends BaseMvpActivity implements SearchListActivity.SearchFilterable, CampusSearchView {

    @Bind(R.id.ivRrecommend)
    ImageView ivRrecommend;
    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;
    @Bind(R.id.locationFilter)
    TextView locationFilter;
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.otherFilter)
    TextView otherFilter;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.otherFilterHolder)
    LinearLayout otherFilterHolder;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * The live filter for every request. The popups change it in place, while applyFilter2 and
     * onActivityResult swap in a new instance. It must be non-null before refreshFilterViews or
     * any listener runs.
     */
    private SearchFilter searchFilter;
    private SortRulesPopup sortPopup;
    private CategoryPopupWindow2 categoryPopup;
    private NearbyRegionPopupWindow locationPopup;
    private CampusAdapter adapter;

    // The first text change event is ignored
    private boolean skipNextSearch = true;
    /**
     * Becomes true only when showCategories receives a non-null list. A null list leaves it false,
     * so the next category click asks the presenter again.
     */
    private boolean categoryLoaded = false;
    /**
     * Region data cached per search type, so switching the type from the filter loads that type's
     * regions again instead of reusing another type's.
     */
    private Map<Integer, SearchRegionResponse.Result> regionCache = new HashMap<>();
    /**
     * Link of the first banner returned by showBanners. The banner click does nothing while it is
     * null or empty.
     */
    private String bannerLink;
    /**
     * The filter label that is currently disabled to mark it as open. Null means no filter is
     * marked.
     */
    private View selectedFilterView = null;



    /**
     * Each call builds a new CampusListPresenter through createPresenter, which a subclass may
     * override to supply its own presenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        // Static state shared with SearchListActivity, set each time this view is initialised.
        SearchListActivity.currentMode = 2;
        ViewUtils.setVisibleOrGone(ivRrecommend, HomeLayoutConfig.isTemplet001Enabled());
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());


        // Taken from the launching Intent before bindEvents and refreshFilterViews, because both
        // read searchFilter.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        bindEvents();
        refreshFilterViews();
    }



    /**
     * Subscribes every click, text and list event, adding each through addSubscription. The sort,
     * category and location clicks first toggle the label highlight and then open or load their
     * popup.
     */
    public void bindEvents() {
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(sortFilterHolder).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                highlightFilter(sortFilter);
                showSortPopup();
            }
        }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(ivRrecommend).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!TextUtils.isEmpty(bannerLink)) {
                    WebClientActivity.startFromActivity(CampusSearchListFirstTempletActivity.this.getActivityContext(), "", bannerLink, false);
                }
            }
        }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterHolder).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                highlightFilter(categoryFilter);
                toggleCategoryFilter();
            }
        }));
        addSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                // The text subscription delivers the current text at once, and the flag absorbs
                // that first value. Later values, including the one caused by search.setText in
                // refreshFilterViews, run a search.
                if (skipNextSearch) {
                    skipNextSearch = false;
                } else {
                    if (TextUtils.isEmpty(event.text().toString())) {
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    // The typed text is stored with setSortKey, not setKeyword; refreshFilterViews
                    // reads it back with getSortKey.
                    searchFilter.setSortKey(event.text().toString());
                    requestSearch();
                }
            }
        }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(searchButton).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.launchWithHiddenView(CampusSearchListFirstTempletActivity.this, searchFilter, true);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.launchWithHiddenView(CampusSearchListFirstTempletActivity.this, searchFilter, true);
            }
        }));


        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterHolder).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                highlightFilter(locationFilter);
                toggleLocationFilter();
            }
        }));
        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(swipeTarget).compose(CategoryUtils.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleTransformer()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent adapterViewItemClickEvent) {
                // The adapter item is cast to a Campus and only its id is passed on, so the
                // adapter must hold Campus items only.
                CampusDetailActivity.startWithActivity(getActivityContext(), ((SearchCampusResponse.Result.Campus) adapter.getItem(adapterViewItemClickEvent.position())).id);
            }
        }));
        // When the scroll listener reports the end of the list, it only switches the layout into
        // loading-more. The layout's OnLoadMoreListener below then calls presenter.loadMore.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.ListScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Retry from the empty page shows the loading state and reloads from the start with the
        // current filter.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                beginLoading();
                ((CampusListPresenter) presenter).reloadCampuses();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CampusListPresenter) presenter).reloadCampuses();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CampusListPresenter) presenter).loadMore();
            }
        });
    }


    /**
     * The popup is created once with the sort rules for the current search type. Later opens
     * refresh those rules because the search type can change between opens. It drops below
     * filterDivider while covering dims the list, and the dismiss listener undoes both the
     * highlight and the covering.
     */
    private void showSortPopup() {
        if (sortPopup == null) {
            sortPopup = new SortRulesPopup(
                    getActivityContext(),
                    AppConstants.teacherSortFilters.get(searchFilter.getSearchType())
            );
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            sortPopup.setOnSortRuleSelectedListener(new SortRulesPopup.OnSortRuleSelectedListener() {
                @Override
                public void onSortRuleSelected(String key, String value) {
                    sortFilter.setText(value);
                    searchFilter.setSubType(key);
                    requestSearch();
                }
            });
        } else {
            sortPopup.updateRules(AppConstants.teacherSortFilters.get(searchFilter.getSearchType()));
        }
        sortPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * The first click only asks the presenter for categories, and showCategories then opens the
     * popup. Later clicks open the existing popup directly.
     */
    private void toggleCategoryFilter() {
        if (!categoryLoaded) {
            ((CampusListPresenter) presenter).loadCategories();
        } else {
            showCategoryPopup();
        }
    }

    /**
     * Requires categoryPopup to exist, which is only true after showCategories has run once.
     */
    private void showCategoryPopup() {
        categoryPopup.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * A cached region for the current search type opens the popup at once. Otherwise loadRegions
     * is called, and showRegion caches the result and opens the popup.
     */
    private void toggleLocationFilter() {
        if (regionCache.get(searchFilter.getSearchType()) != null) {
            showLocationPopup();
        } else {
            ((CampusListPresenter) presenter).loadRegions(searchFilter);
        }
    }

    /**
     * Requires locationPopup, which showRegion creates. The popup is refilled with the region for
     * the current search type each time it opens.
     */
    private void showLocationPopup() {
        locationPopup.setRegion(regionCache.get(searchFilter.getSearchType()));
        locationPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_campuslist;
    }


    protected CampusListPresenter createPresenter() {
        return new CampusListPresenter();
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        if (categories != null) {
            categoryLoaded = true;
        }
        // Only the first response builds and shows the popup. A later response just replaces its
        // data and keeps the selected category, without showing it again.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow2(this, categories, new OnCategoryClickListener() {
                @Override
                public void onCategoryClick(Category category) {
                    // A null category means "all". The log uses the all-level-0 text while the
                    // label uses the all-categories text.
                    Logger.Holder.logger.info(
                            "CampusSearchListFirstTempletActivity",
                            category == null ? getString(R.string.text_all_level0_categories) : category.getName()
                    );
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    categoryPopup.dismiss();
                    requestSearch();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopup.setData(categories, searchFilter.getCategory());
        }
    }

    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> data) {
        // Only the first banner is used. An empty list leaves the placeholder image and bannerLink
        // unchanged.
        if (!data.isEmpty()) {
            ImageUtils.load(ParentApplication.getApplication(), data.get(0).img, ivRrecommend, new RequestOptions().error(R.mipmap.campus_banner_default));
            bannerLink = data.get(0).link;
        }
    }

    @Override
    public void showRegion(SearchRegionResponse.Result region) {
        // A null region is not cached, so the next location click triggers loadRegions again, but
        // the popup below is still shown.
        if (region != null) {
            regionCache.put(searchFilter.getSearchType(), region);
        }
        if (locationPopup == null) {
            locationPopup = new NearbyRegionPopupWindow(
                    this,
                    region,
                    new NearbyRegionPopupWindow.OnRegionSelectedListener() {
                        @Override
                        public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                            // Choosing no district keeps the old label text but clears the
                            // district in the filter by passing null.
                            if (region != null) {
                                locationFilter.setText(region.district_name);
                            }
                            searchFilter.setTeacherFilter(region == null ? null : region.district_id);
                            requestSearch();
                        }

                        @Override
                        public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                            // Clearing the distance resets the label to the whole-city text and
                            // removes the campus filter from searchFilter.
                            locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                            searchFilter.setCampusFilter(distance == null ? null : distance.id);
                            requestSearch();
                        }

                        @Override
                        public void onCampusSelected(SearchRegionResponse.Result.Distance campus) {
                            searchFilter.setKeyword(campus.campus_id);
                            requestSearch();
                        }
                    }
            );
            locationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        // Runs on every region response, so each loadRegions result opens the popup even when it
        // was already built.
        showLocationPopup();
    }

    /**
     * All filter changes reach the presenter through this single call. The activity waits for the
     * presenter's callbacks instead of loading data itself.
     */
    private void requestSearch() {
        ((CampusListPresenter) presenter).setFilter(searchFilter);
    }

    @Override
    public void showCampuses(List<SearchCampusResponse.Result.Campus> campuses, boolean refresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first response creates the adapter whatever the refresh flag says. After that,
        // refresh replaces the rows and scrolls to the top, and false appends a page.
        if (adapter == null) {
            adapter = new CampusAdapter(campuses);
            swipeTarget.setAdapter(adapter);
        } else {
            if (refresh) {
                adapter.setItems(campuses);
                swipeTarget.setSelection(0);
            } else {
                adapter.addItems(campuses);
            }
        }
    }

    @Override
    public void applyFilter(final SearchFilter filter) {
        applyFilter2(filter);
    }
    /**
     * Replaces the filter, clears the list, asks the presenter for fresh campuses, then redraws
     * the filter labels from the new filter.
     */
    private void applyFilter2(final SearchFilter copiedFilter){
            searchFilter = copiedFilter;
            updateFilter(copiedFilter);
            refreshFilterViews();
    }

    /**
     * Stops both the refresh and load-more spinners and leaves the current list visible.
     */
    @Override
    public void showRetry() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Hides the list and shows the empty page in its error style. onRetry on that page starts a
     * full reload.
     */
    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    /**
     * Hides the list and shows the empty page in its empty style.
     */
    @Override
    public void hideRetry() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    /**
     * Keeps the list as it is and only shows a short notice that there are no more campuses.
     */
    @Override
    public void hideEmpty() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_campuses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void updateFilter(SearchFilter filter) {
        // Clearing the rows first keeps the old results from staying on screen while the new
        // filter loads. Before the first response there is no adapter to clear.
        if (adapter != null) {
            adapter.setItems(null);
        }
        ((CampusListPresenter) presenter).refreshCampuses(filter);
    }

    /**
     * Each filter click and popup dismiss calls this once, so opening and closing the same filter
     * returns its label to enabled. Example: a sort click disables sortFilter; dismissing the
     * popup calls it again with sortFilter and re-enables it. Passing another view instead
     * re-enables the old one and disables the new one.
     */
    private void highlightFilter(View view) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pair requestCode 3 with resultCode 4 is handled, and it requires data to carry
        // a SEARCH_FILTER extra.
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            refreshFilterViews();
            requestSearch();
        }
    }

    /**
     * Resets every label to its default text before applying the values held in searchFilter. This
     * lets the method be reused after any change to the filter.
     */
    private void refreshFilterViews() {
        locationFilter.setText(R.string.text_position);
        tvClassDate.setVisibility(View.GONE);
        otherFilterHolder.setVisibility(View.GONE);
        sortFilterHolder.setVisibility(View.VISIBLE);

        categoryFilter.setText(R.string.text_categories);
        sortFilter.setText(R.string.text_smart_sorting);
        searchButton.setHint(R.string.hint_search_campus);
        otherFilter.setText(R.string.text_filter);

        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }
        filterGoodType.setItemsText(searchFilter.getTypeName());
        // With no sort key the list is reloaded here. Otherwise the setText below changes the
        // search text, and the text-change subscription calls requestSearch.
        if (TextUtils.isEmpty(searchFilter.getSortKey())) {
            ((CampusListPresenter) presenter).reloadCampuses();
        }
        search.setText(searchFilter.getSortKey());
    }


}
