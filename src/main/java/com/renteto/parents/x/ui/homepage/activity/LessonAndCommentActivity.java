/*
 * Shows course pages in a pager driven by a scrolling tab indicator, for logged-in users only.
 * start either launches with the page index under "CURRENTPAGE" or sends the user to login with a
 * target naming this class. initContent then builds the indicator controller, attaches a
 * CourseIndicatorAdapter and moves to the requested page. The toolbar's right button opens the
 * parent comments screen.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.CourseIndicatorAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePageTemFirstPresenter;
import com.renteto.parents.x.ui.homepage.view.BlankView;
import com.renteto.parents.x.ui.mine.activity.ParentCommentsActivity;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class LessonAndCommentActivity extends BaseMvpActivity implements BlankView {


    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myChildWorkPager)
    ViewPager myChildWorkPager;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;

    /**
     * The page to open first, read from "CURRENTPAGE"; it defaults to 0 when the extra is absent.
     */
    private int currentPage;
    private IndicatorViewPager pagerController;
    private CourseIndicatorAdapter adapter;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * When logged out, no page index is carried over; the login target records only this class and
     * a payload name.
     */
    public static void start(Activity activity, int currentPage) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, LessonAndCommentActivity.class);
            intent.putExtra("CURRENTPAGE", currentPage);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = "LessonAndCommentActivity";
            target.activityClass = LessonAndCommentActivity.class;
            LoginActivity.startFromActivity(activity, target);
        }
    }

    @Override
    protected void initContent() {
        setupPager();
    }

    /**
     * The adapter is attached before setCurrentItem, so the requested index refers to real pages.
     * An index beyond the adapter's count is left to ViewPager to handle.
     */
    private void setupPager() {
        currentPage = getIntent().getIntExtra("CURRENTPAGE", 0);
        // The indicator bar uses the theme color and is 5 units tall.
        indicator.setScrollBar(new ColorBar(getActivityContext(), ContextCompat.getColor(getActivityContext(), R.color.themeColor), 5));
        // Keeps up to two pages on each side of the current one alive, so switching nearby tabs
        // doesn't recreate them.
        myChildWorkPager.setOffscreenPageLimit(2);
        pagerController = new IndicatorViewPager(indicator, myChildWorkPager);
        // Tab text uses themeColor for the selected tab and color_333333 for the others.
        pagerController.setIndicatorOnTransitionListener(new OnTransitionTextListener() {
        }.setColorId(getActivityContext(), R.color.themeColor, R.color.color_333333));
        adapter = new CourseIndicatorAdapter(getSupportFragmentManager());
        pagerController.setAdapter(adapter);
        myChildWorkPager.setCurrentItem(currentPage);
        // The right image button of the toolbar opens the parent comments list.
        toolbar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到评价页面
                ParentCommentsActivity.start(getActivityContext());
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_comment;
    }


    /**
     * createPresenter returns this presenter; overriding it changes the presenter the activity
     * uses.
     */
    protected HomePageTemFirstPresenter newPresenter() {
        return new HomePageTemFirstPresenter();
    }


}
