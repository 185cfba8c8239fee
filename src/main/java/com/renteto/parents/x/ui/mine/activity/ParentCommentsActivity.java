/*
 * Shows the parent's comments in a RecyclerView inside a SwipeToLoadLayout that supports
 * pull-to-refresh and load-more, with a full-page empty or error view that takes its place when
 * there is nothing to list. initViews sets up the list and the listeners, then asks the presenter
 * for the first page. The presenter reports back through the ParentCommentsView callbacks. Each of
 * showErrorPage, showEmptyComments and showComments makes one of the two areas visible and hides
 * the other. The adapter is created on the first result and reused after that.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.ParentCommentAdapter;
import com.renteto.parents.x.ui.mine.presenter.ParentCommentsPresenter;
import com.renteto.parents.x.ui.mine.view.ParentCommentsView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * 家长评论列表(课程/老师评价列表)
 * 非web版
 */
public class ParentCommentsActivity extends BaseMvpActivity implements ParentCommentsView {


    /**
     * These fields are package-private because ParentCommentsActivity$$ViewBinder, in the same
     * package, assigns and clears them directly.
     */
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Null until the first showComments call. Whether it exists decides if a result builds a new
     * adapter or updates the current one.
     */
    private ParentCommentAdapter adapter;

    /**
     * Opens the native list with no extras; ParentCommentsWebActivity.start opens the web version.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ParentCommentsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_comments;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Stops both spinners of the swipe layout, so a finished refresh or load-more no longer shows
     * progress.
     */
    @Override
    public void showRetry() {
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showErrorPage() {
        // The list area is hidden completely, so pull-to-refresh is unavailable until the empty
        // page's retry listener from initViews reloads.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showEmptyComments() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void hideEmpty() {
        // Only shows a short Snackbar with the no-more-comments text on the swipe layout; no
        // visibility changes here.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showComments(List<ParentCommentsResponse.Result.ParentComment> list, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The first result always creates the adapter with that list, whatever isRefresh is. Later
        // results go to setItems on a refresh and to addItems otherwise.
        if (adapter == null) {
            adapter = new ParentCommentAdapter(list, new ParentCommentAdapter.ParentCommentClickListener() {
                @Override
                public void onParentCommentClick(ParentCommentsResponse.Result.ParentComment comment) {
                    // Tapping a comment opens CommentOnLessonsActivity in edit mode for that
                    // comment.
                    CommentOnLessonsActivity.startEdit(getActivityContext(), comment);
                }
            });
            swipeTarget.setAdapter(adapter);
        } else if (isRefresh) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
    }

    /**
     * Uses the same refreshWithLoading call that initViews makes for the first load.
     */
    @Override
    public void reloadComments() {
        ((ParentCommentsPresenter) presenter).refreshWithLoading();
    }

    /**
     * Protected hook for subclasses; each call returns a new presenter.
     */
    protected ParentCommentsPresenter buildPresenter() {
        return new ParentCommentsPresenter();
    }

    @Override
    protected void initViews() {
        // Vertical and not reversed, so the first item is at the top.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        // A pull-down calls refresh rather than refreshWithLoading, because the swipe layout
        // already shows its own spinner.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((ParentCommentsPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((ParentCommentsPresenter) presenter).loadMore();
            }
        });
        // Retry from the error or empty page shows the page loading state first, since the list
        // area stays hidden until showComments runs.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showPageLoading();
                ((ParentCommentsPresenter) presenter).refresh();
            }
        });
        // Scrolling near the end only puts the swipe layout into loading-more state. The
        // SwipeToLoadLayout then calls the OnLoadMoreListener above, which asks the presenter for
        // the next page.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivityContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        ((ParentCommentsPresenter) presenter).refreshWithLoading();
    }
}
