/*
 * Shows one category's activities in a RecyclerView that supports pull-to-refresh and load-more,
 * and switches to an empty-page layout when there is nothing to list. initViews sets up the list
 * and its listeners, then asks the ContestPresenter for the first page. Refresh, scroll-to-end and
 * retry gestures all go to the presenter, which answers through the ActiveListView callbacks.
 * getKeyword supplies the category id, which is kept in the arguments. getSource reads the search
 * text that KungFuDiscoverFragment keeps in a static field shared by every instance.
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
import com.renteto.parents.x.kungfu.ui.activity.ActiveDetailWebActivity;
import com.renteto.parents.x.kungfu.ui.activity2.ContestPresenter;
import com.renteto.parents.x.kungfu.ui.adapter.ContestAdapter;
import com.renteto.parents.x.kungfu.ui.view.ActiveListView;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class ContestFragment extends BaseMvpViewFragment implements ActiveListView {
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private ContestAdapter adapter;
    /**
     * newInstance sets this directly. It is null after the system recreates the fragment, until
     * getKeyword restores it from the arguments.
     */
    private String categoryId;
    private static final String ARG_CATEGORY_ID = "categoryId";

    /**
     * The category id is kept in a field and in arguments, so it survives if the system
     * recreates the fragment.
     */
    public static ContestFragment newInstance(String categoryId) {
        ContestFragment fragment = new ContestFragment();
        fragment.categoryId = categoryId;
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contest;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // initRecyclerView must run first, because initListeners registers a click listener on the
        // adapter it creates.
        initRecyclerView();
        initListeners();
        loadData();
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new ContestAdapter(getActivity());
        swipeTarget.setAdapter(adapter);
    }

    public void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ContestPresenter) presenter).refreshPage();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((ContestPresenter) presenter).loadNextPage();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // The loading state is shown before the first page is requested again; the empty
                // page stays up until showActives hides it.
                ContestFragment.this.showLoading();
                ((ContestPresenter) presenter).refreshPage();
            }
        });
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getViewContext()) {
            @Override
            protected void onLoadMore() {
                // Reaching the end of the list only puts the layout into loading-more mode instead
                // of calling the presenter directly. The load is left to the load-more listener
                // set above.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        adapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Items come back untyped, so each one is cast to the Active type that showActives
                // puts into the adapter.
                ActiveListResonse.Activies.Active active = (ActiveListResonse.Activies.Active) item;
                ActiveDetailWebActivity.start(getViewContext(), active.id);
            }
        });
    }


    @Override
    public void showActives(List<ActiveListResonse.Activies.Active> actives, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // When isRefresh is true the list is replaced, as after a pull-down or a new search;
        // otherwise the page is appended. For example, two pages of ten give twenty rows.
        if (isRefresh) {
            adapter.setItems(actives);
        } else {
            adapter.addItems(actives);
        }
    }

    @Override
    public void showRetry() {
        // Stops both indicators, so a failed refresh or load-more leaves no spinner running; the
        // list stays as it was.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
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
        // Shows a short Snackbar anchored on the swipe layout and changes nothing that is visible.
        Snackbar.make(swipeToLoadLayout, "没有更多活动了", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public String getKeyword() {
        // Falls back to the arguments bundle when the field is empty, as after the system rebuilds
        // the fragment through its no-argument constructor. The value is then cached in the field.
        if (categoryId == null && getArguments() != null) {
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
        }
        return categoryId;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * This method is protected, so a subclass can return another ContestPresenter while the casts
     * in the listeners and loadData still hold.
     */
    protected ContestPresenter newPresenter() {
        return new ContestPresenter();
    }

    /**
     * KungFuDiscoverFragment calls this on its current page, so a search or a cleared box reruns
     * the first-page load.
     */
    public void loadData() {
        ((ContestPresenter) presenter).loadFirstPage();
    }

    @Override
    public String getSource() {
        // Returns the static search text shared with KungFuDiscoverFragment, so every page reports
        // the same value. It is null until a search or a cleared box sets it.
        return KungFuDiscoverFragment.keyword;
    }
}
