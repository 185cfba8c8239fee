/*
 * Shows one teacher's courses as a paged vertical list, backed by TeacherGoodsPresenter. initViews
 * reads the teacher and campus ids from the arguments, wires up scrolling, pull-up loading and the
 * retry page, then asks the presenter for the first page. The presenter answers through the
 * GoodsPageView callbacks. These append rows to a single adapter, update the counter text, or
 * switch between the list and the empty/error page.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.TeacherSearchCourseAdapter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherGoodsPresenter;
import com.renteto.parents.x.ui.homepage.view.GoodsPageView;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * 教师课程列表
 */
public class TeacherCoursePageFragment extends BaseMvpViewFragment implements GoodsPageView {

    /**
     * Package-private so the companion view binder can assign these fields directly.
     */
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView courses;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created on the first showGoods call and reused afterwards; later results are appended to it.
     */
    private TeacherSearchCourseAdapter courseAdapter;
    /**
     * Both ids stay null when there are no arguments or a key is absent, and they are passed
     * unchanged to every presenter request.
     */
    private String teacherId;
    private String campusId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_course_page;
    }

    /**
     * Kept apart from createPresenter so a subclass can supply its own TeacherGoodsPresenter;
     * every cast of presenter below relies on the result being one.
     */
    protected TeacherGoodsPresenter newPresenter() {
        return new TeacherGoodsPresenter();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The ids are read before any listener can fire, because each listener passes these fields
        // to the presenter when it runs.
        if (getArguments() != null) {
            teacherId = getArguments().getString("TEACHER_ID", null);
            campusId = getArguments().getString("CAMPUS_ID", null);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false);
        courses.setLayoutManager(manager);
        courses.addItemDecoration(new LightHorizontalItemDecoration(getActivityContext()));
        // The retry button on the empty/error page starts again from refreshGoods rather than
        // loading more.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((TeacherGoodsPresenter) presenter).refreshGoods(teacherId, campusId);
            }
        });
        // Reaching the bottom only turns on the loading-more state; the request itself is made by
        // the OnLoadMoreListener set below.
        courses.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivityContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeacherGoodsPresenter) presenter).loadMoreGoods(teacherId, campusId);
            }
        });
        ((TeacherGoodsPresenter) presenter).refreshGoods(teacherId, campusId);
    }

    /**
     * Only the first call creates the adapter with the given list. Every later call appends, so
     * rows from a second refresh go after the existing ones.
     */
    @Override
    public void showGoods(List<GoodsResponse.Result.Goods> goodses) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (courseAdapter == null) {
            courseAdapter = new TeacherSearchCourseAdapter(goodses, true);
            courseAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods item, int position) {
                    // Null rows are ignored; any other row opens the course detail screen with its
                    // goods_id.
                    if (null != item) {
                        CourseDetailsActivity.start(TeacherCoursePageFragment.this, item.goods_id);
                    }
                }
            });
            courses.setAdapter(courseAdapter);
        } else {
            courseAdapter.addItems(goodses);
        }
    }

    /**
     * Formats the counter string with the number as text; for example, 12 is inserted as "12".
     */
    @Override
    public void showPage(int page) {
        courseCounter.setText(getString(R.string.text_teacher_course_counter, String.valueOf(page)));
    }

    /**
     * Stops the refresh and load-more indicators only; the list and the empty page keep their
     * current visibility.
     */
    @Override
    public void showRetry() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Replaces the list with the page in its error state; retrying there calls refreshGoods again.
     */
    @Override
    public void hideRetry() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    /**
     * Replaces the list with the page in its empty state.
     */
    @Override
    public void showEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a short snackbar, anchored on the swipe layout, saying there are no more courses; the
     * rows are unchanged.
     */
    @Override
    public void hideEmpty() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }

}
