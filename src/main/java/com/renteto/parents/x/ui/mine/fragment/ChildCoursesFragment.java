/*
 * Lists a student's courses, optionally filtered by status, in a pull-to-refresh, load-more list
 * backed by a StudentCoursePresenter. newInstance stores the student id and status as arguments.
 * initViews reads them back, routes refresh, load-more, retry and near-end scrolling to presenter
 * calls, and starts a refresh after the first layout pass. showCourses creates the adapter lazily,
 * then replaces or appends items. For comments, the order id is remembered before
 * CommentCourseSelectActivity opens, a matching result posts it on EventBus, and showText
 * refreshes when that order is among the listed courses.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.TextHolder;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsActivity;
import com.renteto.parents.x.ui.mine.activity.CommentCourseSelectActivity;
import com.renteto.parents.app.ui.mine.adapter.ChildCourseAdapter;
import com.renteto.parents.x.ui.mine.presenter.StudentCoursePresenter;
import com.renteto.parents.x.ui.mine.view.CourseListView;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class ChildCoursesFragment extends BaseMvpViewFragment implements CourseListView {


    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private ChildCourseAdapter adapter;
    private String studentId;
    private String courseStatus;

    private SimpleTipDialog tipDialog;

    @Override
    protected BasePresenter createPresenter() {
        return createChildCoursesPresenter();
    }

    /**
     * Either value may be null; it is then passed to the presenter as null.
     */
    public static ChildCoursesFragment newInstance(String studentId, String courseStatus) {
        ChildCoursesFragment fragment = new ChildCoursesFragment();
        Bundle args = new Bundle();
        args.putString("STUDENT_ID", studentId);
        args.putString("COURSE_STATUS", courseStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_courses;
    }

    /**
     * Calls the presenter directly, so unlike setRefreshing(true) no refresh indicator is shown.
     */
    public void reloadCourses() {
        ((StudentCoursePresenter) presenter).refreshCourses(studentId, courseStatus);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments both fields stay null and are still passed to every presenter
            // call.
            studentId = getArguments().getString("STUDENT_ID", null);
            courseStatus = getArguments().getString("COURSE_STATUS", null);
        }
        if (adapter != null) {
            swipeTarget.setAdapter(adapter);
        }
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((StudentCoursePresenter) presenter).refreshCourses(studentId, courseStatus);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((StudentCoursePresenter) presenter).loadMoreCourses(studentId, courseStatus);
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((StudentCoursePresenter) presenter).refreshCourses(studentId, courseStatus);
            }
        });
        // Near-end scrolling only enters load-more state, so loading runs through the
        // OnLoadMoreListener registered above.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.ListScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Runs once after the first layout pass: the listener removes itself, using the removal
        // method available on the device's API level, and then starts the refresh.
        swipeToLoadLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    swipeToLoadLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }else {
                    swipeToLoadLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    protected StudentCoursePresenter createChildCoursesPresenter() {
        return new StudentCoursePresenter();
    }

    @Override
    public void showCourses(List<StudentCourseResponse.Result.CourseDetail> courses, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new ChildCourseAdapter(courses, new ChildCourseAdapter.ChildCourseActionListener() {
                @Override
                public void onCommentClick(final StudentCourseResponse.Result.CourseDetail item) {
                    // Only the exact string "1" allows commenting; any other value, including
                    // null, shows the unavailable dialog.
                    if ("1".equals(item.is_allow_comment)) {
                        // The order id is remembered, while the comment screen itself receives the
                        // sub-order id.
                        pendingOrderId = item.order_id;
                        CommentCourseSelectActivity.start(getHostActivity(), item.sub_order_id);
                    } else {
                        showCommentUnavailable();
                    }

                }

                @Override
                public void onAttendanceClick(StudentCourseResponse.Result.CourseDetail item) {
                    AttendanceDetailsActivity.start(getHostActivity(), item.course_name, item.student_id, item.goods_id,item.merchant_id);
                }
            });
            swipeTarget.setAdapter(adapter);
        } else {
            if (isRefresh) {
                adapter.setItems(courses);
            } else {
                adapter.addItems(courses);
            }
        }
    }

    private void showCommentUnavailable() {
        // Built on first use and reused afterwards; the single button only dismisses it.
        if (tipDialog == null) {
            tipDialog = new SimpleTipDialog.Builder()
                    .setContext(getHostActivity()).setMessage("本课程暂时无法评论").setSingleButton(true)
                    .setConfirmText("确定")
                    .setListener(new SimpleTipDialog.DismissOnlyListener())
                    .build();
        }
        tipDialog.show();
    }

    @Override
    public void hideLoading() {
        // Both indicators are cleared because the caller does not say which load finished.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * A failed refresh hides the list and shows the empty page, the same as showEmptyCourses,
     * without clearing the adapter.
     */
    @Override
    public void showErrorPage() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyCourses() {
        // Identical to showErrorPage; with the list hidden, only the empty page's retry listener
        // can reload.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoMore() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_child_courses, Snackbar.LENGTH_SHORT).show();
    }

    private String pendingOrderId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair publishes the pending order id, and only once a
        // comment screen has been opened.
        if (requestCode == 35 && resultCode == 37) {
            if (pendingOrderId != null) {
                EventBus.post(new TextHolder(pendingOrderId));
            }
        }
    }

    // Reloads the list when the commented order is among the shown courses
    @Override
    public void showText(String orderId) {
        // Nothing happens unless this fragment opened a comment screen; the lookup uses the passed
        // orderId and is skipped when the list is empty.
        if (pendingOrderId != null) {
            if (adapter != null && adapter.getCount() != 0 && adapter.hasOrderId(orderId)) {
                swipeToLoadLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }
}
