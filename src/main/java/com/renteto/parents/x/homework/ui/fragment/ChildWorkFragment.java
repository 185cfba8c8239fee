/*
 * Shows one tab of a child's homework list in a pull-to-refresh RecyclerView, and the "WORKTYPE"
 * argument ("1" to "4") selects the tab. initViews builds the list, wires the listeners and asks
 * the ChildWorkPresenter for the first page. After that, pull-down, load-more, retry on the empty
 * page and setFilter all go back through presenter.refresh or loadMore. The ChildWorkView
 * callbacks switch between the list and the EmptyPageLayout and either replace or append adapter
 * items. workType also chooses the empty-page text and which detail screen a tapped item opens.
 */
package com.renteto.parents.x.homework.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.HomeWorkCommitedDetailsActivity;
import com.renteto.parents.x.homework.ui.activity.HomeWorkEditActivity;
import com.renteto.parents.x.homework.ui.adapter.ChildWorkAdapter;
import com.renteto.parents.x.homework.ui.presenter.ChildWorkPresenter;
import com.renteto.parents.x.homework.ui.view.ChildWorkView;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class ChildWorkFragment extends BaseMvpViewFragment implements ChildWorkView {
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private ChildWorkAdapter adapter;
    private String workType;
    /**
     * Null until setFilter is called, and getFilter returns it unchanged.
     */
    private String filter;

    @Override
    protected BasePresenter createBasePresenter() {
        // Delegates to createPresenter. The casts to ChildWorkPresenter throughout this class
        // assume that method returns one.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_work;
    }

    @Override
    protected void initViews(Bundle saveInstanceState) {
        // setupList must run first, because setListeners registers on the adapter that setupList
        // creates.
        setupList();
        setListeners();
        ((ChildWorkPresenter) presenter).refresh();
    }

    public void setupList() {
        // The fragment must be created with a "WORKTYPE" argument, because a switch on a null
        // String throws NullPointerException.
        workType = getArguments().getString("WORKTYPE");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new ChildWorkAdapter(getActivity(), workType);
        swipeTarget.setAdapter(adapter);
        // Any value other than "1" to "4" leaves the empty page's default text in place.
        switch (workType) {
            case "1":
                emptyPage.setMessageText("老师暂未给孩子布置作业");
                break;
            case "2":
                emptyPage.setMessageText("您的孩子暂无已提交的作业");
                break;
            case "3":
                emptyPage.setMessageText("老师暂未给孩子作业做出点评");
                break;
            case "4":
                emptyPage.setMessageText("您孩子已完成所有作业，棒极了！");
                break;
        }
    }

    public void setListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ChildWorkPresenter) presenter).refresh();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((ChildWorkPresenter) presenter).loadMore();
            }
        });
        // Retry from the empty or error page shows the loading state before the first page is
        // requested again.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showLoading();
                ((ChildWorkPresenter) presenter).refresh();
            }
        });

        // Auto-load on scroll only puts the layout into its loading-more state, and the presenter
        // call comes from the OnLoadMoreListener registered above.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getHostContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        adapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The cast assumes every adapter item is a HomeWork.
                ChildWorkResponse.ResultBean.HomeWork homeWork = (ChildWorkResponse.ResultBean.HomeWork) data;
                // Type "1" opens the edit screen, while "2", "3" and "4" all open the
                // committed-details screen, which receives workType so it can tell the tabs apart.
                switch (workType) {
                    case "1":
                        HomeWorkEditActivity.start(getActivity(), workType, homeWork);
                        break;
                    case "2":
                        HomeWorkCommitedDetailsActivity.start(getActivity(), workType, homeWork);
                        break;
                    case "3":
                        HomeWorkCommitedDetailsActivity.start(getActivity(), workType, homeWork);
                        break;
                    case "4":
                        HomeWorkCommitedDetailsActivity.start(getActivity(), workType, homeWork);
                        break;
                }
            }
        });
    }

    protected ChildWorkPresenter createPresenter() {
        return new ChildWorkPresenter();
    }


    @Override
    public void showHomeWorks(List<ChildWorkResponse.ResultBean.HomeWork> homeWorks, boolean isCleared) {
        // Any delivered page, even an empty one, hides the empty page and shows the list.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // true replaces the items, as after a refresh. false appends them, so a second page of 10
        // after a first page of 10 leaves 20 rows.
        if (isCleared) {
            adapter.setItems(homeWorks);
        } else {
            adapter.addItems(homeWorks);
        }
    }

    @Override
    public void showRetry() {
        // Despite the name, this only stops both the refresh and the load-more indicators and
        // changes no visibility.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        // Swaps the list out for the error state of the empty page.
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
        // Shows a short "no more work" snackbar and leaves the list visible.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_work, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void reload() {
        ((ChildWorkPresenter) presenter).refresh();
    }

    @Override
    public String getWorkType() {
        return workType;
    }

    @Override
    public void setFilter(String filter) {
        // The new filter is stored before refresh starts, so getFilter already returns it during
        // that request.
        this.filter = filter;
        ((ChildWorkPresenter) presenter).refresh();
    }

    @Override
    public String getFilter() {
        return filter;
    }
}
