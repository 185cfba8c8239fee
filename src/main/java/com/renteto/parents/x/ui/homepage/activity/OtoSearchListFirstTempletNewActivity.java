/*
 * Shows one-to-one search results as a two-column staggered grid under a header that holds a
 * banner and grade, teaching-mode and category filter tabs. initView reads a SearchFilter from the
 * intent, builds the header, wires listeners, and then either starts a fresh search or restores
 * the filter labels. Every later filter change writes into the shared searchFilter and calls
 * loadGoods, which passes it to OneToOneListPresenter. The presenter answers through the view
 * callbacks, which fill the list, show empty or error pages, or open the matching popup. While a
 * popup is open, the covering view is visible and the tab that opened it is disabled.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Context;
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
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.IntentBuilder;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.OneToOneTempleteAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.OneToOneListPresenter;
import com.renteto.parents.x.ui.homepage.presenter.SearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.HomeMainView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchOtoModelPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsActivity;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 一對一搜索結果
 */

public class OtoSearchListFirstTempletNewActivity extends BaseMvpActivity implements SearchListActivity.SearchFilterable, HomeMainView {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.errorPage)
    EmptyPageLayout errorPage;
    @Bind(R.id.searchButton)
    EditText searchButton;
    /**
     * These header views are not bound by ButterKnife; initHeaderView assigns them, so they are
     * null until it runs.
     */
    EmptyPageLayout emptyPageLayout;
    LinearLayout locationFilterLayout;
    LinearLayout otherFilterLayout;
    LinearLayout sortFilterLayout;
    ImageView bannerImage;
    LinearLayout categoryFilterLayout;
    TextView sortFilterText;
    TextView locationFilterText;
    TextView otherFilterText;
    View filterDivider;
    TextView categoryFilterText;
    /**
     * Holds the link of the first banner that showBanners received. A banner click opens it only
     * when it is non-empty.
     */
    private String bannerLink;

    private CategoryPopupWindow2 categoryPopupWindow;
    private SearchOtoModelPopupWindow modelPopupWindow;
    /**
     * Becomes true once showCategories receives a non-null list. From then on a category tab click
     * shows the existing popup instead of asking the presenter to load categories.
     */
    private boolean hasCategories = false;
    /**
     * Starts true because RxTextView.textChangeEvents emits the field's current text as soon as it
     * is subscribed. Without the skip, binding the listener would set the sort key and reload the
     * goods.
     */
    private boolean skipSearchTextChange = true;

    private OneToOneTempleteAdapter oneToOneAdapter;
    /**
     * Shared state: every filter listener mutates it before calling loadGoods, and
     * onActivityResult replaces it outright.
     */
    private SearchFilter searchFilter;

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    /**
     * Puts searchFilter under "SEARCH_FILTER", the same key that initView and onActivityResult
     * read back.
     */
    public static void start(Activity activity, SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        IntentBuilder builder = new IntentBuilder().putExtra("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, OtoSearchListFirstTempletNewActivity.class);
        builder.applyTo(intent);
        NavigatorProvider.navigator.navigate(activity, intent);
    }

    @Override
    protected void initView() {
        SearchListActivity.currentMode = 3;
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());
        // The intent must carry this extra; later steps dereference searchFilter without a null
        // check.
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());

        oneToOneAdapter = new OneToOneTempleteAdapter();

        swipeTarget.setAdapter(oneToOneAdapter);
        // Must run before setupBanner and bindListeners, because both use header views that only
        // initHeaderView assigns.
        initHeaderView(swipeTarget);
        setupBanner();
        bindListeners();
        // With no search key, applyFilter starts a fresh search directly. With a key,
        // restoreFilterViews writes it into the search field. The listener bound above has already
        // skipped its first event, so that change stores the key and calls loadGoods.
        if (TextUtils.isEmpty(searchFilter.getSortKey())) {
            applyFilter(searchFilter);
        } else {
            restoreFilterViews();
        }
    }

    public void setupBanner() {
        ViewGroup.LayoutParams layoutParams = bannerImage.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth((Context) getActivity());
        // Gives the banner a 75:28 aspect ratio. Multiplying before dividing keeps precision: a
        // width of 1080 gives 30240 / 75 = 403 after integer division.
        layoutParams.height = layoutParams.width * 28 / 75;
        bannerImage.setLayoutParams(layoutParams);
        ViewUtils.setVisibleOrGone(bannerImage, HomeLayoutConfig.isTemplet001Visible());
    }

    private void initHeaderView(RecyclerView recyclerView) {
        // The view is inflated against the RecyclerView for its layout params but not attached to
        // it; the adapter shows it as the list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.oto_list_head, recyclerView, false);
        oneToOneAdapter.setHeaderView(headerView);
        emptyPageLayout = headerView.findViewById(R.id.emptyPage);
        bannerImage = headerView.findViewById(R.id.ivRrecommend);
        locationFilterLayout = headerView.findViewById(R.id.locationFilterHolder);
        otherFilterLayout = headerView.findViewById(R.id.otherFilterHolder);
        sortFilterLayout = headerView.findViewById(R.id.sortFilterHolder);
        categoryFilterLayout = headerView.findViewById(R.id.categoryFilterHolder);

        locationFilterText = headerView.findViewById(R.id.locationFilter);
        otherFilterText = headerView.findViewById(R.id.otherFilter);
        sortFilterText = headerView.findViewById(R.id.sortFilter);
        categoryFilterText = headerView.findViewById(R.id.categoryFilter);
        filterDivider = headerView.findViewById(R.id.filterDivider);
    }


    public void bindListeners() {
        // Each text change after the first toggles the two search fields, stores the text as the
        // sort key and reloads the goods with the filter as it stands.
        addSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(this.search).subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textViewTextChangeEvent) {
                onTextChanged(textViewTextChangeEvent);
            }

            public void onTextChanged(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                // The first text change event is skipped
                if (skipSearchTextChange) {
                    skipSearchTextChange = false;
                    return;
                }
                // When the text is empty, the searchButton field with its hint takes the place of
                // the search field; any text shows the search field instead.
                if (TextUtils.isEmpty(event.text().toString())) {
                    searchButton.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                } else {
                    searchButton.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                }
                searchFilter.setSortKey(event.text().toString());
                loadGoods();
            }
        }));

        // A click on searchButton or on search opens SearchActivity with the current filter. Both
        // clicks first pass through CategoryUtils.throttleTransformer.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(searchButton).
                compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onClick(aVoid);
            }

            public void onClick(Void v) {
                SearchActivity.launchWithHiddenView(OtoSearchListFirstTempletNewActivity.this, searchFilter, true);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search).
                compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onClick(aVoid);
            }

            public void onClick(Void v) {
                SearchActivity.launchWithHiddenView(OtoSearchListFirstTempletNewActivity.this, searchFilter, true);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(bannerImage).
                compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onClick(aVoid);
            }

            public void onClick(Void v) {
                // bannerLink stays null until showBanners delivers a banner, so an early click
                // does nothing.
                if (!TextUtils.isEmpty(bannerLink)) {
                    WebClientActivity.startFromActivity(getActivity(), "", bannerLink, false);
                }
            }
        }));

        // Each filter tab toggles its own selected state before asking the presenter for options.
        // The matching popup's dismiss listener toggles it back.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(otherFilterLayout).
                compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onClick(aVoid);
            }

            public void onClick(Void v) {
                toggleFilterSelected(otherFilterText);
                showModelFilter();
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterLayout).
                compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onClick(aVoid);
            }

            public void onClick(Void v) {
                toggleFilterSelected(categoryFilterText);
                onCategoryFilterClick();
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterLayout).
                compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onClick(aVoid);
            }

            public void onClick(Void v) {
                toggleFilterSelected(locationFilterText);
                showNianJiFilter();
            }
        }));

        oneToOneAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The adapter must hand back a GetOtoGoods for every item, since the data is cast
                // without a check.
                GetOtoGoodsListResponse.Result.GetOtoGoods oneToOneItem = (GetOtoGoodsListResponse.Result.GetOtoGoods) data;
                OneToOneDetailsActivity.start(getActivity(),oneToOneItem.oto_id);
            }
        });
        errorPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {

            @Override
            public void onRetry() {
                // The loading state is shown before the refresh request is made.
                showLoading();
                ((OneToOneListPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OneToOneListPresenter) presenter).refresh();
            }
        });


        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((OneToOneListPresenter) presenter).loadMore();
            }
        });
    }

    private void showNianJiFilter() {
        ((OneToOneListPresenter)presenter).showFilterOptions(SearchListPresenter.FilterType.NianJi);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oto_new_list;
    }


    protected OneToOneListPresenter providePresenter() {
        return new OneToOneListPresenter();
    }

    private View headerView;
    SearchNianJiPopupWindow nianJiPopupWindow = null;

    private View selectedFilterView = null;

    private void showModelFilter() {
        ((OneToOneListPresenter) presenter).showFilterOptions(SearchListPresenter.FilterType.ShouModel);
    }


    @Override
    public void showRetry() {
        // Only stops the refresh and load-more indicators; it shows no retry view.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        // Shows the empty state inside the list header, so the filter tabs stay usable.
        emptyPageLayout.setVisibility(View.VISIBLE);
        emptyPageLayout.showEmpty();
    }

    @Override
    public void showEmpty() {
        // Hides the whole list container and shows the error state on errorPage. showGoods
        // reverses this.
        swipeToLoadLayout.setVisibility(View.GONE);

        errorPage.setVisibility(View.VISIBLE);
        errorPage.showError();
    }

    @Override
    public void hideEmpty() {
        // Shows a short no-more-results message over the list instead of changing any view's
        // visibility.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_one_to_one, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> banners) {
        // Only the first banner is used. An empty list leaves both the image and bannerLink
        // unchanged, and the default image serves as placeholder and error image.
        if (!banners.isEmpty()) {
            ImageLoader.load(
                    ParentApplication.getApplication(),
                    banners.get(0).img,
                    bannerImage, new RequestOptions().placeholder(R.mipmap.oto_banner_default).error(R.mipmap.oto_banner_default));
            bannerLink = banners.get(0).link;
        }
    }


    private void onCategoryFilterClick() {
        // The first click asks the presenter for categories, and showCategories then builds and
        // opens the popup. Later clicks reopen the same popup.
        if (!hasCategories) {
            ((OneToOneListPresenter) presenter).loadCategories();
        } else {
            showCategoryPopup();
        }
    }

    private void showCategoryPopup() {
        // Anchors the popup under the filter divider with the current category preselected. The
        // covering view is shown until the popup's dismiss listener hides it again.
        categoryPopupWindow.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void showGoods(List<GetOtoGoodsListResponse.Result.GetOtoGoods> goods, boolean isRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPageLayout.setVisibility(View.GONE);
        errorPage.setVisibility(View.GONE);
        // A refresh replaces the adapter's items, while a load-more page is appended to them. In
        // both cases the list is shown and both empty and error pages are hidden.
        if (isRefresh) {
            oneToOneAdapter.setItems(goods);
        } else {
            oneToOneAdapter.addItems(goods);
        }
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        // With a null list the popup is still built, but hasCategories stays false, so the next
        // tab click requests categories again.
        if (categories != null) {
            hasCategories = true;
        }
        // Only the first call creates and opens the popup. Later calls just swap in the new data
        // without opening it.
        if (categoryPopupWindow == null) {
            categoryPopupWindow = new CategoryPopupWindow2(this, categories, new OnCategoryClickListener() {
                @Override
                public void onCategoryClick(Category category) {
                    // A null category means "all": it is logged and labelled with the
                    // all-categories strings, and the filter's category is set to null.
                    Logger.Holder.logger.info("OtoSearchListFirstTempletActivity", category == null ?
                            getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilterText.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    categoryPopupWindow.dismiss();
                    loadGoods();
                }
            });
            // Runs however the popup closes, including after a selection, so the tab is re-enabled
            // and the covering view is hidden each time.
            categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterSelected(categoryFilterText);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopupWindow.setData(categories, searchFilter.getCategory());
        }
    }

    @Override
    public void onRefreshRequested() {
        ((OneToOneListPresenter) presenter).refresh();
    }

    /*===================================================== SearchFilterable ==================================================*/

    @Override
    public void applyFilter(SearchFilter searchFilter) {
        // Clears the old results before the search so they do not stay visible while the new ones
        // load. The null check covers calls made before initView has created the adapter.
        if (oneToOneAdapter != null) {
            oneToOneAdapter.setItems(new ArrayList<>());
        }
        ((OneToOneListPresenter) presenter).search(searchFilter);
    }

    /**
     * Unlike applyFilter, this keeps the current items and hands the shared searchFilter to the
     * presenter's updateFilter.
     */
    private void loadGoods() {
        ((OneToOneListPresenter) presenter).updateFilter(searchFilter);
    }

    /*===================================================== HomeMainView ==================================================*/
    @Override
    public void showHotWords(List<String> hotWords) {
        // The popup is created once and reused. Its items are replaced on every call before it is
        // shown.
        if (modelPopupWindow == null) {
            modelPopupWindow = new SearchOtoModelPopupWindow(this);
            modelPopupWindow.setOnModelSelectedListener(new SearchOtoModelPopupWindow.OnModelSelectedListener() {
                @Override
                public void onModelSelected(int model, String text) {
                    // A null text keeps the current label, but the school filter is still set, for
                    // example model 2 becomes "2".
                    if (text != null) {
                        otherFilterText.setText(text);
                    }
                    searchFilter.setSchool(String.valueOf(model));
                    loadGoods();
                }
            });

            modelPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterSelected(otherFilterText);
                    covering.setVisibility(View.GONE);
                }
            });
        }

        modelPopupWindow.setItems(hotWords);
        modelPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTags(List<Object> tags) {
        // NA
    }

    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades) {
        // The grade list is passed in only when the popup is first created. Later calls reopen the
        // same popup without passing in the new grades.
        if (nianJiPopupWindow == null) {
            nianJiPopupWindow = new SearchNianJiPopupWindow(getActivity(), grades);
            nianJiPopupWindow.setOnGradeSelectedListener(new SearchNianJiPopupWindow.OnGradeSelectedListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    if (grade != null) {
                        locationFilterText.setText(grade.grade_name);
                    }

                    // A null grade clears the tag but leaves the grade label showing its last
                    // text.
                    searchFilter.setTag(grade == null ? null : grade.id);
                    loadGoods();
                }
            });

            nianJiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterSelected(locationFilterText);
                    covering.setVisibility(View.GONE);
                }
            });
        }

        nianJiPopupWindow.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateFilter(SearchFilter searchFilter) {
        // Routes through dispatchFilter to applyFilter, so the list is cleared and a fresh search
        // is run with the given filter.
        dispatchFilter(searchFilter);
    }

    private void dispatchFilter(SearchFilter searchFilter) {
        applyFilter(searchFilter);
    }


    /**
     * Keeps at most one tab disabled as the selected one. Example: tapping location disables it,
     * then tapping category re-enables location and disables category, and tapping category again
     * re-enables it and clears the selection. The dismiss listeners call this same method to undo
     * the tap.
     */
    private void toggleFilterSelected(View view) {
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



    /*=================================================== Override Activity  ===================================================*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled. In that case data must carry a
        // SearchFilter, which replaces the current one before the labels are restored and the
        // goods reloaded.
        if (requestCode == 3) {
            if (resultCode == 4) {
                searchFilter = data.getParcelableExtra("SEARCH_FILTER");
                restoreFilterViews();
                loadGoods();
            }
        }
    }

    private void restoreFilterViews() {
        // Every tab label is first reset to its default text, so nothing from an earlier filter is
        // left before the filter's own values are applied.
        locationFilterText.setText(R.string.text_nianji);
        otherFilterLayout.setVisibility(View.VISIBLE);
        sortFilterLayout.setVisibility(View.GONE);
        categoryFilterText.setText(R.string.text_categories);
        searchButton.setHint(R.string.hint_search_one_to_one);
        otherFilterText.setText(R.string.text_shoukemoshi);
        if (searchFilter.getCategory() != null) categoryFilterText.setText(searchFilter.getCategory().getName());
        filterGoodType.setItemsText(searchFilter.getTypeName());
        // Setting the text fires the search listener, which stores the text as the sort key and
        // calls loadGoods.
        search.setText(searchFilter.getSortKey());
    }

}
