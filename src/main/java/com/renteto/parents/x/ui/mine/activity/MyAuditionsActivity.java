/*
 * Tabbed screen listing the user's auditions. start either opens it directly or sends the user to
 * log in first. initViews joins the scrolling tab indicator and the ViewPager through an
 * IndicatorViewPager, whose pages are fragments served by AuditionsPagerAdapter. The presenter is
 * a MineFeaturePresenter.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.app.ui.mine.adapter.AuditionsPagerAdapter;
import com.renteto.parents.x.ui.mine.presenter.MineFeaturePresenter;
import com.renteto.parents.x.ui.mine.view.PlaceholderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class MyAuditionsActivity extends BaseMvpActivity implements PlaceholderView {
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myEvaluationsPager)
    ViewPager myEvaluationsPager;
    private IndicatorViewPager indicatorViewPager;
    private AuditionsPagerAdapter pagerAdapter;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity) {
        // Logged-in users go straight in; everyone else goes to LoginActivity.
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MyAuditionsActivity.class));
        } else {
            // The Target handed to LoginActivity carries this screen's class and the payload
            // "MyAuditionsActivity".
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = "MyAuditionsActivity";
            target.activityClass = MyAuditionsActivity.class;
            LoginActivity.startFromActivity(activity, target);
        }
    }

    protected MineFeaturePresenter newPresenter() {
        return new MineFeaturePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_auditions;
    }

    @Override
    protected void initViews() {
        // The tab underline uses the theme colour; the third argument, 5, sets the bar's size.
        indicator.setScrollBar(new ColorBar(getContext(), ContextCompat.getColor(getContext(), R.color.themeColor), 5));
        // ViewPager keeps up to two pages on each side of the current one alive, so switching
        // between nearby tabs does not rebuild their fragments.
        myEvaluationsPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, myEvaluationsPager);
        // Selected tab text uses themeColor and unselected text uses color_333333, with the colour
        // blended while the pager is being dragged.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {}
                .setColorId(getContext(), R.color.themeColor, R.color.color_333333));
        // The fragment adapter works on the support FragmentManager and is connected through
        // indicatorViewPager, which drives both the tabs and the pager.
        pagerAdapter = new AuditionsPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
    }
}
