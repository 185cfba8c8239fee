/*
 * Shows a home page layout with a city label, search box, message badge, banner, function grid and
 * pull-to-refresh scroller, and turns clicks and refreshes into navigation and presenter calls.
 * The presenter drives the page through the HomeOverviewView callbacks; this layout uses only the
 * banner, function grid and search visibility callbacks, and the other data callbacks leave it
 * unchanged. onViewCreated sets up the banner, binds listeners, hooks the refresh header and asks
 * the presenter for a first load. Pull-to-refresh and EmptyState events reload config, functions
 * and images through refreshAll. A changed city comes back through onActivityResult.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.click.OnIndexSelectedListener;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter2;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.banner.holder.BannerHolderCreator;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;

import java.lang.reflect.Field;
import java.util.List;

import rx.functions.Action1;

/**
 * Bound fields are filled by HomePageTemplet007Fragment$$ViewBinder, so they are null until the
 * view is bound.
 */
public class HomePageTemplet007Fragment extends BaseMvpFragment implements HomeOverviewView, BannerClickListener {

    // views
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;

    /**
     * Pixel size of the banner after scaling to the screen width, computed in setBannerSize.
     */
    private int bannerWidth;
    private int bannerHeight;
    private HomeFunctionAdapter featureAdapter;
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Host activity, stored on attach.
     */
    private OnIndexSelectedListener activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes attaching to any host other than MainActivity throw ClassCastException.
        this.activity = (MainActivity) context;
    }

    protected HomePagePresenter2 createPresenter() {
        return new HomePagePresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_007;
    }

    @Override
    public void showLoading() {
        // Ends the swipe layout's refreshing state.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> list) {
        // The adapter is created once, on the first call; later lists go through setFunctions, and
        // so does the first one.
        if (featureAdapter == null) {
            featureAdapter = new HomeFunctionAdapter(list);
            featuredCategories.setAdapter(featureAdapter);
        }
        featureAdapter.setFunctions(list);
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banner, int width, int height) {
        //设置banner
        setBannerSize(width, height);
        convenientBanner.setData(banner);
    }

    @Override
    public void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean group) {

    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse response) {

    }

    @Override
    public void showHotCampus(HotCampusResponse response) {

    }

    @Override
    public void setSections(boolean showCamps, boolean showSearch, boolean showGroupActivity) {
        // Of the three flags, only showSearch is used here, to show or hide the search bar.
        ViewUtils.setVisibleOrGone(searchContainer, showSearch);
    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {

    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lesson) {

    }

    @Override
    public void showHotWords(List<String> words) {

    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> infos) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Set to true the first time the fragment is made visible.
     */
    private boolean hasBecomeVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView is null before onCreateView and after the view is destroyed, so visibility is
        // only toggled while a view exists.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && !hasBecomeVisible) {
                hasBecomeVisible = true;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup runs in order: bindListeners needs the bound views and the presenter, and the
        // banner is sized before it starts.
        search.setHint(SearchHintUtils.getSearchHintRes());
        bindListeners();
        //设置banner
        setBannerSize(750, 410);
        convenientBanner.setDefaults(HomeLayoutConfig.getBannerDefaults())
                .setHolderCreator(new BannerHolderCreator())
                .setOnBannerClickListener(this)
                .start();
        // The saved city name, with the DEFAULT placeholder label as fallback.
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        hookRefreshHeader();
        ((HomePagePresenter2) presenter).refreshIfConfigured(false, false, false);
    }

    // The header view is private in SwipeToLoadLayout, so it is read by reflection
    private void hookRefreshHeader() {
        try {
            Field field = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            View mHeaderView = (View) field.get(swipeToLoadLayout);
            if (mHeaderView instanceof RefreshHeaderView) {
                ((RefreshHeaderView) mHeaderView).setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        // A new pull hides the toolbar.
                        refreshing = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int y, boolean isComplete) {

                    }

                    @Override
                    public void onRelease() {
                        // Released without completing: refreshing stays false, so the next onReset
                        // leaves the toolbar hidden until the next onPrepare or complete.
                        refreshing = false;
                    }

                    @Override
                    public void complete() {
                        refreshing = true;
                    }

                    @Override
                    public void onReset() {
                        // The toolbar is shown again only if onPrepare or complete ran since the
                        // last onRelease.
                        if (refreshing) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each click stream is throttled by CategoryUtils. Click subscriptions belong to the fragment,
     * while the EventBus subscriptions are added to the presenter.
     */
    public void bindListeners() {
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(city)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is the one onActivityResult checks for a city change.
                        NavigatorProvider.navigator.startForResult(HomePageTemplet007Fragment.this, ChangeCityActivity.class, 1);
                    }
                }));
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(EmptyState.class)
                .subscribe(new Action1<EmptyState>() {
                    @Override
                    public void call(EmptyState emptyState) {
                        // An EmptyState event reloads the same data a pull-to-refresh does.
                        refreshAll();
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        SearchActivity.launchFromFragment(HomePageTemplet007Fragment.this, new SearchFilter.Builder().course());
                    }
                }));
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(CounterStats.class)
                .subscribe(new Action1<CounterStats>() {
                    @Override
                    public void call(CounterStats counterStats) {
                        updateMessageBadge();
                    }
                }));
        // The message button is found with findView instead of the bound homeMessage field.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findView(R.id.homeMessage))
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void avoid) {
                        // The message list needs a logged-in user; otherwise the login screen
                        // opens.
                        if (UserSession.isLoggedIn()) {
                            MessageActivity.start(HomePageTemplet007Fragment.this);
                        } else {
                            LoginActivity.startFromActivity(getActivity(), null);
                        }
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories)
                .compose(CategoryUtils.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent itemClickEvent) {
                        int i = itemClickEvent.position();
                        // The item is read back from the adapter by position and cast to
                        // PageFunction, so the adapter must hold only PageFunction items.
                        FunctionSetResponse.ResultBean.PageFunction feature = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(i);
                        FeatureNavigator.navigate(getActivity(), feature.module_num);
                    }
                }));
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAll();
            }
        });
    }

    /**
     * Asks the presenter for app config, function set and home images, in that order; results come
     * back through the view callbacks.
     */
    public void refreshAll() {
        ((HomePagePresenter2) presenter).loadAppConfig();
        ((HomePagePresenter2) presenter).loadFunctionSet();
        ((HomePagePresenter2) presenter).loadHomeImages();
    }

    private void setBannerSize(int width, int height) {
        // A zero width or height skips resizing and keeps the current layout params.
        if (width * height > 0) {
            bannerWidth = ScreenUtils2.getScreenWidth((Context) getHostActivity());
            // Height scales with the width: width 750, height 410 on a 720-pixel screen gives
            // 720*410/750 = 393 after integer division.
            bannerHeight = bannerWidth * height / width;
            ViewGroup.LayoutParams lp = convenientBanner.getLayoutParams();
            lp.width = bannerWidth;
            lp.height = bannerHeight;
            convenientBanner.setLayoutParams(lp);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 from the city screen means a new city was picked: the label is reloaded
        // from preferences and the presenter refreshes for that city.
        if (requestCode == 1 && resultCode == 2) {
            //更新城市
            city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
            ((HomePagePresenter2) presenter).refreshOnCityChange(true, false);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-scroll runs between onResume and onStop.
        convenientBanner.startTurning();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reads the static CounterStats.total. Null or a value of 0 or less hides the badge, 1 to 9
     * shows the number, and anything above 9 shows "9+", so 12 becomes "9+".
     */
    public void updateMessageBadge() {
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

    /**
     * Starts true, so the first onReset before any pull shows the toolbar.
     */
    boolean refreshing = true;

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        // Banners with an empty or null link do nothing on click; otherwise the link opens in the
        // web screen with the banner title.
        if (!TextUtils.isEmpty(bannerBean.link)) {
            WebClientActivity.startFromFragment(this, bannerBean.title, bannerBean.link, false);
        }
    }
}
