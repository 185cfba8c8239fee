/*
 * Shows the user's evaluations as swipeable pages with a tab indicator, opened only for logged-in
 * users. initData hands off to initViews, which links the bound indicator and pager through an
 * IndicatorViewPager. It then attaches a fragment pager adapter and jumps to the page named by the
 * CURRENTPAGE extra. The presenter is a MineSettingsPresenter, and nothing shown here calls it.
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
import com.renteto.parents.x.ui.mine.presenter.MineSettingsPresenter;
import com.renteto.parents.app.ui.mine.adapter.CommentsPagerAdapter;
import com.renteto.parents.x.ui.mine.view.ContainerView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class MyEvaluationsActivity extends BaseMvpActivity implements ContainerView {
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myEvaluationsPager)
    ViewPager myEvaluationsPager;
    private CommentsPagerAdapter adapter;
    private IndicatorViewPager indicatorViewPager;
    private int currentPage;


    /**
     * Logged-in users get the screen with no extras, so it opens on the first page. Other users go
     * to LoginActivity with a target naming this class.
     */
    public static void start(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MyEvaluationsActivity.class));
        } else {
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = "MyEvaluationsActivity";
            target.activityClass = MyEvaluationsActivity.class;
            LoginActivity.startFromActivity(activity, target);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluations;
    }

    protected MineSettingsPresenter newPresenter() {
        return new MineSettingsPresenter();
    }
    @Override
    protected void initData() {
        initViews();
    }

    /**
     * Runs only through initData, after Butter Knife has bound indicator and myEvaluationsPager. A
     * missing CURRENTPAGE extra gives 0, the first page, and a value of 1 selects the second.
     */
    protected void initViews() {
        currentPage = getIntent().getIntExtra("CURRENTPAGE", 0);
        indicator.setScrollBar(new ColorBar(getActivity(), ContextCompat.getColor(getActivity(), R.color.themeColor), 5));
        // Keeps up to two pages on each side of the visible one alive, so their fragments are not
        // rebuilt on nearby swipes.
        myEvaluationsPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, myEvaluationsPager);
        // Selected tabs take the theme colour and the others take color_333333.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {
        }.setColorId(getActivity(), R.color.themeColor, R.color.color_333333));
        adapter = new CommentsPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        // The adapter is attached first, so the requested index has pages to select.
        myEvaluationsPager.setCurrentItem(currentPage);
    }
}
