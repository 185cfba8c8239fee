/*
 * Opened by startGuide, it builds its page list in initViews and hands the list to an
 * IndicatorViewPager. It leaves only through enterApp, which is reached from the last page's
 * button or at once when no page exists. EnterPresenter is its presenter, and it serves as a
 * SplashView.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.ui.enter.adapter.IndicatorPageAdapter;
import com.renteto.parents.x.ui.enter.presenter.EnterPresenter;
import com.renteto.parents.x.ui.enter.view.SplashView;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide pages of the first boot: GuideCount images of the GuideModel set (drawables named
 * guide_&lt;model&gt;_&lt;n&gt;), the last with a button that ends the first boot and goes on to
 * login, the city choice or the main screen.
 */
public class GuideActivity extends BaseMvpActivity implements SplashView {

    /**
     * The advert travels as the ADVERT intent extra. putExtra accepts it only because DataBean is
     * Serializable or Parcelable.
     */
    public static void startGuide(Activity activity, AdvertResponse.ResultBean.DataBean advert) {
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.putExtra("ADVERT", advert);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new EnterPresenter();
    }

    /**
     * A swipe from the left edge turns the pages back rather than leaving.
     */
    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // Tries the names guide_<model>_1 through guide_<model>_<count> in order. getIdentifier
        // returns 0 for a missing drawable, and that page is skipped. For example, model "a" and
        // count 3 with only guide_a_1 and guide_a_3 present gives two pages.
        String model = PropertiesUtils.getGuideModel();
        List<Integer> pages = new ArrayList<>();
        for (int i = 1; i <= PropertiesUtils.getGuideCount(); i++) {
            int id = getResources().getIdentifier("guide_" + model + "_" + i, "drawable", getPackageName());
            if (id != 0) pages.add(id);
        }
        // When no drawable is found there is nothing to show, so the first boot ends straight away
        // instead of leaving an empty pager.
        if (pages.isEmpty()) {
            enterApp();
            return;
        }
        // Ties the indicator dots to the pager. The adapter takes the resource ids as an array and
        // calls back when its experience button is tapped.
        IndicatorViewPager guidePager = new IndicatorViewPager((FixedIndicatorView) findViewById(R.id.guideIndicator),
                (ViewPager) findViewById(R.id.guidePager));
        guidePager.setAdapter(new IndicatorPageAdapter(pages.toArray(new Integer[pages.size()]),
                new IndicatorPageAdapter.OnExperienceClickListener() {
                    @Override
                    public void onExperienceClick() {
                        enterApp();
                    }
                }));
    }

    private void enterApp() {
        // The first-boot flag is cleared before navigating, so the splash screen will not route to
        // the guide on the next launch.
        AppPreferences.clearFirstBoot();
        // Order matters. A logged-out user goes to login even if a city was saved. A logged-in
        // user without a saved campus city picks one first; otherwise the main screen opens.
        if (!UserSession.isLoggedIn()) {
            NavigatorProvider.navigator.navigateAndFinish(this, IXiaoStarLoginActivity.class);
        } else if (AppPreferences.getLastCampusCity() == null) {
            NavigatorProvider.navigator.navigateAndFinish(this, ChangeCityActivity.class);
        } else {
            NavigatorProvider.navigator.navigateAndFinish(this, MainActivity.class);
        }
    }
}
