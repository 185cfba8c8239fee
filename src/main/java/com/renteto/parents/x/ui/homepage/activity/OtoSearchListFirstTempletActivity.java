/*
 * Shows a searchable, filterable list of one-to-one goods in a RecyclerView inside a
 * pull-to-refresh and load-more layout. It also shows a filter bar whose grade, category and mode
 * entries each open a popup. Every filter change writes into one shared SearchFilter and then asks
 * the OneToOneListPresenter to reload. The presenter answers through the view callbacks here, such
 * as showGoods, showBanners, showCategories, showHotWords and showGrades. initView must read the
 * SEARCH_FILTER extra before bindListeners and the first load, because every handler dereferences
 * that filter. selectedFilterView and the covering overlay track which filter popup is open, and
 * each popup's dismiss listener undoes both.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.OneToOneAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.OneToOneListPresenter;
import com.renteto.parents.x.ui.homepage.presenter.SearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.HomeMainView;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchOtoModelPopupWindow;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OtoSearchListFirstTempletActivity  extends BaseMvpActivity implements SearchListActivity.SearchFilterable,HomeMainView{

    /**
     * These fields are filled by the generated ViewBinder before initView runs and are null again
     * after unbind.
     */
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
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
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    /**
     * Holds the link of the first banner from showBanners. The banner image click opens it only
     * when it is non-empty.
     */
    private String bannerLink;
    private CategoryPopupWindow2 categoryPopup;
    private SearchOtoModelPopupWindow otoModelPopup;
    private OneToOneAdapter adapter;
    private SearchFilter filter;
    /**
     * Stays false until showCategories receives a non-null list. Until then, a tap on the category
     * filter asks the presenter to load categories instead of opening the popup.
     */
    private boolean categoryLoaded = false;
    /**
     * Starts true so the first text-change event is skipped. RxTextView emits the current text as
     * soon as it is subscribed, so without this flag binding the listener would itself reload the
     * goods.
     */
    private boolean ignoreTextChange = true;
   // 年级
    SearchNianJiPopupWindow nianJiPopup=null;
    /**
     * The filter label currently shown as selected by being disabled, or null when none is.
     */
    private View selectedFilterView = null;

   @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        // Writes a static field of SearchListActivity, so the value is visible to every reader of
        // that class, not just this screen.
        SearchListActivity.currentMode=3;
        ViewUtils.setVisibleOrGone(ivRrecommend,HomeLayoutConfig.isTemplet001Visible());
        //设置搜索框默认提示语
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());

        Intent intent = getIntent();
        // The launching intent must carry this extra. filter is dereferenced just below and in
        // every handler, so a missing extra fails at the sort-key check.
        filter = intent.getParcelableExtra("SEARCH_FILTER");

        adapter = new OneToOneAdapter(getContext());
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setAdapter(adapter);

        bindListeners();
        // With no sort key, applyFilter clears the list and starts a fresh search. Otherwise
        // resetFilterViews writes the key into the search box. Because the skip flag was already
        // spent on the subscribe-time event, that setText reaches the text listener, which stores
        // the key and calls reloadGoods.
        if (TextUtils.isEmpty(filter.getSortKey())) {
            applyFilter(filter);
        }else{
            resetFilterViews();
        }
    }

    public void bindListeners() {

        // After the skipped first event, empty text swaps the plain searchButton back in, and
        // non-empty text shows the editable search box instead. Either way, the text becomes the
        // filter's sort key and the goods are reloaded.
        addSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                } else {
                    if (TextUtils.isEmpty(event.text().toString())) {
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    filter.setSortKey(event.text().toString());
                    reloadGoods();
                }
            }
        }));

        // Taps on either search view open SearchActivity with the current filter. CategoryUtils'
        // throttle transformer drops rapid repeat taps.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(searchButton).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.launchWithHiddenView(OtoSearchListFirstTempletActivity.this,filter,true);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.launchWithHiddenView(OtoSearchListFirstTempletActivity.this,filter,true);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(ivRrecommend).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (!TextUtils.isEmpty(bannerLink)) {
                    WebClientActivity.startFromActivity(getContext(),"",bannerLink,false);
                }
            }
        }));

        // Each filter holder first toggles its label's selected state and then only asks the
        // presenter for options. The popup itself opens later, from the presenter's view callback.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(otherFilterHolder).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toggleFilterSelection(otherFilter);
                showShouModelFilter();
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterHolder).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toggleFilterSelection(categoryFilter);
                toggleCategoryFilter();
            }
        }));


        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterHolder).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                toggleFilterSelection(locationFilter);
                showNianJiFilter();
            }
        }));

        // Reaching the end of the list switches the layout into loading-more, which runs the
        // OnLoadMoreListener set below and so calls presenter.loadMore.
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getContext()) {
            @Override
            protected void onLoadMore() {//上拉加载
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Shows the loading state before the refresh so the retry page does not stay idle
                // while the request runs.
                showLoading();
                ((OneToOneListPresenter)presenter).refresh();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() { //下啦刷新
            @Override
            public void onRefresh() {
                ((OneToOneListPresenter)presenter).refresh();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() { //上拉加载
                ((OneToOneListPresenter)presenter).loadMore();
            }
        });
    }
    private void showNianJiFilter()
    {
        ((OneToOneListPresenter)presenter).showFilterOptions(SearchListPresenter.FilterType.NianJi);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_otolist;
    }

    protected OneToOneListPresenter createPresenter() {
        return new OneToOneListPresenter();
    }
    private void showShouModelFilter()
    {
        ((OneToOneListPresenter)presenter).showFilterOptions(SearchListPresenter.FilterType.ShouModel);
    }
    /**
     * Only stops the refresh and load-more indicators and leaves the list visible.
     */
    @Override
    public void showRetry() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    /**
     * Replaces the list with the empty page in its error state.
     */
    @Override
    public void hideRetry() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    /**
     * Only shows a short message and leaves the current list in place.
     */
    @Override
    public void hideEmpty() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_one_to_one, Snackbar.LENGTH_SHORT).show();
    }
    private void toggleCategoryFilter()
    {
        // The first tap only triggers loadCategories. The popup then appears from showCategories,
        // and later taps open the existing popup directly.
        if(!categoryLoaded){
            ((OneToOneListPresenter)presenter).loadCategories();
        }else{
            showCategoryPopup();
        }
    }
    /**
     * Assumes categoryPopup exists, which holds because this path is reached only after
     * showCategories built it. The covering overlay stays visible until the popup's dismiss
     * listener hides it.
     */
    private void showCategoryPopup() {
        categoryPopup.showAt(filterDivider, filter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }
    @Override
    public void showGoods(List<GetOtoGoodsListResponse.Result.GetOtoGoods> goods, boolean refresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);

        // refresh true replaces the adapter's items (a pull-to-refresh or a new search). false
        // appends them as the next page. The null branch creates an adapter without adding this
        // batch.
        if (adapter == null) {
            adapter = new OneToOneAdapter(getContext());
            swipeTarget.setAdapter(adapter);
        } else if (refresh) {
            adapter.setItems(goods);
        } else {
            adapter.addItems(goods);
        }
    }
    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> banner) {
        // banner must not be null. An empty list keeps the previous image and link, and a
        // non-empty one uses only its first entry, falling back to the default image while loading
        // and on error.
        if (!banner.isEmpty()) {
            ImageLoader.loadImage(ParentApplication.getApplication(), banner.get(0).img, ivRrecommend, new RequestOptions().placeholder(R.mipmap.oto_banner_default).error(R.mipmap.oto_banner_default));
            bannerLink = banner.get(0).link;
        }
    }
    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        // A null list leaves categoryLoaded false, so the next tap requests categories again.
        if (categories != null) {
            categoryLoaded = true;
        }
        // The first call builds the popup and opens it at once, because this call is the reply to
        // a tap. Later calls only swap in the new data with the current category preselected and
        // do not open it.
        if(categoryPopup == null){
            categoryPopup = new CategoryPopupWindow2(this, categories, new OnCategoryClickListener() {
                @Override
                public void onCategoryClick(Category category) {
                    // A null category stands for "all": the label reads the all-categories text
                    // and the filter's category is cleared.
                    Logger.Holder.logger.info("OtoSearchListFirstTempletActivity",category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    filter.setCategory(category);
                    categoryPopup.dismiss();
                    reloadGoods();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The tap already selected categoryFilter, so toggling it again re-enables it.
                    // For example, selectedFilterView == categoryFilter becomes enabled and null.
                    // The same pattern closes the mode and grade popups.
                    toggleFilterSelection(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        }else{
            categoryPopup.setData(categories, filter.getCategory());
        }
    }
    @Override
    public void refreshData() {
        ((OneToOneListPresenter)presenter).refresh();
    }
    @Override
    public void applyFilter(SearchFilter filter) {
        // Replaces the shared filter rather than editing it, empties the list at once, and starts
        // a new search. reloadGoods instead sends the edited filter through updateFilter.
        this.filter = filter;
        if(adapter!=null){
            adapter.setItems(new ArrayList<GetOtoGoodsListResponse.Result.GetOtoGoods>());
        }
        ((OneToOneListPresenter)presenter).search(filter);
    }
    private void reloadGoods() {
        ((OneToOneListPresenter)presenter).updateFilter(filter);
    }
    @Override
    public void showHotWords(List<String> items) {
        // The mode popup is created once, but it receives the new items every time it is shown.
        if (otoModelPopup == null) {
            otoModelPopup = new SearchOtoModelPopupWindow(this);
            otoModelPopup.setOnModelSelectedListener(new SearchOtoModelPopupWindow.OnModelSelectedListener() {
                @Override
                public void onModelSelected(int position, String model) {
                    if (model != null) {
                        otherFilter.setText(model);
                    }
                    // The school field stores the selected index as a string, not the model text.
                    // For example, position 2 gives "2". A null model still updates the filter but
                    // leaves the label unchanged.
                    filter.setSchool(String.valueOf(position));
                    reloadGoods();
                }
            });
            otoModelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterSelection(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        otoModelPopup.setItems(items);
        otoModelPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }
    // 显示年级下拉框
    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> items) {
        if(nianJiPopup==null)
        {
            nianJiPopup=new SearchNianJiPopupWindow(getContext(),items);
            nianJiPopup.setOnGradeSelectedListener(new SearchNianJiPopupWindow.OnGradeSelectedListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade model) {
                    if (model != null) {
                        locationFilter.setText(model.grade_name);
                    }
                    // A null grade clears the tag.
                    filter.setTag(model == null ? null : model.id);
                    reloadGoods();
                }
            });
            nianJiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterSelection(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        nianJiPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }
    @Override
    public void showTags(List<Object> items) {

    }

    @Override
    public void onRefreshRequested() {
        ((OneToOneListPresenter) presenter).refresh();
    }

    /**
     * An external filter update goes through applyFilter, so it clears the list and runs a full
     * search rather than an incremental reload.
     */
    @Override
    public void updateFilter(SearchFilter filter) {
        applySearchFilter(filter);
    }
    private void applySearchFilter(SearchFilter filter){
        applyFilter(filter);
    }

    // Marks the tapped filter as selected; tapping it again clears the selection
    private void toggleFilterSelection(View view) {
        // Selecting another filter while one is selected moves the selection. For example, with
        // categoryFilter selected, tapping the grade holder re-enables categoryFilter and disables
        // locationFilter.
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
        // Only request code 3 with result code 4 is handled. data must carry a new SEARCH_FILTER,
        // which replaces the shared filter before the views are reset and the goods reloaded.
        if (requestCode == 3 && resultCode == 4) {
            filter = data.getParcelableExtra("SEARCH_FILTER");
            resetFilterViews();
            reloadGoods();
        }
    }

    /**
     * Restores the default label texts first, then overlays the filter's category name, type name
     * and sort key. The order matters: a set category must overwrite the default category label
     * written just before it.
     */
    private void resetFilterViews() {

        locationFilter.setText(R.string.text_nianji);
                otherFilterHolder.setVisibility(View.VISIBLE);
                sortFilterHolder.setVisibility(View.GONE);
                categoryFilter.setText(R.string.text_categories);
                searchButton.setHint(R.string.hint_search_one_to_one);
                otherFilter.setText(R.string.text_shoukemoshi);
                if (filter.getCategory() != null) {
                    categoryFilter.setText(filter.getCategory().getName());
                }
                filterGoodType.setItemsText(filter.getTypeName());
                // Setting the sort key here raises a text-change event once the skip flag is
                // spent, so the listener may also store the key and reload.
                search.setText(filter.getSortKey());

    }

}
