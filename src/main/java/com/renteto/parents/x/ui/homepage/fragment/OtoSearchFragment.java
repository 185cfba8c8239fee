/*
 * Shows a list of one-to-one goods below three filter bars (grade, teaching mode, category) as the
 * view of a OneToOneListPresenter. initViews reads the SearchFilter argument, wires the list and
 * listeners, applies default labels and starts the first search. Filter clicks ask the presenter
 * for options, and the callbacks showGrades, showHotWords and showCategories each build their
 * popup once, drop it below filterDivider and reveal the covering view. A selection edits the
 * shared filter field and resubmits it, and results return through showGoods, showEmpty and the
 * retry callbacks.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.adapter.OneToOneAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.OneToOneListPresenter;
import com.renteto.parents.x.ui.homepage.presenter.SearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.HomeMainView;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchOtoModelPopupWindow;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OtoSearchFragment extends BaseMvpViewFragment implements SearchListActivity.SearchFilterable, HomeMainView {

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
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.otherFilter)
    TextView otherFilter;
    @Bind(R.id.otherFilterHolder)
    LinearLayout otherFilterHolder;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    private OneToOneAdapter adapter;
    /**
     * Read from the "SEARCH_FILTER" argument; methods such as initDefaultFilters and the popup
     * listeners dereference it, so the fragment expects to be created through newInstance with a
     * non-null filter.
     */
    private SearchFilter filter;
    /**
     * Set only when showCategories receives a non-null list; while false, a category click asks
     * the presenter to load categories instead of showing a popup.
     */
    private boolean categoriesLoaded = false;
    private boolean autoLoad = true;
    /**
     * Each popup is created on its first use and reused afterwards; null means that filter has not
     * been opened yet.
     */
    private CategoryPopupWindow2 categoryPopup;
    private SearchOtoModelPopupWindow modelPopup;
    SearchNianJiPopupWindow gradePopup = null;
    /**
     * The filter label currently marked as selected by being disabled; null when none is.
     */
    private View selectedFilterView = null;


    /**
     * Creates a new OneToOneListPresenter; the casts to that type throughout this class depend on
     * presenter holding one.
     */
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * The "SEARCH_FILTER" key must match the one initViews reads, since the filter reaches the
     * fragment only through this arguments bundle.
     */
    public static OtoSearchFragment newInstance(SearchFilter filter) {
        OtoSearchFragment fragment = new OtoSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("SEARCH_FILTER", filter);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Order matters: filter must be read before initDefaultFilters, which dereferences it and
     * starts the first search, and the list needs its layout manager and adapter before any
     * results arrive.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getArguments() != null)
            filter = getArguments().getParcelable("SEARCH_FILTER");
        adapter = new OneToOneAdapter(getActivityContext());
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivityContext()));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setAdapter(adapter);
        bindListeners();
        initDefaultFilters();
    }

    //绑定监听器
    public void bindListeners() {
        //筛选：授课模式
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(otherFilterHolder).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Marks the teaching-mode label as selected before options load; the popup's
                // dismiss listener calls highlightFilter with the same view to clear it.
                highlightFilter(otherFilter);
                openModelPicker();
            }
        }));
        //筛选：分类
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterHolder).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                highlightFilter(categoryFilter);
                showCategoryPopup();
            }
        }));
        //筛选：年级
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterHolder).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                highlightFilter(locationFilter);
                openGradePicker();
            }
        }));
        // Reaching the end of the list puts the swipe layout into its loading-more state rather
        // than calling the presenter directly.
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivityContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Retry from the error or empty page shows the loading state and reloads through the
        // presenter's refresh.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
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

    //显示分类弹窗
    private void showCategoryPopup() {
        // The first click only asks the presenter for categories, and showCategories then builds
        // and shows the popup. Once a non-null list has arrived, later clicks show the existing
        // popup directly.
        if (!categoriesLoaded) {
            ((OneToOneListPresenter) presenter).loadCategories();
        } else {
            showCovering();
        }
    }

    //显示分类弹窗及遮罩层
    private void showCovering() {
        // Reached only after showCategories has created categoryPopup; passes the filter's current
        // category so the popup opens on it.
        categoryPopup.showAt(filterDivider, filter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    //加载年级列表
    private void openGradePicker() {
        ((OneToOneListPresenter) presenter).showFilterOptions(SearchListPresenter.FilterType.NianJi);

    }

    private void openModelPicker() {
        ((OneToOneListPresenter) presenter).showFilterOptions(SearchListPresenter.FilterType.ShouModel);
    }

    /**
     * Only stops the swipe layout's refresh and load-more indicators; the error page itself is
     * shown by hideRetry.
     */
    @Override
    public void showRetry() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Swaps the list for the empty-page layout in its error state, whose retry listener from
     * bindListeners calls refresh.
     */
    @Override
    public void hideRetry() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    /**
     * Changes no visibility; it only shows a short Snackbar with the no-more-results text over the
     * list.
     */
    @Override
    public void hideEmpty() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_one_to_one, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows the list and hides the empty page, then with clear true replaces the adapter's items
     * and with clear false appends them after the current ones.
     */
    @Override
    public void showGoods(List<GetOtoGoodsListResponse.Result.GetOtoGoods> data, boolean clear) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new OneToOneAdapter(getActivityContext());
            swipeTarget.setAdapter(adapter);
        } else {
            if (clear) adapter.setItems(data);
            else adapter.addItems(data);
        }
    }

    @Override
    public void onRefreshRequested() {
        ((OneToOneListPresenter) presenter).refresh();
    }

    @Override
    public void showTags(List<Object> data) {

    }

    /**
     * Fills the teaching-mode popup with the given strings: its listeners are attached only when
     * the popup is first created, while setItems replaces its entries on every call.
     */
    @Override
    public void showHotWords(List<String> data) {
        if (modelPopup == null) {
            modelPopup = new SearchOtoModelPopupWindow(getActivity());
            modelPopup.setOnModelSelectedListener(new SearchOtoModelPopupWindow.OnModelSelectedListener() {
                @Override
                public void onModelSelected(int id, String model) {
                    // The chosen mode's id is stored as a string in the filter's school field,
                    // e.g. id 3 becomes "3", before the whole filter is resubmitted; a null model
                    // name keeps the current label.
                    if (model != null) otherFilter.setText(model);
                    filter.setSchool(String.valueOf(id));
                    submitFilter();
                }
            });
            //设置popwindow的消失监听
            modelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closing the popup toggles the label the click highlighted, which re-enables
                    // it and clears selectedFilterView, and hides the covering.
                    highlightFilter(otherFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        modelPopup.setItems(data);
        modelPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);

    }

    /**
     * Sends the shared filter field, already edited by a popup listener, to the presenter's
     * updateFilter.
     */
    private void submitFilter() {
        ((OneToOneListPresenter) presenter).updateFilter(filter);
    }

    /**
     * The grade list goes into the popup's constructor, so the popup keeps the first call's list;
     * later calls reopen that same popup.
     */
    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> data) {
        if (gradePopup == null) {
            gradePopup = new SearchNianJiPopupWindow(getActivityContext(), data);
            gradePopup.setOnGradeSelectedListener(new SearchNianJiPopupWindow.OnGradeSelectedListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade grade) {
                    if (grade != null) locationFilter.setText((grade.grade_name));
                    // Choosing no grade (null) clears the filter's tag and leaves the label text
                    // as it was.
                    filter.setTag(grade == null ? null : grade.id);
                    submitFilter();
                }
            });
            //设置popwindow的消失监听
            gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        gradePopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Searches with the passed filter through applyFilter; the filter field that the popups edit
     * is not replaced by it.
     */
    @Override
    public void updateFilter(SearchFilter filter) {
        dispatchFilter(filter);
    }

    private void dispatchFilter(SearchFilter filter) {
        applyFilter(filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oto_search;
    }


    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> data) {
        // A null list leaves categoriesLoaded false, so the next category click asks the presenter
        // again.
        if (data != null) categoriesLoaded = true;
        // The first call builds the popup with its click and dismiss listeners and shows it at
        // once, answering the click that asked for categories. Later calls only refresh the
        // popup's data and selected category without showing it.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow2(getActivity(), data, new OnCategoryClickListener() {
                @Override
                public void onCategoryClick(Category c) {
                    // A null category stands for all categories: the log and the label use the
                    // all-categories strings, and the filter's category becomes null.
                    Logger.LogcatLogger.logger.info("OtoSearchFragment", c == null ? getString(R.string.text_all_level0_categories) : c.getName());
                    categoryFilter.setText(c == null ? getString(R.string.text_all_categories) : c.getName());
                    filter.setCategory(c);
                    // Dismissing before submitting runs the dismiss listener, which re-enables the
                    // label and hides the covering.
                    categoryPopup.dismiss();
                    submitFilter();
                }
            });
            //设置popwindow的消失监听
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            showCovering();
        } else {
            categoryPopup.setData(data, filter.getCategory());
        }
    }

    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> data) {

    }


    protected OneToOneListPresenter createPresenter() {
        return new OneToOneListPresenter();
    }

    /**
     * Empties the list first so the previous filter's results are not shown while the new search
     * runs, then asks the presenter to search.
     */
    @Override
    public void applyFilter(SearchFilter filter) {
        if (adapter != null) adapter.setItems(new ArrayList<GetOtoGoodsListResponse.Result.GetOtoGoods>());
        ((OneToOneListPresenter) presenter).search(filter);
    }

    /**
     * Keeps at most one label disabled as the selected one. Example: with none selected, a
     * category click disables categoryFilter; a grade click then re-enables categoryFilter and
     * disables locationFilter; the grade popup's dismiss calls this with locationFilter again,
     * which re-enables it and leaves none selected.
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

    /**
     * Resets the labels to their default texts, shows the teaching-mode bar and hides the sort
     * bar. If the argument filter already carries a category, the category label shows that
     * category's name instead of the generic text. The method ends with applyFilter, which starts
     * the first search.
     */
    private void initDefaultFilters() {
        //设置各个筛选条件默认值
        locationFilter.setText(R.string.text_nianji);
        otherFilterHolder.setVisibility(View.VISIBLE);
        sortFilterHolder.setVisibility(View.GONE);
        categoryFilter.setText(R.string.text_categories);
        otherFilter.setText(R.string.text_shoukemoshi);
        if (filter.getCategory() != null) {
            categoryFilter.setText(filter.getCategory().getName());
        }
        applyFilter(filter);
    }
}
