/*
 * Drives a home screen with a city label, a search box, an unread-message badge, an image banner,
 * a flipping list of article titles and a grid of feature shortcuts. onViewCreated wires click and
 * event-bus handlers, sizes and fills the banner with defaults, hooks the pull-to-refresh header
 * and asks HomePagePresenter2 to load. The presenter answers through the HomeOverviewView methods
 * below, several of which do nothing here. Further presenter loads are started by pull-to-refresh,
 * a city change, an EmptyState event and the fragment becoming visible again.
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
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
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
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter2;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CollectionUtils;
import com.renteto.parents.app.utils.CategoryUtils;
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
 * desc: 省略了 讲师团队/ 热门机构 两节
 */
public class HomePageTemplet008Fragment extends BaseMvpFragment implements HomeOverviewView, BannerClickListener {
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
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    /**
     * Decides in onReset whether the toolbar hidden at the start of a pull is shown again; only
     * the refresh-header callbacks write it.
     */
    boolean toolbarVisibleOnReset = true;
    private HomeFunctionAdapter homeFunctionAdapter;
    private OnIndexSelectedListener mainCallback;
    /**
     * Banner size in pixels from the latest resizeBanner call with a positive area; stays 0 until
     * then.
     */
    private int bannerWidth;
    private int bannerHeight;

