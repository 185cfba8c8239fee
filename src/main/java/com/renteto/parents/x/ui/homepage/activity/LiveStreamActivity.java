/*
 * Hosts a tabbed set of live-stream fragments under a scroll indicator over a ViewPager. launch
 * opens it at a given tab index when a user is logged in; otherwise it starts the login screen
 * with this class as the target and a fixed payload string, without the index. initData only calls
 * initPager, which reads the index, styles the indicator, attaches LiveStreamPagerAdapter and
 * selects the starting tab.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.LiveStreamPagerAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePageTemSecondPresenter;
import com.renteto.parents.x.ui.homepage.view.EmptyBaseView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * 直播主页
 */

public class LiveStreamActivity extends BaseMvpActivity implements EmptyBaseView{
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myChildWorkPager)
    ViewPager myChildWorkPager;
    @Bind(R.id.ivBack)
    ImageView ivBack;

    private LiveStreamPagerAdapter pagerAdapter;
    private int currentPage;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    public static void launch(Activity activity,int currentPageIndex){
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, LiveStreamActivity.class);
            intent.putExtra("CURRENTPAGE",currentPageIndex);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload="LiveStreamActivity";
            target.activityClass = LiveStreamActivity.class;
            IXiaoStarLoginActivity.start(activity, target);
        }
    }

    protected HomePageTemSecondPresenter newPresenter() {
        return new HomePageTemSecondPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_stream;
    }

    @Override
    protected void initData() {
        initPager();

    }

    private void initPager() {

        // A missing extra falls back to 0, the first tab.
        currentPage = getIntent().getIntExtra("CURRENTPAGE", 0);
        indicator.setScrollBar(new ColorBar(getActivity(), ContextCompat.getColor(getActivity(), R.color.themeColor), 5));
        // Keeps up to four pages on each side of the current one alive instead of the default one,
        // so switching among nearby tabs does not rebuild their fragments.
        myChildWorkPager.setOffscreenPageLimit(4);

        indicatorViewPager = new IndicatorViewPager(indicator, myChildWorkPager);

        // Tab text colours move between themeColor and color_333333 as the pager moves between
        // tabs.
        OnTransitionTextListener transitionTextListener = new OnTransitionTextListener() {}.setColorId(getActivity(),R.color.themeColor, R.color.color_333333);
        indicatorViewPager.setIndicatorOnTransitionListener(transitionTextListener);

        pagerAdapter = new LiveStreamPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because the pager cannot select an item while it has no adapter.
        // An index past the end is clamped: with four pages, launch(activity, 9) opens the fourth.
        myChildWorkPager.setCurrentItem(currentPage);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
