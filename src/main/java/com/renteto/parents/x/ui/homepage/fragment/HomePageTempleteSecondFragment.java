/*
 * Drives the second home-page template: a banner, an article ticker, a grid of feature shortcuts,
 * a city picker and an unread-message badge, backed by HomePagePresenter2 through the
 * HomeOverviewView callbacks. onViewCreated sizes the banner from the screen width, wires clicks
 * and event-bus listeners, then asks the presenter to refresh. Of the view callbacks, only
 * showBanners, showArticles, showPageFunctions and showLoading act here. Pull-to-refresh, an
 * EmptyState event and a returned city choice each trigger a presenter reload. The badge reads the
 * shared static CounterStats.total whenever a CounterStats event arrives.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.click.OnIndexSelectedListener;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter2;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.CollectionUtils;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerHolderCreator;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

/**
 * Implements BannerClickListener so that initBannerLayout can register the fragment itself as the
 * banner's click handler.
 */
public class HomePageTempleteSecondFragment extends BaseMvpFragment implements HomeOverviewView, BannerClickListener {

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    @Bind(R.id.marqueeCardView)
    CardView marqueeCardView;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;


    /**
     * Set to true the first time the fragment becomes visible with a view present, and never set
     * back to false.
     */
    private boolean hasLoadedData = false;
    private int screenWidth;
    private int marqueeHeight;
    /**
     * Pixel height of the banner, computed as 410/750 of the screen width. It also positions the
     * marquee card, so it must be computed before initBannerLayout runs.
     */
    private int bannerHeight;
    private HomeFunctionAdapter featuredAdapter;

