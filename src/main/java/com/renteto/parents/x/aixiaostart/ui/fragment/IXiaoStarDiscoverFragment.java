/*
 * Shows the discover page: a merchant header, a category grid of page functions and a list of the
 * child's homework with a header view above it. onViewCreated sets up the list, inflates that
 * header, wires listeners and calls refreshHeader. refreshHeader asks the presenter to load and
 * refresh, and fills the header from preferences. Results arrive through showFunctions and
 * showHomeWorks, and hideLoading stops the spinner. Pull-to-refresh and an EmptyState event rerun
 * refreshHeader. The retry link, and a HomeWorkLabel event with label "1", call presenter.refresh.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.IXiaoChildWorkAdapter;
import com.renteto.parents.x.aixiaostart.ui.adapter.IXiaoDiscoverActionAdapter;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.compat.contract.HomeWorkContract;
import com.renteto.parents.x.compat.base.BaseMvpFragment;
import com.renteto.parents.x.compat.base.BasePresenter;
import com.renteto.parents.x.compat.presenter.XiaoWorkPresenter;
import com.renteto.parents.x.homework.model.HomeWorkLabel;
import com.renteto.parents.x.homework.ui.activity.HomeWorkEditActivity;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import rx.functions.Action1;

public class IXiaoStarDiscoverFragment extends BaseMvpFragment<HomeWorkContract.HomeWorkPresenter> implements HomeWorkContract.HomeWorkView {

    @Bind(R.id.featuredCategories) FixedGridView featuredCategories;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.ivLogo) ImageView ivLogo;
    @Bind(R.id.tvMerchant) TextView tvMerchant;
    @Bind(R.id.childWorkEmpty) LinearLayout childWorkEmpty;
    @Bind(R.id.tvRetry) TextView tvRetry;

    /**
     * The adapters outlive the view, while headView is replaced on every onViewCreated.
     */
    private IXiaoDiscoverActionAdapter discoverActionAdapter;
    private IXiaoChildWorkAdapter childWorkAdapter;
    private View headView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The header view is inflated against the list for layout params but not attached; it is
        // attached later through the adapter, which a recreated view hands its new header.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.aixiaostar_courses_head, recyclerView, false);
        // The header is set here only if the adapter already exists. On first creation,
        // showHomeWorks attaches headView when it builds the adapter.
        if (childWorkAdapter != null) childWorkAdapter.setHeaderView(headView);
        bindEvents();
        refreshHeader();
    }

    public void bindEvents() {
        addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            @Override
            public void call(EmptyState changeMerchantEvent) {
                Log.d("ChangeMerchantEvent", "IXiaoStarDiscoverFragment 互动");
                refreshHeader();
            }
        }));

        addSubscription(EventBus.observe(HomeWorkLabel.class).subscribe(new Action1<HomeWorkLabel>() {
            @Override
            public void call(HomeWorkLabel homeWorkLabel) {
                // Only the label "1" triggers a refresh; any other label is ignored.
                if ("1".equals(homeWorkLabel.label)) {
                    presenter.refresh();
                }
            }
        }));

        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent adapterViewItemClickEvent) {
                int position = adapterViewItemClickEvent.position();
                // The tapped item is read from the grid's current adapter and cast to PageFunction
                // before navigating by its module_num.
                FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                FeatureNavigator.navigate(getActivity(), function.module_num);
            }
        }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvRetry).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Retry only calls presenter.refresh. Unlike pull-to-refresh, it neither reloads
                // the header nor calls loadData.
                presenter.refresh();
            }
        }));

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture reruns the whole header refresh. The spinner is stopped in
                // hideLoading.
                refreshHeader();
            }
        });
    }

    public void refreshHeader() {
        // loadData is called before refresh here. The header is then filled at once from
        // AppPreferences.
        presenter.loadData();
        presenter.refresh();
        tvMerchant.setText(AppPreferences.getMerchantName());
        ImageLoader.load(ParentApplication.getApplication(), AppPreferences.getMerchantLogo(), ivLogo, new RequestOptions().error(R.mipmap.category_default));
    }

    @Override
    public void hideLoading() {
        // This override stops the pull-to-refresh spinner.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        // The adapter is created once and reattached whenever the grid lacks it, for example after
        // the view is rebuilt. Each call then swaps in the new list.
        if (discoverActionAdapter == null) {
            discoverActionAdapter = new IXiaoDiscoverActionAdapter(pageFunctions);
        }
        if (featuredCategories.getAdapter() != discoverActionAdapter) {
            featuredCategories.setAdapter(discoverActionAdapter);
        }
        discoverActionAdapter.setPageFunctions(pageFunctions);
    }

    @Override
    public void showHomeWorks(List<ChildWorkResponse.ResultBean.HomeWork> homeWorks, boolean isEmpty) {
        // The first call builds the adapter with its click listener and the current header. Later
        // calls reuse it.
        if (childWorkAdapter == null) {
            childWorkAdapter = new IXiaoChildWorkAdapter();
            childWorkAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    // The adapter hands over the clicked item as Object. It is cast to HomeWork
                    // and opened in the editor with "1" as the second argument.
                    ChildWorkResponse.ResultBean.HomeWork homeWork = (ChildWorkResponse.ResultBean.HomeWork) item;
                    HomeWorkEditActivity.start(getActivity(), "1", homeWork);
                }
            });
            childWorkAdapter.setHeaderView(headView);
        }
        // This runs on every call, so a rebuilt RecyclerView receives the kept adapter before its
        // items are replaced.
        recyclerView.setAdapter(childWorkAdapter);
        childWorkAdapter.setItems(homeWorks);
        // isEmpty picks which of the list and the empty panel is visible, so exactly one of them
        // shows.
        ViewUtils.setVisibleOrGone(recyclerView, !isEmpty);
        ViewUtils.setVisibleOrGone(childWorkEmpty, isEmpty);
    }

    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return XiaoWorkPresenter.create();
    }

    /**
     * lazyLoad is empty, because loading begins in onViewCreated.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_discover;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the root view while the fragment is reported not visible and shows it when it is.
        // Before the view exists, only the base call runs.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
