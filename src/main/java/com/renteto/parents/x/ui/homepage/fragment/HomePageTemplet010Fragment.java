/*
 * Drives one home page layout: a city label, a search box, a message badge, an image banner, a
 * grid of feature shortcuts and a pull-to-refresh container. onViewCreated wires click and
 * event-bus subscriptions, sizes and sets up the banner, shows the last city and asks the
 * presenter for a first refresh. The presenter answers through the view callbacks, such as
 * showBanners and showPageFunctions. Later reloads come from a pull gesture, an EmptyState event,
 * a city-change result or the page being shown again. The toolbar is hidden during a pull through
 * a trigger hooked into the refresh header.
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
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter2;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.banner.holder.BannerHolderCreator;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.lang.reflect.Field;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页模板010
 */
public class HomePageTemplet010Fragment extends BaseMvpFragment implements HomeOverviewView,BannerClickListener {
    /**
     * These fields are filled by the companion binder after the layout is inflated. They are null
     * before binding and again after its unbind, so they must only be touched while the view
     * exists.
     */
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    /**
     * Values are in pixels. bannerWidth is the screen width, and bannerHeight follows the image's
     * aspect ratio.
     */
    private int bannerWidth;//轮播图的最终宽度
    private int bannerHeight;//轮播图的最终高度
    private HomeFunctionAdapter functionAdapter;
    /**
     * Written by the refresh header trigger and read in onReset to decide whether the toolbar
     * comes back.
     */
    boolean toolbarVisible = true;
    /**
     * Set in onAttach by casting the context to MainActivity, so attaching this fragment to any
     * other host throws ClassCastException.
     */
    private OnIndexSelectedListener mainActivity;
    /**
     * Stays false until the page is first shown to the user. Only later showings trigger a reload
     * in setUserVisibleHint.
     */
    private boolean hasBeenVisible = false;

    /**
     * Delegates to newPresenter so a subclass can supply its own HomePagePresenter2. Every cast of
     * presenter in this class assumes that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    protected HomePagePresenter2 newPresenter() {
        return new HomePagePresenter2();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_010;
    }

    /**
     * 根据图片的宽和高确定banner的宽和高
     *
     * @param width
     * @param height
     */
    private void updateBannerSize(int width, int height) {
        // If either dimension is zero, the product is zero and nothing changes. This keeps the
        // division below from dividing by zero and leaves the banner at its previous size.
        if (width * height > 0) {
            //根据图片比例设置banner的宽和高
            bannerWidth = ScreenUtils2.getScreenWidth(getHostActivity());
            // Example: an image of 750x410 on a 1080px-wide screen gives 1080*410/750 = 590. The
            // integer division drops the .4.
            bannerHeight = bannerWidth * height / width;
            ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
            layoutParams.width = bannerWidth;
            layoutParams.height = bannerHeight;
            convenientBanner.setLayoutParams(layoutParams);
        }
    }


