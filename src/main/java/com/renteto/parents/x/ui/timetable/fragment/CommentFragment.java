/*
 * Shows a paged list of comments for one course, filtered by a degree value, and reports
 * per-rating counts to the host. Campus, goods and degree ids come from the arguments and go
 * unchanged to every presenter call. Pull-to-refresh and the empty page's retry call
 * refreshComments, and pull-up loading calls loadMoreComments. The presenter answers through the
 * CommentsView methods, which switch between the list and the empty or error page and replace or
 * append adapter items. The host context must implement OnFilterChangedListener.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.CommentAdapter;
import com.renteto.parents.x.ui.timetable.view.CommentsView;
import com.renteto.parents.x.ui.timetable.presenter.CommentsPresenter;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class CommentFragment extends BaseMvpViewFragment implements CommentsView {

    /**
     * Receives the four counts after blank ones have been replaced by "0".
     */
    public interface OnFilterChangedListener {
        void onFilterChanged(String allCount, String goodCount, String moderateCount, String badCount);
    }

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    @Bind(R.id.swipe_target)
    ListView swipeTarget;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private CommentAdapter commentAdapter;
    private String campusId;
    private String goodsId;
    /**
     * Passed unchanged with every refresh and load-more call; null when the arguments lack it.
     */
    private String degree;

    private OnFilterChangedListener filterListener;

    @Override
    protected BasePresenter createPresenter() {
        return createCommentPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are optional: missing ones leave the ids null, and the nulls still go to the
        // presenter.
        if(getArguments() != null) {
            campusId = getArguments().getString("CAMPUS_ID", null);
            goodsId = getArguments().getString("GOODS_ID", null);
            degree = getArguments().getString("degree", null);
        }

        // The cast throws ClassCastException if the host doesn't implement
        // OnFilterChangedListener, so this fragment can only attach to such a host.
        filterListener = (OnFilterChangedListener) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comments;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Retrying from the empty or error page makes the same refresh call as a pull-to-refresh.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((CommentsPresenter) presenter).refreshComments(campusId, goodsId, degree);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CommentsPresenter)presenter).refreshComments(campusId, goodsId, degree);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CommentsPresenter)presenter).loadMoreComments(campusId, goodsId, degree);
            }
        });
        // Scrolling near the end doesn't call the presenter itself; it puts the layout into its
        // loading-more state, the same state a pull-up gesture produces.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.ListScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // Posting runs this after the current setup has finished, so the refreshing state is set
        // on a layout that is already attached.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    protected CommentsPresenter createCommentPresenter() {
        return new CommentsPresenter();
    }


    @Override
    public void showLoading() {
        // Stops both the load-more and the refresh indicators
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
        // Tells the user that there are no more comments to load
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comments, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showEmpty() {
        // The swipe layout is hidden along with the list, so pull-to-refresh can't be used and
        // only the empty page's retry can reload.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showLoadMore() {
        // Same swap as showEmpty but in the error state; retry then reruns refreshComments.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showComments(List<GoodsCommentsResponse.Result.GoodsComment> comments, boolean reset) {
        // Any result makes the list visible again, undoing showEmpty or showLoadMore.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);

        // The first result creates the adapter whatever reset says. Later results replace the
        // items on reset and append otherwise, so a refresh of 10 followed by a load-more of 10
        // leaves 20 rows.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(comments);
            swipeTarget.setAdapter(commentAdapter);
        } else {
            if (reset) {
                commentAdapter.setItems(comments);
            } else {
                commentAdapter.addItems(comments);
            }
        }

    }

    @Override
    public void showCommentSummary(String allCount, String goodCount, String moderateCount, String badCount) {
        // TextUtils.isEmpty treats null and "" alike, so a missing count reaches the listener as
        // "0".
        if (filterListener != null) {
            allCount = TextUtils.isEmpty(allCount) ? "0" : allCount;
            goodCount = TextUtils.isEmpty(goodCount) ? "0" : goodCount;
            moderateCount = TextUtils.isEmpty(moderateCount) ? "0" : moderateCount;
            badCount = TextUtils.isEmpty(badCount) ? "0" : badCount;

            filterListener.onFilterChanged(allCount, goodCount, moderateCount, badCount);
        }
    }
}
