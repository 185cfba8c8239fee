/*
 * Lists teacher comments in a pull-to-refresh RecyclerView and switches to an EmptyPageLayout for
 * error and empty states. initViews connects refresh, load-more, scroll-triggered load-more and
 * retry to TeacherCommentsPresenter, then calls reload for the first page. Results come back
 * through the TeacherCommentsView methods here. Rows have no click handling.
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
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.TeacherCommentsPresenter;
import com.renteto.parents.app.ui.mine.adapter.TeacherCommentAdapter;
import com.renteto.parents.x.ui.mine.view.TeacherCommentsView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class TeacherCommentsFragment extends BaseMvpViewFragment<TeacherCommentsPresenter> implements TeacherCommentsView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;


    /**
     * Survives view recreation and is reattached in initViews; null until the first
     * showTeacherComments.
     */
    private TeacherCommentAdapter commentsAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_comments;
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
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry calls refresh directly, without first showing a loading state.
                presenter.refresh();
            }
        });
        // Nearing the end while scrolling switches the layout into loading-more, which the
        // load-more listener above turns into presenter.loadMore.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getHostActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Starts the first load only after every listener is in place.
        presenter.reload();
    }

    protected TeacherCommentsPresenter newPresenter() {
        return new TeacherCommentsPresenter();
    }


    @Override
    public void finishLoading() {
        // Clears both the load-more and refresh spinners, so one call ends whichever was running.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showTeacherComments(List<TeacherCommentsResponse.Result.TeacherComment> teacherComments, boolean refresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The first batch builds the adapter regardless of refresh. After that, true replaces the
        // items (pull-down) and false appends a page (load-more).
        if (commentsAdapter == null) {
            commentsAdapter = new TeacherCommentAdapter(teacherComments);
            swipeTarget.setAdapter(commentsAdapter);
        } else {
            if (refresh) {
                commentsAdapter.setItems(teacherComments);
            } else {
                commentsAdapter.addItems(teacherComments);
            }
        }
    }

    @Override
    public void showErrorPage() {
        // Hides the list and switches the shared empty page to its error mode.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        // Same swap as showErrorPage, but in empty mode.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showNoMore() {
        // Only a short no-more-comments Snackbar; the list and the empty page keep their
        // visibility.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }
}