    /**
     * False until the first visible hint arrives after the view exists, so that first hint does
     * not trigger a reload.
     */
    private boolean userVisibleInitialized = false;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createHomePagePresenter so a subclass can supply its own
        // HomePagePresenter2; the casts to HomePagePresenter2 throughout this class require that
        // type.
        return createHomePagePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be MainActivity, otherwise this cast throws ClassCastException when the
        // fragment attaches.
        mainCallback = (MainActivity) context;
    }

    protected HomePagePresenter2 createHomePagePresenter() {
        return new HomePagePresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_008;
    }

    private void resizeBanner(int width, int height) {
        //按屏幕宽度和图片比例计算横幅高度
        if (width * height > 0) {
            bannerWidth = ScreenUtils2.getScreenWidth((Context) getHostActivity());
            bannerHeight = bannerWidth * height / width;
            ViewGroup.LayoutParams p = convenientBanner.getLayoutParams();
            p.width = bannerWidth;
            p.height = bannerHeight;
            convenientBanner.setLayoutParams(p);
        }
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        // Banners with a null or empty link do nothing on click; the others open their link in
        // WebClientActivity under the banner title.
        if (!TextUtils.isEmpty(bannerBean.link)) {
            WebClientActivity.startFromFragment(this, bannerBean.title, bannerBean.link, false);
        }
    }

    public void bindEvents() {
        // Each click stream passes through CategoryUtils.throttleTransformer before its handler
        // runs, and the fragment keeps the returned subscription through addSubscription.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(city).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Request code 1 is the value onActivityResult checks to detect a return from city
                // selection.
                NavigatorProvider.navigator.startActivity(HomePageTemplet008Fragment.this, ChangeCityActivity.class, 1);
            }
        }));
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(EmptyState.class)
                .subscribe(new Action1<EmptyState>() {
                    // On an EmptyState event the app config and home images are loaded again; the
                    // presenter holds this subscription, not the fragment.
                    @Override
                    public void call(EmptyState emptyState) {
                        ((HomePagePresenter2) presenter).loadAppConfig();
                        ((HomePagePresenter2) presenter).loadHomeImages();
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                SearchActivity.launchFromFragment(HomePageTemplet008Fragment.this, new SearchFilter.Builder().course());
            }
        }));
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(CounterStats.class)
                .subscribe(new Action1<CounterStats>() {
                    @Override
                    public void call(CounterStats counterStats) {
                        // A CounterStats event only redraws the badge from the static
                        // CounterStats.total; the event object itself is not read.
                        HomePageTemplet008Fragment.this.updateMessageBadge();
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findView(R.id.homeMessage)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Logged-out users are sent to login instead of the message list.
                if (UserSession.isLoggedIn()) {
                    MessageActivity.start(HomePageTemplet008Fragment.this);
                } else {
                    LoginActivity.startFromActivity(getActivity(), null);
                }
            }
        }));
        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories).compose(CategoryUtils.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleTransformer()).subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
            @Override
            public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                int position = event.position();
                // The clicked position indexes the adapter set in showPageFunctions, and that
                // item's module_num picks the screen FeatureNavigator opens.
                FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                FeatureNavigator.navigate(getActivity(), function.module_num);
            }
        }));
        //资讯列表
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findView(R.id.marqueeLayout))
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        boolean login = UserSession.isLoggedIn();
                        // Logged-out users get empty token_key and token_val values in the article
                        // list URL; the merchant id is appended in both cases.
                        String key = login ? ApiConfig2.Token2.getTokenKey() : "";
                        String value = login ? ApiConfig2.Token2.getTokenValue() : "";
                        NewsListActivity.start(getHostActivity(), ApiConfig.baseUrl + "view/Article/articleList.html?token_key=" + key + "&token_val=" + value + "&merchant_id=" + ApiConfig2.getMerchantId());
                    }
                }));
        // Pull-to-refresh repeats the same refreshIfConfigured(false, false, true) call made on
        // view creation.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter2) presenter).refreshIfConfigured(false, false, true);
            }
        });
    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void showLoading() {
        // Only ends the swipe layout's refreshing state; no separate loading indicator is shown.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messageList) {
    }

    public void updateMessageBadge() {
        // A null or non-positive total hides the badge, 1 to 9 show the number itself, and
        // anything above 9 shows 9+, so a total of 12 reads 9+.
        if (CounterStats.total != null) {
            if (CounterStats.total > 0) {
                if (CounterStats.total > 9) {
                    homeMessageNum.setText("9+");
                } else {
                    homeMessageNum.setText(CounterStats.total + "");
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
        // Handlers are bound and the refresh header is hooked before the first load is requested.
        // The banner is sized to a default 750x410 ratio and shows the HomeLayoutConfig defaults
        // until showBanners supplies images.
        super.onViewCreated(view, savedInstanceState);
        search.setHint(SearchHintUtils.getSearchHintRes());
        bindEvents();
        //默认横幅比例 750x410
        resizeBanner(750, 410);
        convenientBanner.setImages(HomeLayoutConfig.getBannerDefaults()).setHolderCreator(new BannerHolderCreator()).setOnBannerClickListener(this).setup();
        // The city label is read from stored preferences, passing the DEFAULT placeholder label as
        // the argument.
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        hookRefreshHeader();
        ((HomePagePresenter2) presenter).refreshIfConfigured(false, false, true);
    }


    @Override
    public void showHotCampus(HotCampusResponse response) {

    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse response) {

    }

    @Override
    public void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean resultBean) {

    }

    @Override
    public void showHotWords(List<String> hotWordList) {
    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lessons) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从城市选择页返回且城市已更改
        if (requestCode == 1 && resultCode == 2) {
            // Request 1 comes from the city click and result 2 marks a changed city. The new name
            // is read back from preferences rather than from the returned Intent, and then the
            // presenter reloads for that city.
            String cityName = AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel());
            city.setText(cityName);
            ((HomePagePresenter2) presenter).refreshOnCityChange(true, false);
        }
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> homeBanners, int width, int height) {
        // Resizes to the image size the presenter reports before swapping the images; a zero width
        // or height keeps the previous size.
        resizeBanner(width, height);
        convenientBanner.update(homeBanners);
    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {
        // Clearing first keeps repeated calls from stacking old titles. An empty list still adds
        // one placeholder entry, so the flipper is never left without a child after this method.
        viewFlipper.removeAllViews();
        if (CollectionUtils.sizeOf(articles) > 0) {
            for (ArticleInfoResponse.ArticleInfo data : articles) {
                // Each article gets its own inflated row that shows only its name.
                View view = View.inflate(getHostActivity(), R.layout.view_kaoqin_tips, null);
                TextView tvInfos = view.findViewById(R.id.tvInfos);
                tvInfos.setText(data.name);
                viewFlipper.addView(view);
            }
        } else {
            View view = View.inflate(getHostActivity(), R.layout.view_kaoqin_tips, null);
            TextView tvInfos = view.findViewById(R.id.tvInfos);
            tvInfos.setText("暂无资讯");
            viewFlipper.addView(view);
        }

    }

    @Override
    public void setSections(boolean showHeader, boolean showSearch, boolean showFooter) {
        // Only the search flag is applied here; showHeader and showFooter have no effect on this
        // layout.
        ViewUtils.setVisibleOrGone(searchContainer, showSearch);
    }

    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // The adapter is created on the first call and reused afterwards, so later calls only swap
        // its data through setFunctions.
        if (homeFunctionAdapter == null) {
            homeFunctionAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(homeFunctionAdapter);

        }
        //更新数据
        homeFunctionAdapter.setFunctions(functions);

    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        convenientBanner.startTurning();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls made before the view exists only reach the superclass. The first visible call with
        // a view only sets userVisibleInitialized, later visible calls reload through the
        // presenter, and a hidden fragment has its root view set to GONE.
        if (getView() != null) {
            if (isVisibleToUser) {
                getView().setVisibility(View.VISIBLE);
                if (userVisibleInitialized) {
                    ((HomePagePresenter2) presenter).reload();
                } else {
                    userVisibleInitialized = true;
                }
            } else {
                getView().setVisibility(View.GONE);
            }
        }
    }

    //通过反射取得下拉刷新头部,下拉时隐藏工具栏
    private void hookRefreshHeader() {
        try {
            // Reads the private mHeaderView field of SwipeToLoadLayout by reflection. If the field
            // is missing or inaccessible, or the header is not a RefreshHeaderView, any exception
            // is swallowed, nothing is hooked, and the toolbar stays visible during pulls.
            Field f = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            View view = (View) f.get(swipeToLoadLayout);
            if (view instanceof RefreshHeaderView) {
                ((RefreshHeaderView) view).setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        // The toolbar goes INVISIBLE, which keeps its space, as soon as a pull
                        // starts, and the flag is set so that a pull reset without release shows
                        // the toolbar again.
                        toolbarVisibleOnReset = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int y, boolean isComplete) {

                    }

                    @Override
                    public void onRelease() {
                        // After a release the toolbar stays hidden through onReset unless complete
                        // runs first and sets the flag back. The sequence prepare, release,
                        // complete, reset shows the toolbar again, while prepare, release, reset
                        // leaves it hidden.
                        toolbarVisibleOnReset = false;
                    }

                    @Override
                    public void complete() {
                        toolbarVisibleOnReset = true;
                    }

                    @Override
                    public void onReset() {
                        if (toolbarVisibleOnReset) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception ignored) {

        }
    }
}
