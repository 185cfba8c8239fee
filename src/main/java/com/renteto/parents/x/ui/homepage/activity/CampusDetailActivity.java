/*
 * Shows one campus: a collapsing app bar holds an auto-scrolling photo banner, course and student
 * counters and a search box, above a tabbed pager of campus pages. The campus id arrives as the
 * CAMPUS_ID intent extra set by the two start methods. setupViews reads it and hands it to the
 * pager adapter. The campus details arrive later through onCampusDetailLoaded, which fills the
 * header and builds the banner adapter. Banner auto-scroll is started there and in onResume, but
 * only when there is more than one image, and it is stopped in onStop.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.grade.ReportExplainAction;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.homepage.adapter.CampusBannerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.CampusPagerAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.fragment.CampusHomePageFragment;
import com.renteto.parents.x.ui.homepage.presenter.HomepagePresenter2;
import com.renteto.parents.x.ui.homepage.view.PlainView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.app.widget.appbar.AppBarOffsetListener;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class CampusDetailActivity extends BaseMvpActivity implements CampusHomePageFragment.CampusDetailListener,PlainView {
    private String campusId;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }


    /**
     * Both starters store the id under the CAMPUS_ID key that setupViews reads back. A null or
     * empty id still opens the page, but the search click then does nothing.
     */
    public static void startWithActivity(Activity context, String campusId) {
        Intent intent = new Intent(context, CampusDetailActivity.class);
        intent.putExtra("CAMPUS_ID", campusId);
        NavigatorProvider.navigator.launch(context, intent);
    }

    public static void startWithFragment(Fragment fragment, String campusId) {
        Intent intent = new Intent(fragment.getActivity(), CampusDetailActivity.class);
        intent.putExtra("CAMPUS_ID", campusId);
        NavigatorProvider.navigator.launch(fragment, intent);
    }

    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.contents)
    ViewPager contents;
    @Bind(R.id.campusDefaultBanner)
    ImageView campusDefaultBanner;
    @Bind(R.id.campusBanner)
    AutoScrollViewPager campusBanner;
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.studentCounter)
    TextView studentCounter;
    @Bind(R.id.pageIndicator)
    TextView pageIndicator;

    @Bind(R.id.navigationIcon)
    ImageView navigationIcon;
    @Bind(R.id.menu)
    ImageView menu;

    @Bind(R.id.menuArea)
    View menuArea;

    @Bind(R.id.appbarLayout)
    AppBarLayout appbarLayout;

    @Bind(R.id.search)
    EditText search;

    @Bind(R.id.toApplyIntroduce)
    View toApplyIntroduce;


    private CampusPagerAdapter pagerAdapter;
    private CampusBannerAdapter campusBannerAdapter;

    protected HomepagePresenter2 createPresenter() {
        return new HomepagePresenter2();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_detail;
    }

    @Override
    protected void setupViews() {
        // The campus name is not known yet, so the hint gets an empty name; onCampusDetailLoaded
        // replaces it once the name arrives.
        search.setHint(getString(R.string.hint_campus_search, ""));
        campusBanner.setDirection(1);
        campusBanner.setInterval(4000);

        // Read before the pager adapter is built, because the adapter takes the id when it is
        // constructed.
        campusId = getIntent().getStringExtra("CAMPUS_ID");


        // Keeps up to three pages on each side of the current one alive, so nearby tab pages are
        // not destroyed and recreated while swiping.
        contents.setOffscreenPageLimit(3);
        pagerAdapter = new CampusPagerAdapter(getSupportFragmentManager(), getResources(), campusId);
        contents.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab layout can build one tab for each adapter page.
        tabs.setupWithViewPager(contents);

        // The back control is looked up by id rather than bound, and its clicks pass through
        // CategoryUtils.throttleTransformer before navigating back.
        addSubscription(RxView.clicks(findViewById(R.id.navigation))
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        CampusDetailActivity.this.navigateBack();
                    }
                }));
        addSubscription(RxView.clicks(menuArea)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // ACTION_DIAL only opens the dialer, prefilled with a tel: URI built from
                        // HomeLayoutConfig.getBaseUrl(); the user still has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + HomeLayoutConfig.getBaseUrl()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }));

        // Each of the two callbacks sets all three views (back icon, consult icon and the search
        // box's selected state), so the header matches whichever state fired last.
        appbarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {

            @Override
            public void onCollapsed(AppBarLayout appBarLayout, int offset) {
                navigationIcon.setImageResource(R.mipmap.back);
                menu.setImageResource(R.mipmap.consult_black);
                search.setSelected(true);
            }

            @Override
            public void onExpanded(AppBarLayout appBarLayout, int offset) {
                navigationIcon.setImageResource(R.mipmap.org_back);
                menu.setImageResource(R.mipmap.consult_white);
                search.setSelected(false);
            }
        });
        addSubscription(RxView.clicks(search).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Search opens only when a campus id was passed. Before onCampusDetailLoaded has
                // run, campusInfo is null and an empty campus name is passed instead.
                if (!TextUtils.isEmpty(campusId)) {
                    SearchActivity.launchForCampus(getActivityContext(),
                            new SearchFilter.Builder().courseWithKeyword(campusId),
                            campusInfo == null ? "" : campusInfo.name);
                }
            }
        }));

        // Clicks go straight to a ReportExplainAction built with this activity, without the
        // throttle transformer used on the navigation and menu clicks.
        addSubscription(RxView.clicks(toApplyIntroduce)
                .subscribe(new ReportExplainAction(this))
        );


        adjustTabs();
    }

    private void adjustTabs() {
        // Posting defers equalizeTabWidths to a later message on the UI thread, after the tabs
        // created by setupWithViewPager have gone through the pending layout.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.equalizeTabWidths(tabs);
            }
        });
    }

    /**
     * Stays null until the first onCampusDetailLoaded; the search click reads it for the campus
     * name.
     */
    private CampusDetailResponse.Result campusInfo;

    @Override
    public void onCampusDetailLoaded(CampusDetailResponse.Result result) {
        campusInfo=result;

        // result is used without a null check: its name, counts and image list are all read
        // directly.
        search.setHint(getString(R.string.hint_campus_search, result.name));

        // An empty or null goods_number is shown as 0, while student_number is passed as it is.
        courseCounter.setText(getString(R.string.text_campus_detail_course_counter, TextUtils.isEmpty(result.goods_number)?"0":result.goods_number));
        studentCounter.setText(getString(R.string.text_campus_detail_student_counter, result.student_number));

        // onResume checks this field, so auto-scroll restarts there only after the details have
        // loaded.
        campusBannerAdapter = new CampusBannerAdapter(result.campus_imgs);
        campusBanner.setAdapter(campusBannerAdapter);
        campusBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    pageIndicator.setVisibility(View.VISIBLE);
                    int max = campusBannerAdapter.getRealCount();
                    // Maps the pager position to a 1-based image number. For example, with 3 real
                    // images, position 7 gives 7 % 3 + 1 = 2, shown as 2/3. With no images the
                    // modulo by zero throws, and the catch hides the indicator instead.
                    int select = position % campusBannerAdapter.getRealCount() + 1;
                    pageIndicator.setText(select + "/" + max);
                } catch (Exception e) {
                    pageIndicator.setVisibility(View.GONE);
                }
            }
        });
        if (campusBannerAdapter.getRealCount() > 1) {
            //多于一张图片时开始自动轮播
            campusBanner.startAutoScroll(2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null until the details load, so a resume before that starts nothing. The
        // same more-than-one-image rule as in onCampusDetailLoaded applies here.
        if (campusBannerAdapter != null) {
            if (campusBannerAdapter.getRealCount() > 1) {
                campusBanner.startAutoScroll(2000);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopped on every stop and restarted in onResume, so the banner does not scroll while the
        // activity is hidden.
        campusBanner.stopAutoScroll();
    }
}