    //轮播图的点击事件
    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        // A banner with an empty or null link does nothing on click. Otherwise the link opens in
        // WebClientActivity with the banner's title.
        if (!TextUtils.isEmpty(bannerBean.link)) {
            WebClientActivity.startFromFragment(this, bannerBean.title, bannerBean.link, false);
        }
    }

    /**
     * Called once from onViewCreated, after the views are bound. Click subscriptions are added to
     * the fragment, while the two event-bus subscriptions are added to the presenter.
     */
    public void bindEvents() {
        //搜索城市
        addSubscription(RxView.clicks(city)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //跳到城市选择界面
                        NavigatorProvider.navigator.launchForResult(HomePageTemplet010Fragment.this, ChangeCityActivity.class, 1);
                    }
                }));
        //订阅刷新状态
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            @Override
            public void call(EmptyState emptyState) {
                ((HomePagePresenter2) presenter).loadAppConfig();
                ((HomePagePresenter2) presenter).loadHomeImages();
            }
        }));
        //点击搜索框，跳到搜索界面
        addSubscription(RxView.clicks(search)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.launchFromFragment(
                                HomePageTemplet010Fragment.this,
                                new SearchFilter.Builder().course());
                    }
                }));
        //消息状态改变的订阅者
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(CounterStats.class).subscribe(new Action1<CounterStats>() {
            @Override
            public void call(CounterStats counterStats) {
                updateMessageBadge();
            }
        }));
        //点击查看消息
        addSubscription(RxView.clicks(findView(R.id.homeMessage))
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Users who are not logged in are sent to the login screen instead of the
                        // message list.
                        if (UserSession.isLoggedIn()) {
                            MessageActivity.start(HomePageTemplet010Fragment.this);
                        } else {
                            LoginActivity.startFromActivity(getActivity(), null);
                        }
                    }
                }));
        //点击课程类别
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories)
                .compose(CategoryUtils.<AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent itemClickEvent) {
                        int position = itemClickEvent.position();
                        // The clicked item is read back from the grid's adapter and cast to
                        // PageFunction, which relies on showPageFunctions having installed a
                        // HomeFunctionAdapter. Its module_num chooses where FeatureNavigator goes.
                        FunctionSetResponse.ResultBean.PageFunction pageFunction = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        FeatureNavigator.navigate(getActivity(), pageFunction.module_num);
                    }
                }));
        //刷新状态
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter2) presenter).loadAppConfig();
                ((HomePagePresenter2) presenter).loadHomeImages();

            }
        });
    }

    //订阅消息状态改变
    public void updateMessageBadge() {
        // A null total hides the badge, just as zero does. Examples: a total of 5 shows "5", a
        // total of 12 shows "9+", and 0 hides the badge.
        if (CounterStats.total != null) {//获取消息总数
            if (CounterStats.total > 0) {
                if (CounterStats.total > 9) {//如果消息数大于9，显示为9+
                    homeMessageNum.setText("9+");
                } else {//显示具体消息个数
                    homeMessageNum.setText(CounterStats.total.toString());
                }
                homeMessageNum.setVisibility(View.VISIBLE); //可视化
            } else {
                homeMessageNum.setVisibility(View.GONE); //隐藏
            }
        } else {
            homeMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setHint(SearchHintUtils.getSearchHintRes());//设置搜索框提示语
        // Must run after super.onViewCreated has bound the fields, because it subscribes to those
        // views.
        bindEvents();
        //根据比例增加banner的宽高
        updateBannerSize(750, 410);
        //设置banner的默认图片
        convenientBanner.setDefaultImages(HomeLayoutConfig.getBannerDefaults())
                .setHolderCreator(new BannerHolderCreator())
                .setOnBannerClickListener(this)
                .setup();
        // Shows the last saved city name, passing the default placeholder label for the case where
        // no city is stored.
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        setupRefreshTrigger();
        ((HomePagePresenter2) presenter).refreshIfConfigured(false, false, false);

    }

    /**
     * Reaches the private mHeaderView field of SwipeToLoadLayout through reflection to get the
     * header view. If the field is missing or the header is not a RefreshHeaderView, no trigger is
     * attached and the exception is swallowed. The toolbar then simply stays visible during pulls.
     */
    private void setupRefreshTrigger() {
        try {
            Field mHeaderView = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!mHeaderView.isAccessible()) {
                mHeaderView.setAccessible(true);
            }
            View header = (View) mHeaderView.get(swipeToLoadLayout);
            if (header instanceof RefreshHeaderView) {
                ((RefreshHeaderView) header).setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        // The toolbar is hidden as soon as a pull begins.
                        toolbarVisible = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int i, boolean b) {

                    }

                    @Override
                    public void onRelease() {
                        // A released pull marks the toolbar as not yet restorable until complete
                        // runs.
                        toolbarVisible = false;
                    }

                    @Override
                    public void complete() {
                        toolbarVisible = true;
                    }

                    @Override
                    public void onReset() {
                        // The toolbar reappears only if no release happened (a cancelled pull) or
                        // complete ran after the release. A reset after onRelease without complete
                        // leaves it invisible.
                        if (toolbarVisible) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void setSections(boolean hotRecommend, boolean campus, boolean ungrib) {

    }

    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        // The adapter is created once per view. Later calls replace its data through setFunctions.
        if (this.functionAdapter == null) {
            // The adapter is built with the first list. The setFunctions call below then passes
            // that same list again.
            this.functionAdapter = new HomeFunctionAdapter(pageFunctions);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setFunctions(pageFunctions);

    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lessons) {

    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {

    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {

    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int bannerWidth, int bannerHeight) {
        // Resizes the banner from the dimensions the presenter supplies before swapping in the
        // images. Zero dimensions keep the current size.
        updateBannerSize(bannerWidth, bannerHeight);
        convenientBanner.setBanners(banners);//刷新轮播图
    }

    @Override
    public void showLoading() {
        // Each time the presenter reports loading, any active pull-to-refresh state is ended.
        // hideLoading does nothing here.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 2 from the city picker (request code 1) counts as a city change. Any
        // other result leaves the label and data as they are.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
            ((HomePagePresenter2) presenter).refreshOnCityChange(true, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter makes the next showPageFunctions build a new one for the recreated
        // grid, instead of reusing one tied to the old view.
        functionAdapter = null;
    }

    @Override
    public void showHotWords(List<String> hotkeywords) {

    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse response) {
    }
    @Override
    public void showHotCampus(HotCampusResponse response) {
    }
    @Override
    public void onResume() {
        // Banner autoplay runs from onResume until onStop, so it is paused whenever the fragment
        // is not visible on screen.
        super.onResume();
        //开始轮播
        convenientBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, the hint only reaches super. Afterwards, the page is set to GONE
        // while hidden. The first visible call just sets hasBeenVisible, because onViewCreated
        // already requested data. Each later visible call reloads through the presenter.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                if (hasBeenVisible) {
                    ((HomePagePresenter2) presenter).reload();
                } else {
                    hasBeenVisible = true;
                }
            }
        }
    }


    @Override
    public void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean resultBean) {

    }
}
