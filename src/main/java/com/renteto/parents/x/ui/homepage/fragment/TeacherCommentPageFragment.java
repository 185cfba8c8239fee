/*
 * Shows a teacher's ratings and paged comments, with filter buttons for all, kind, average and
 * violent appraisals. initViews reads the teacher id from the arguments, subscribes throttled
 * click streams on the four filter views, hooks retry on the empty page and a bottom-reach check
 * on the scroll view, and then loads the first page. appraiseType is the shared filter: each
 * filter click clears the adapter, updates the filter and reloads, while retry and load-more reuse
 * the current value. The presenter reports back through showComments, which appends to a single
 * adapter, and through the summary and stats callbacks, which fill the counters and star bars.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.presenter.GoodsCommentsPresenter;
import com.renteto.parents.x.ui.homepage.view.GoodsCommentView;
import com.renteto.parents.x.ui.timetable.adapter.CommentAdapter;
import com.renteto.parents.x.ui.timetable.constant.CommentLevel;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.StarLevelBar;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

public class TeacherCommentPageFragment extends BaseMvpViewFragment implements GoodsCommentView {


    @Bind(R.id.gradeCounter)
    TextView gradeCounter;
    @Bind(R.id.starLevel)
    StarLevelBar starLevel;
    @Bind(R.id.commentCounter)
    TextView commentCounter;
    @Bind(R.id.courseStarLevel)
    StarLevelBar courseStarLevel;
    @Bind(R.id.serviceStarLevel)
    StarLevelBar serviceStarLevel;
    @Bind(R.id.teachingLevelBar)
    StarLevelBar teachingLevelBar;
    @Bind(R.id.swipe_target)
    FixedListView comments;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.allAppraise)
    TextView allAppraise;
    @Bind(R.id.kindAppraiseCounter)
    TextView kindAppraiseCounter;
    @Bind(R.id.averageAppraiseCounter)
    TextView averageAppraiseCounter;
    @Bind(R.id.violentAppraiseCounter)
    TextView violentAppraiseCounter;
    @Bind(R.id.scroller)
    NestedScrollView scroller;
    @Bind(R.id.header)
    View header;
    /**
     * Read from the TEACHER_ID argument in initViews. It stays null when there are no arguments
     * and is still passed to every load.
     */
    private String teacherId;
    /**
     * Created on the first showComments call. After that it is only appended to or cleared, never
     * replaced.
     */
    private CommentAdapter commentAdapter;
    /**
     * The current filter. null means all comments; otherwise it holds a CommentLevel value. The
     * click handlers compare it by reference.
     */
    private String appraiseType = null;

    public TeacherCommentPageFragment() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            teacherId = getArguments().getString("TEACHER_ID", null);
        }
        // Reloads only when a filter is set, so tapping it while already showing all comments does
        // nothing.
        addSubscription(RxView.clicks(findView(R.id.allAppraise)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (appraiseType != null) {
                    // The clear must come first because showComments appends to the existing
                    // adapter. Without it, the unfiltered page would be added after the previous
                    // filter's items.
                    resetComments();
                    appraiseType = null;
                    ((GoodsCommentsPresenter) presenter).loadComments(teacherId, appraiseType);
                }
            }
        }));
        addSubscription(RxView.clicks(findView(R.id.kindAppraiseCounter)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Skips the reload when this level is already the stored filter, judged by
                // reference equality with the value getValue returns.
                if (appraiseType != CommentLevel.kink.getValue()) {
                    resetComments();
                    appraiseType = CommentLevel.kink.getValue();
                    ((GoodsCommentsPresenter) presenter).loadComments(teacherId, appraiseType);
                }
            }
        }));
        addSubscription(RxView.clicks(findView(R.id.averageAppraiseCounter)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (appraiseType != CommentLevel.average.getValue()) {
                    resetComments();
                    appraiseType = CommentLevel.average.getValue();
                    ((GoodsCommentsPresenter) presenter).loadComments(teacherId, CommentLevel.average.getValue());
                }
            }
        }));
        addSubscription(RxView.clicks(findView(R.id.violentAppraiseCounter)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (appraiseType != CommentLevel.violent.getValue()) {
                    resetComments();
                    appraiseType = CommentLevel.violent.getValue();
                    ((GoodsCommentsPresenter) presenter).loadComments(teacherId, CommentLevel.violent.getValue());
                }
            }
        }));
        // Retry keeps the current filter and does not clear the adapter before loading.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((GoodsCommentsPresenter) presenter).loadComments(teacherId, appraiseType);
            }
        });

        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Negative when the scroll position grew. For example, old 100 and new 140 give
                // -40.
                int deltaY = oldScrollY - scrollY;
                if (deltaY < 0) {//上滑
                    // Requests more only when the viewport bottom exactly meets the content
                    // bottom. With an 800 px tall scroller and a 2000 px child, scrollY must be
                    // exactly 1200.
                    if (scroller.getHeight() + scrollY == scroller.getChildAt(0).getHeight()) {
                        ((GoodsCommentsPresenter) presenter).loadMoreComments(teacherId, appraiseType);
                    }
                }
            }
        });
        ((GoodsCommentsPresenter) presenter).loadComments(teacherId, appraiseType);
    }

    private void resetComments() {
        // The null check covers filter clicks that happen before the first page has created the
        // adapter.
        if (commentAdapter != null) commentAdapter.clearItems();
    }

    protected GoodsCommentsPresenter createPresenter() {
        // Returns a new GoodsCommentsPresenter on each call. The casts in this class assume the
        // inherited presenter field holds that type.
        return new GoodsCommentsPresenter();
    }

    @Override
    public void showRetry() {

    }

    /**
     * Hides the list and puts the empty page into its error state.
     */
    @Override
    public void hideRetry() {
        emptyPage.setVisibility(View.VISIBLE);
        comments.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        // Hides the list and shows the empty page in its empty state. The header's visibility is
        // left unchanged.
        emptyPage.setVisibility(View.VISIBLE);
        comments.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    @Override
    public void hideEmpty() {
        // Shows a short snackbar with the no-more-comments text, anchored to the list. The list
        // and empty-page visibility are left as they are.
        Snackbar.make(comments, R.string.text_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }


    @Override
    public void showComments(List<GoodsCommentsResponse.Result.GoodsComment> comments) {
        emptyPage.setVisibility(View.GONE);
        this.comments.setVisibility(View.VISIBLE);
        // The header is made visible only when comments arrive. Its starting visibility comes from
        // the layout.
        header.setVisibility(View.VISIBLE);
        // The first page creates the adapter with its list. Later pages, including the first page
        // after a filter reset, are appended with addItems.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(comments);
            this.comments.setAdapter(commentAdapter);
        } else {
            commentAdapter.addItems(comments);
        }
    }

    @Override
    public void showCommentSummary(String highPraiseCount, String commonPraiseCount, String negativePraiseCount) {
        // Formats each count string into its own label resource.
        kindAppraiseCounter.setText(getString(R.string.text_comment_level_kind, highPraiseCount));
        averageAppraiseCounter.setText((getString(R.string.text_comment_level_average, commonPraiseCount)));
        violentAppraiseCounter.setText((getString(R.string.text_comment_level_violent, negativePraiseCount)));
    }

    @Override
    public void showCommentStats(String commentNum, String overallScore, String courseScore, String serviceScore, String teachingScore) {
        gradeCounter.setText(getString(R.string.text_teacher_comment_score, overallScore));
        // A score string that is not a number makes Double.valueOf throw NumberFormatException,
        // which leaves the views after it unset.
        starLevel.setScore(Double.valueOf(overallScore));
        commentCounter.setText(getString(R.string.text_teacher_comment_person_counter, commentNum));
        courseStarLevel.setScore(Double.valueOf(courseScore));
        serviceStarLevel.setScore(Double.valueOf(serviceScore));
        teachingLevelBar.setScore(Double.valueOf(teachingScore));
    }

}
