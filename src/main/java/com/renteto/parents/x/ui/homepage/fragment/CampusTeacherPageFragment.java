/*
 * Shows a campus's teachers in a swipe-to-load list, backed by a teachers presenter. initViews
 * reads the campus id from the fragment arguments, installs the retry, load-more and scroll
 * listeners, and asks the presenter for the first page. Every later request passes that same
 * campus id. The presenter answers through the view callbacks: showTeachers creates the adapter on
 * the first batch and appends on later ones. hideLoading and showEmpty swap the list for the empty
 * page.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.CampusTeacherAdapter;
import com.renteto.parents.x.ui.homepage.presenter.TeachersPresenter;
import com.renteto.parents.x.ui.homepage.view.TeacherPageView;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * 校区的 教师团队
 */
public class CampusTeacherPageFragment extends BaseMvpViewFragment implements TeacherPageView {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private CampusTeacherAdapter adapter;
    private String campusId;

    @Override
    protected BasePresenter createPresenter() {
        // Routing through createTeacherPresenter keeps the presenter a TeachersPresenter, and the
        // casts in initViews and the listeners depend on that.
        return createTeacherPresenter();
    }

    protected TeachersPresenter createTeacherPresenter(){
        return new TeachersPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_teacher_page;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // When there are no arguments or no CAMPUS_ID, campusId stays null, and that null is
            // passed to every presenter request.
            campusId = getArguments().getString("CAMPUS_ID", null);
        }
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((TeachersPresenter) presenter).refreshTeachers(campusId);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeachersPresenter) presenter).loadMore(campusId);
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

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(getHostContext()));
        ((TeachersPresenter) presenter).refreshTeachers(campusId);
    }


    @Override
    public void showTeachers(List<TeachersResponse.Result.Teacher> teachers) {
        // A delivered batch undoes an earlier hideLoading or showEmpty by hiding the empty page
        // and showing the list again.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The adapter is built once, from the first batch. Every later call appends, so repeated
        // results add to the existing rows rather than replacing them.
        if (adapter == null) {
            adapter = new CampusTeacherAdapter(teachers);
            adapter.setClickListener(new CampusTeacherAdapter.OnTeacherClickListener() {
                @Override
                public void onTeacherClick(TeachersResponse.Result.Teacher teacher) {
                    // Teachers whose realname is null or empty do not open a detail screen when
                    // tapped.
                    if(!TextUtils.isEmpty(teacher.realname)){
                        TeacherDetailActivity.start(CampusTeacherPageFragment.this,teacher.id,campusId);
                    }
                }
            });
            swipeTarget.setAdapter(adapter);
        } else {
            adapter.addTeachers(teachers);
        }
    }

    @Override
    public void showLoading() {
        // Only stops the load-more indicator; no loading view is shown here.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideLoading() {
        // Replaces the list with the empty page in its error state, from which onRetry asks for
        // the first page again.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Shows a short snackbar with the no-more-teachers text, leaving the list and empty page
        // as they are.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_teachers, Snackbar.LENGTH_SHORT).show();
    }

}