    private OnIndexSelectedListener mainHost;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can override that method. The rest of the class
        // casts presenter to HomePagePresenter2, so any override must return that type.
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting to MainActivity means attaching this fragment to any other activity throws
        // ClassCastException at attach time.
        mainHost = (MainActivity) context;
    }

    protected HomePagePresenter2 newPresenter() {
        return new HomePagePresenter2();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage_second_templete;
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bean) {
        // Banners with an empty or null link are ignored. Otherwise the banner's title and link
        // open in a web page started from this fragment.
        if (!TextUtils.isEmpty(bean.link)) {
            WebClientActivity.startFromFragment(this, bean.title, bean.link, false);
        }
    }

    /**
     * Needs the bound views and the presenter, so it runs from onViewCreated after super. Each
     * click stream passes through the throttle transformer. Click subscriptions are added to the
     * fragment, while the two event-bus subscriptions are added to the presenter's own
     * subscription list.
     */
    public void bindEvents() {
        //选择城市，请求码为1
        addSubscription(RxView.clicks(city)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is the value that onActivityResult checks to detect the
                        // return from city selection.
                        NavigatorProvider.navigator.startForResult(HomePageTempleteSecondFragment.this, ChangeCityActivity.class, 1);
                    }
                }));

        //进入资讯列表
        addSubscription(RxView.clicks(findView(R.id.marqueeLayout))
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        boolean isLoginStatus = UserSession.isLoggedIn();
                        // When the user is logged out, both token parts are empty strings, so the
                        // URL still carries token_key= and token_val= but with no values.
                        String tokenkey = isLoginStatus ? ApiConfig2.token.getKey() : "";
                        String tokenval = isLoginStatus ? ApiConfig2.token.getValue() : "";
                        NewsListActivity.start(getHostActivity(), ApiConfig.h5BaseUrl + "view/Article/articleList.html?token_key=" + tokenkey + "&token_val=" + tokenval + "&merchant_id=" + ApiConfig2.getMerchantId());
                    }
                }));

        //点击事件
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent event) {
                        int position = event.position();
                        // The adapter is the HomeFunctionAdapter set in showPageFunctions, so each
                        // item is a PageFunction, and its module_num selects where
                        // FeatureNavigator goes.
                        FunctionSetResponse.ResultBean.PageFunction item = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        FeatureNavigator.navigate(getActivity(), item.module_num);
                    }
                }));
        //空数据，重新刷新
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(EmptyState.class)
                .subscribe(new Action1<EmptyState>() {
                    // An EmptyState event reloads the page with the same arguments that
                    // pull-to-refresh uses.
                    @Override
                    public void call(EmptyState emptyState) {
                        ((HomePagePresenter2) presenter).reloadPage(true, true);
                    }
                }));
        //获取未读消息数回调
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(CounterStats.class)
                .subscribe(new Action1<CounterStats>() {
                    @Override
                    public void call(CounterStats counterStats) {
                        // The badge text comes from the static CounterStats.total, not from the
                        // event object that was received.
                        refreshMessageBadge();
                    }
                }));
        //进入消息列表
        addSubscription(RxView.clicks(findView(R.id.homeMessage))
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        boolean isLoginStatus = UserSession.isLoggedIn();
                        // Users who are not logged in are sent to the login screen instead of the
                        // message list.
                        if (isLoginStatus) {
                            MessageWebActivity.start(getHostActivity());
                        } else {
                            LoginActivity.startFromActivity(getActivity(), null);
                        }
                    }
                })
        );


        // Pull-to-refresh reloads through the presenter. The spinner is only turned off in
        // showLoading.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter2) presenter).reloadPage(true, true);
            }
        });
    }

    /**
     * Null, zero and negative totals all hide the badge. Totals from 1 to 9 show the number, and
     * anything above caps at "9+", so 7 shows "7" and 12 shows "9+".
     */
    public void refreshMessageBadge() {
        if (CounterStats.total != null) {
            if (CounterStats.total > 0) {
                if (CounterStats.total > 9) {
                    homeMessageNum.setText("9+");
                } else {
                    homeMessageNum.setText(CounterStats.total.toString());
                }
                homeMessageNum.setVisibility(View.VISIBLE);
            } else {
                homeMessageNum.setVisibility(View.GONE);
            }
        } else {
            homeMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取屏幕的宽
        screenWidth = ScreenUtils2.getScreenWidth((Context) getHostActivity());
        // Integer math multiplies before dividing. With a 1080-pixel width, marqueeHeight is
        // 1080*28/75 = 403 and bannerHeight is 1080*410/750 = 590, with the fractions truncated.
        marqueeHeight = screenWidth * 28 / 75;
        bannerHeight = screenWidth * 410 / 750;
        //获取城市的名称
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        //初始化banner广告布局
        initBannerLayout();
        //初始化点击事件监听
        bindEvents();
        //初始化数据
        ((HomePagePresenter2) presenter).refreshIfConfigured(false, true, true);
    }
    /**
     * Sizes the banner to the full screen width and bannerHeight, then sets the marquee card's top
     * margin to 80 pixels less than the banner height, so the card overlaps the banner's bottom
     * edge. With bannerHeight 590, the margin is 510. The card's params are cast to
     * RelativeLayout.LayoutParams, so its parent must be a RelativeLayout.
     */
    private void initBannerLayout() {
        ViewGroup.LayoutParams bannerLayoutParams = convenientBanner.getLayoutParams();
        RelativeLayout.LayoutParams marqueeLayoutParams = (RelativeLayout.LayoutParams) marqueeCardView.getLayoutParams();
        bannerLayoutParams.width = screenWidth;
        bannerLayoutParams.height = bannerHeight;
        marqueeLayoutParams.setMargins(0, bannerHeight - 80, 0, 0);

        // The modified params are applied back so both views lay out again with the new sizes.
        convenientBanner.setLayoutParams(bannerLayoutParams);
        marqueeCardView.setLayoutParams(marqueeLayoutParams);
        // Style, holder creator and click listener are all set before start, and clicks reach this
        // fragment through onBannerClick.
        convenientBanner.setStyle(HomeLayoutConfig.getBannerDefaults())
                .setHolderCreator(new BannerHolderCreator())
                .setOnBannerClickListener(this)
                .start();
    }
    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messageDatas) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean model) {
    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse model) {
    }

    @Override
    public void showHotCampus(HotCampusResponse model) {
    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> resultlist) {
    }

    @Override
    public void showHotWords(List<String> hotWordsDatas) {

    }

    /**
     * Only the banner list is used. The two button flags have no effect in this template.
     */
    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> bannerList, int operationGuideBtn, int showAuditionBtn) {
        //show轮播
        convenientBanner.setData(bannerList);
    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articleInfos) {
        // Clears the old items first, so each call replaces the ticker's contents instead of
        // appending to them.
        viewFlipper.removeAllViews();
        // When sizeOf reports no items, a single placeholder line is added instead, so the flipper
        // is never left without a child.
        boolean datas = CollectionUtils.sizeOf(articleInfos) > 0 ? true : false;
        if (datas) {
            for (ArticleInfoResponse.ArticleInfo item : articleInfos) {
                // Each article gets its own inflated tip view, which shows only the article's
                // name.
                View view = View.inflate(getHostActivity(), R.layout.view_kaoqin_tips, null);
                TextView textView = view.findViewById(R.id.tvInfos);
                textView.setText(item.name);
                viewFlipper.addView(view);
            }
        } else {
            View view = View.inflate(getHostActivity(), R.layout.view_kaoqin_tips, null);
            TextView textView = view.findViewById(R.id.tvInfos);
            textView.setText("暂无资讯");
            viewFlipper.addView(view);
        }
    }


    @Override
    public void setSections(boolean hasDiscount, boolean teachers, boolean hasHodtClass) {

    }
    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // The adapter is created once, from the first list, and reused afterwards. setFunctions
        // runs on every call, including the first, so later refreshes update the same grid.
        if (featuredAdapter == null) {
            featuredAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(featuredAdapter);
        }
        featuredAdapter.setFunctions(functions);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择城市后返回
        if (requestCode == 1 && resultCode == 2) {
            city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
            ((HomePagePresenter2) presenter).refreshOnCityChange(true, true);
        }
    }

    /**
     * Shows no indicator of its own. When loading is reported, the pull-to-refresh spinner is
     * turned off.
     */
    @Override
    public void showLoading() {
        //结束下拉刷新
        swipeToLoadLayout.setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static cache of FeaturedGoodsAdapter after super has torn down the view.
        FeaturedGoodsAdapter.clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop calls the same method, so the banner re-checks its autoplay when the fragment
        // resumes and again when it stops.
        convenientBanner.updateAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.updateAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view exists, the hint is only passed to super. Afterwards, the whole view is
        // set to GONE while the fragment is not visible and shown again when it becomes visible.
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() == null) return;
        getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        if (isVisibleToUser && !hasLoadedData) {
            hasLoadedData = true;
        }
    }


}
