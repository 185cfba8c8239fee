/*
 * Shows one-to-one goods results for a search screen in a paged RecyclerView driven by
 * OneToOneGoodsPresenter. onViewCreated wires the scroll, pull-to-refresh, load-more and retry
 * listeners, but makes no request itself. Requests start when SearchListActivity calls
 * applyFilter, which clears the list and asks the presenter to search. The presenter's
 * GoodsListView callbacks then fill the adapter or switch to the empty page, and hideRefresh asks
 * for a refresh again.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.adapter.OneToOneAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.OneToOneGoodsPresenter;
import com.renteto.parents.x.ui.homepage.view.GoodsListView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * SearchFilterable lets the hosting search activity push filters in, and GoodsListView receives
 * the presenter's results.
 */
public class OneToOneListFragment extends BaseMvpFragment implements SearchListActivity.SearchFilterable,GoodsListView{
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    /**
     * Null until onViewCreated. applyFilter and showGoods both check for this state.
     */
    private OneToOneAdapter adapter;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_onetoone;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new OneToOneAdapter(getContext());
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeTarget.setHasFixedSize(true);
        swipeTarget.setAdapter(adapter);
        // Reaching the list's end turns on loading-more, which leads to the OnLoadMoreListener
        // that calls loadMore.
        swipeTarget.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Calling showLoading before refresh gives feedback while the request runs.
                showLoading();
                ((OneToOneGoodsPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OneToOneGoodsPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((OneToOneGoodsPresenter) presenter).loadMore();
            }
        });
    }

    @Override
    public void applyFilter(SearchFilter filter) {
        // Old results are cleared by setting an empty list before the new search is sent. If the
        // view is not yet created, the presenter still receives the filter.
        if (adapter != null) {
            ArrayList<GetOtoGoodsListResponse.Result.GetOtoGoods> data = new ArrayList<>();
            adapter.setItems(data);
        }
        ((OneToOneGoodsPresenter) presenter).search(filter);
    }

    @Override
    public void showRetry() {
        // Ends both the pull-to-refresh and load-more animations.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        // Hides the list and shows the empty page in its empty state.
        emptyPage.showEmpty();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void hideEmpty() {
        // Reports with a short Snackbar that there are no more one-to-one items.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_one_to_one, Snackbar.LENGTH_SHORT).show();
    }

    //重写这个方法判断页面是否显示
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can come before the view is created, so getView is checked. Unlike the
        // message page, becoming visible does not trigger a request.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
    protected OneToOneGoodsPresenter createPresenter() {
        return new OneToOneGoodsPresenter();
    }

    @Override
    public void showGoods(List<GetOtoGoodsListResponse.Result.GetOtoGoods> data, boolean refresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new OneToOneAdapter(getContext());
            swipeTarget.setAdapter(adapter);
        } else {
            // refresh true replaces the list with this page, and false appends it to the existing
            // items.
            if (refresh) {
                adapter.setItems(data);
            } else {
                adapter.addItems(data);
            }
        }
    }

    @Override
    public void hideRefresh() {
        ((OneToOneGoodsPresenter) presenter).refresh();
    }
}
