/*
 * Shows a paged list of activities in a RecyclerView inside a SwipeToLoadLayout. Pull-to-refresh,
 * load-more, retry and the first load each call the presenter. The view callbacks below either
 * fill the adapter or swap the list for the empty page, and tapping an item opens its detail page
 * by activity id. The category given to newInstance is returned by getSource.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity2.MyActivePresenter;
import com.renteto.parents.x.kungfu.ui.activity.ActiveDetailWebActivity;
import com.renteto.parents.x.kungfu.ui.adapter.MyActiveAdapter;
import com.renteto.parents.x.kungfu.ui.view.ActiveListSourceView;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * 活动
 */
public class MyActiveFragment extends BaseMvpViewFragment implements ActiveListSourceView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private MyActiveAdapter adapter;
    /**
     * This is set only through newInstance and is returned unchanged by getSource.
     */
    private String category;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static MyActiveFragment newInstance(String category) {
        MyActiveFragment myActiveFragment = new MyActiveFragment();
        myActiveFragment.category = category;
        return myActiveFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contest;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The recycler view must be set up first because setupListeners registers the item click
        // listener on the adapter created there.
        setupRecyclerView();
        setupListeners();
        loadData();
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new MyActiveAdapter(getActivity());
        swipeTarget.setAdapter(adapter);
    }

    public void setupListeners() {

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                ((MyActivePresenter) presenter).refreshPage();
            }

        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                ((MyActivePresenter) presenter).loadNextPage();
            }

        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Shows the loading state before asking the presenter to refresh.
                showLoading();
                ((MyActivePresenter) presenter).refreshPage();
            }
        });
        // When this scroll listener's onLoadMore fires, it puts the layout into its loading-more
        // state instead of calling the presenter directly.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat
                .OnRecyclerViewImpl(getViewContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        adapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The cast assumes every adapter item is an Active.
                ActiveListResonse.Activies.Active active = (ActiveListResonse.Activies.Active) item;
                ActiveDetailWebActivity.start(getViewContext(), active.activity_id);
            }
        });
    }

    @Override
    public void showActives(List<ActiveListResonse.Activies.Active> actives, boolean refreshing) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // When refreshing is true the new page replaces the items; otherwise it is appended to
        // them.
        if (refreshing) {
            adapter.setItems(actives);
        } else {
            adapter.addItems(actives);
        }
    }

    @Override
    public void showRetry() {
        // Only stops both spinners. The list and the empty page keep their current visibility.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    public void loadData() {
        ((MyActivePresenter) presenter).loadFirstPage();
    }

    @Override
    public void hideRetry() {
        // Despite its name, this method shows the error page in place of the list. That page's
        // retry listener then refreshes.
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

    @Override
    public void hideEmpty() {
        // Only shows a short "no more" snackbar; the list itself is left unchanged.
        Snackbar.make(swipeToLoadLayout, "没有更多了", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public String getSource() {
        return category;
    }

    protected MyActivePresenter newPresenter() {
        // createPresenter returns this instance, and the casts to MyActivePresenter above depend
        // on it.
        return new MyActivePresenter();
    }
}
