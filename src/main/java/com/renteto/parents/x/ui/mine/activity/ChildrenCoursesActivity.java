/*
 * Shows one course page per student, with a scrolling tab indicator above a ViewPager. initViews
 * wires the indicator to the pager, reads the optional first-tab name from the intent and asks
 * StudentsPresenter to load the students. The presenter then calls back showStudents to fill the
 * pager, or onRefresh or hideLoading to replace the pager with the empty or error view. The empty
 * page's retry listener repeats the same load.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.app.ui.mine.adapter.ChildCoursesPagerAdapter;
import com.renteto.parents.x.ui.mine.presenter.StudentsPresenter;
import com.renteto.parents.x.ui.mine.view.StudentsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.io.Serializable;
import java.util.List;

public class ChildrenCoursesActivity extends BaseMvpActivity implements StudentsView {
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.childrenCourses)
    ViewPager childrenCourses;
    @Bind(R.id.childrenPager)
    LinearLayout childrenPager;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    private ChildCoursesPagerAdapter pagerAdapter;
    private IndicatorViewPager indicatorViewPager;
    private String arguments;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * With a user session the screen opens directly. Otherwise a LoginActivity Target holding the
     * same arguments and this class is passed to LoginActivity.startFromFragment, so both paths
     * build the argument object the same way.
     */
    public static void start(Fragment fragment, @Nullable String firstTabName) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(fragment.getActivity(), ChildrenCoursesActivity.class);
            intent.putExtra("PARCELABLE_ARGUMENTS", new ChildrenCoursesArguments(firstTabName));
            fragment.startActivity(intent);
        } else {
            LoginActivity.Target<ChildrenCoursesArguments> target = new LoginActivity.Target<>();
            target.payload = new ChildrenCoursesArguments(firstTabName);
            target.activityClass = ChildrenCoursesActivity.class;
            LoginActivity.startFromFragment(fragment, target);
        }
    }

    protected StudentsPresenter newPresenter() {
        return new StudentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_children_courses;
    }

    @Override
    protected void initViews() {
        // Keeps one page on each side of the current page alive in the pager.
        childrenCourses.setOffscreenPageLimit(1);
        // The indicator bar is drawn in themeColor, and the transition listener below turns the
        // selected tab's text themeColor and the others color_333333 as the pager scrolls.
        indicator.setScrollBar(new ColorBar(getActivityContext(), ContextCompat.getColor(getActivityContext(), R.color.themeColor), 5));
        indicatorViewPager = new IndicatorViewPager(indicator, childrenCourses);
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int position, float selectPercent) {
                super.onTransition(view, position, selectPercent);
            }
        }.setColorId(getActivityContext(), R.color.themeColor, R.color.color_333333));
        // A missing extra leaves arguments null, and that null is passed to the pager adapter as
        // the first-tab name.
        ChildrenCoursesArguments arguments = (ChildrenCoursesArguments) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (arguments != null) {
            this.arguments = arguments.value;
        }
        // Retry calls the same loadStudents as the first load, so a failed load can be repeated
        // from the error view.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((StudentsPresenter) presenter).loadStudents();
            }
        });
        ((StudentsPresenter) presenter).loadStudents();
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> students) {
        // The pager is shown before any check on the data, so an empty student list still shows
        // the pager instead of the empty view.
        emptyPage.setVisibility(View.GONE);
        childrenPager.setVisibility(View.VISIBLE);
        // The adapter is created only on the first call; a later call, such as after a retry,
        // leaves the existing adapter and its students as they were.
        if (pagerAdapter == null) {
            pagerAdapter = new ChildCoursesPagerAdapter(getSupportFragmentManager(), students, arguments);
            indicatorViewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void onRefresh() {
        // Shows the empty-data state of emptyPage and hides the pager.
        emptyPage.showEmpty();
        emptyPage.setVisibility(View.VISIBLE);
        childrenPager.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Shows the error state of emptyPage, whose retry listener reloads the students, and hides
        // the pager.
        emptyPage.showError();
        emptyPage.setVisibility(View.VISIBLE);
        childrenPager.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Serializable holder for the optional first-tab name, carried under PARCELABLE_ARGUMENTS in
     * the intent or as the login Target payload.
     */
    public static class ChildrenCoursesArguments implements Serializable {
        public ChildrenCoursesArguments(String value) {
            this.value = value;
        }

        public String value;

    }
}
