/*
 * Lists parent comments in a pull-to-refresh RecyclerView and switches to an EmptyPageLayout for
 * error and empty states. initViews wires pull-down refresh, load-more, scroll-triggered load-more
 * and the empty page's retry to ParentCommentsPresenter, then starts the first load. The presenter
 * reports back through the ParentCommentsView methods here. Tapping a comment opens it for
 * editing.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.os.Bundle;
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
import com.renteto.parents.x.ui.mine.presenter.ParentCommentsPresenter;
import com.renteto.parents.x.ui.mine.activity.CommentOnLessonsActivity;
import com.renteto.parents.app.ui.mine.adapter.ParentCommentAdapter;
import com.renteto.parents.x.ui.mine.view.ParentCommentsView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class ParentCommentsFragment extends BaseMvpViewFragment<ParentCommentsPresenter> implements ParentCommentsView {
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    /**
     * Kept across view recreation so initViews can reattach it to the new RecyclerView; null until
     * the first showComments.
     */
    private ParentCommentAdapter commentsAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parent_comments;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        if (commentsAdapter != null) {
            swipeTarget.setAdapter(commentsAdapter);
        }
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        // Retry from the error or empty page shows the loading state first, then refreshes.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showLoading();
                presenter.refresh();
            }
        });
        // Nearing the end while scrolling only switches the layout into its loading-more state,
        // the same state a pull-up reaches, which reaches presenter.loadMore through the listener
        // above.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getHostActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // First load, with the loading indicator; later loads come from refresh or loadMore.
        presenter.refreshWithLoading();
    }

    protected ParentCommentsPresenter newPresenter() {
        return new ParentCommentsPresenter();
    }

    @Override
    public void showRetry() {
        // Stops both the load-more and refresh spinners, so one call ends whichever was running.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void reloadComments() {
        presenter.refreshWithLoading();
    }


    @Override
    public void showComments(List<ParentCommentsResponse.Result.ParentComment> parentComments, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The first batch creates the adapter whatever refresh says. Later batches replace the
        // items when refresh is true and append them otherwise; for example, a pull-down with
        // refresh true calls setItems, so the new first page replaces what was shown.
        if (commentsAdapter == null) {
            commentsAdapter = new ParentCommentAdapter(parentComments, new ParentCommentAdapter.ParentCommentClickListener() {
                @Override
                public void onParentCommentClick(ParentCommentsResponse.Result.ParentComment parentComment) {
                    // Opens the tapped comment in CommentOnLessonsActivity for editing.
                    CommentOnLessonsActivity.startEdit(getHostActivity(), parentComment);
                }
            });
            swipeTarget.setAdapter(commentsAdapter);
        } else {
            if (refresh) {
                commentsAdapter.setItems(parentComments);
            } else {
                commentsAdapter.addItems(parentComments);
            }
        }
    }

    @Override
    public void showErrorPage() {
        // The error and empty states both hide the list and reuse the one EmptyPageLayout in
        // different modes.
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
        // Shows a short no-more-comments Snackbar anchored on the list layout; the visibility of
        // the list and empty page is not changed.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }
}
