/*
 * Lists finished live streams with pull-to-refresh, paged loading and an empty page, driven by a
 * finished-live-stream presenter. initViews builds the recycler view and adapter, then the
 * listeners that need that adapter, and finally asks the presenter to reload. The presenter
 * answers through showLiveFinished, which replaces or appends rows. It also calls showRetry,
 * hideRetry and showEmpty, which stop the indicators or swap the list for the empty page. A row's
 * see-course action opens the course plan for that row's goods and student.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.LookCoursePlanActivity;
import com.renteto.parents.x.ui.homepage.adapter.FinishLiveStreamAdapter;
import com.renteto.parents.x.ui.homepage.presenter.FinishedLiveStreamPresenter;
import com.renteto.parents.x.ui.homepage.view.LiveStreamView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class FinishLiveStreamFragment extends BaseMvpViewFragment implements LiveStreamView {


    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private FinishLiveStreamAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createLiveStreamPresenter();
    }

    protected FinishedLiveStreamPresenter createLiveStreamPresenter() {
        return new FinishedLiveStreamPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finishe_live_stream;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Order matters: initListeners sets the see-course listener on the adapter, so the adapter
        // must already exist.
        initRecyclerView();
        initListeners();
        ((FinishedLiveStreamPresenter) presenter).reload();
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(linearLayoutManager);
        // The adapter is created empty up front, so showLiveFinished can use it without checking
        // for null.
        adapter = new FinishLiveStreamAdapter();
        swipeTarget.setAdapter(adapter);
    }

    private void initListeners(){
        // Pull-to-refresh calls refresh, while the first load in initViews calls reload.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((FinishedLiveStreamPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((FinishedLiveStreamPresenter) presenter).loadMore();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retrying from the empty page shows loading before refreshing.
                showLoading();
                ((FinishedLiveStreamPresenter) presenter).refresh();
            }
        });
        // Scrolling near the end does not call the presenter directly. It only puts the swipe
        // layout into its loading-more state.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getHostContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        adapter.setSeeCourseListener(new FinishLiveStreamAdapter.OnSeeCourseListener() {
            @Override
            public void onSeeCourse(FinishLiveStreamResponse.Result.Data item) {
                // Both ids come from the tapped row, and the screen is launched from the host
                // activity.
                LookCoursePlanActivity.launch(getActivity(),item.getGoods_id(),item.getStudent_id());
            }
        });
    }

    @Override
    public void showRetry() {
        // Stops both the refresh and the load-more indicator.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        // hideRetry shows the empty view and showEmpty shows the error view, as on the online page.
        emptyPage.showEmpty();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    /**
     * Does nothing; the list returns only when showLiveFinished makes it visible again.
     */
    @Override
    public void hideEmpty() {

    }

    @Override
    public void showLiveFinished(FinishLiveStreamResponse response,boolean addItems) {
        // New data always brings the list back in front of the empty page.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // When addItems is true the rows are appended as a further page; otherwise they replace
        // the list. For example, 20 shown rows and 10 new ones give 30 or 10.
        if(addItems){
            adapter.addItems(response.getResult().getData());
        }else{
            adapter.setItems(response.getResult().getData());
        }
    }

}
