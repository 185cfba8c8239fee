/*
 * Shows a home page layout with a city picker, a search box, a message badge, an image banner and
 * a grid of feature shortcuts, all inside a pull-to-refresh layout. Once the view exists,
 * onViewCreated binds click and event-bus subscriptions, sizes the banner, restores the saved city
 * and asks HomePagePresenter2 to load. The presenter answers through the HomeOverviewView
 * callbacks, and only banners, page functions, section visibility and loading change anything
 * here. A city change comes back through onActivityResult, and pulls, bus events and later tab
 * visibility trigger fresh loads.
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
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.banner.loader.BannerImageLoader;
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

public class HomePageTemplet009Fragment extends BaseMvpFragment implements HomeOverviewView, BannerClickListener{
    @Bind(R.id.city) TextView city;
    @Bind(R.id.search) EditText search;
    @Bind(R.id.homeMessage) FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum) TextView homeMessageNum;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder) View statusBarPlaceHolder;
    @Bind(R.id.searchIcon) ImageView searchIcon;
    @Bind(R.id.searchContainer) LinearLayout searchContainer;
    @Bind(R.id.convenientBanner) Banner convenientBanner;
    @Bind(R.id.featuredCategories) FixedGridView featuredCategories;
    /**
     * Set in onAttach by casting the host context, so it is null before the fragment is attached.
     */
    private OnIndexSelectedListener hostActivity;
    private HomeFunctionAdapter functionAdapter;
    /**
     * Stays false until the first time the fragment becomes visible with a view. After that, each
     * later show calls reload.
     */
    private boolean userVisibleShown = false;
    
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than MainActivity.
        hostActivity = (MainActivity) context;
    }
    
    protected HomePagePresenter2 newPresenter() {
        return new HomePagePresenter2();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_009;
    }
    
    /**
     * Last size applied by resizeBanner, in pixels; both stay 0 until a resize with a positive
     * area runs.
     */
    private int bannerHeight, bannerWidth ;
    /**
     * Keeps the banner at full screen width and scales the height by the source ratio. For
     * example, 750x410 on a 1080-pixel-wide screen gives 1080*410/750 = 590 after integer
     * division. If the area product is zero or negative, the previous size is kept.
     */
    private void resizeBanner(int width, int height) {
        int totalArea = width * height;
        if (totalArea > 0) {
            bannerWidth = ScreenUtils2.getScreenWidth((Context) getAttachedActivity());
            bannerHeight = (bannerWidth * height) / width;
            ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
            layoutParams.width = bannerWidth;
            layoutParams.height = bannerHeight;
            convenientBanner.setLayoutParams(layoutParams);
        }
    }
    
    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
        // Banners with an empty or null link are not clickable and open nothing.
        if (!TextUtils.isEmpty(banner.link)) {
            WebClientActivity.startFromFragment(this, banner.title, banner.link, false);
        }
    }
    
    /**
     * Each click stream is throttled so a double tap starts only one screen. Click subscriptions
     * go to the fragment, while event-bus subscriptions go to the presenter, so each is released
     * with its own owner.
     */
    public void bindEvents() {
        addSubscription(RxView.clicks(city).compose(CategoryUtils.throttleTransformer())
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Request code 1 is the value that onActivityResult checks to pick up the new
                    // city.
                    NavigatorProvider.ActivityStarter.start(HomePageTemplet009Fragment.this, ChangeCityActivity.class, 1);
                }
            })
        );
        
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            // An EmptyState event reloads the config and banner images but, unlike refreshData,
            // not the function set.
            @Override
            public void call(EmptyState emptyState) {
                ((HomePagePresenter2) presenter).loadAppConfig();
                ((HomePagePresenter2) presenter).loadHomeImages();
            }
        }));
        
        addSubscription(RxView.clicks(search).compose(CategoryUtils.throttleTransformer())
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    SearchActivity.launchFromFragment(HomePageTemplet009Fragment.this, new SearchFilter.Builder().course());
                }
            })
        );
        
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(CounterStats.class).subscribe(new Action1<CounterStats>() {
            @Override
            public void call(CounterStats counter) {
                updateMessageBadge();
            }
        }));
        
        // The view is looked up by the same id as the bound homeMessage field.
        addSubscription(RxView.clicks(findView(R.id.homeMessage)).compose(CategoryUtils.throttleTransformer())
            .subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    // Guests are sent to login instead of the message list.
                    if (UserSession.isLoggedIn()) {
                        MessageActivity.start(HomePageTemplet009Fragment.this);
                    } else {
                        LoginActivity.startFromActivity(getActivity(), null);
                    }
                }
            })
        );
        
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories).compose(CategoryUtils.throttleTransformer())
            .subscribe(new Action1<AdapterViewItemClickEvent>() {
                @Override
                public void call(AdapterViewItemClickEvent adapterViewItemClickEvent) {
                    // The click position indexes the adapter's current list, and that item's
                    // module_num chooses the target screen.
                    int position = adapterViewItemClickEvent.position();
                    FunctionSetResponse.ResultBean.PageFunction pageFunction = (FunctionSetResponse
                        .ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                    FeatureNavigator.navigate(getActivity(), pageFunction.module_num);
                }
            })
        );
        
        // A pull-to-refresh gesture runs the same three loads as refreshData.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }
    
    /**
     * Starts the config, banner image and function set requests on the presenter. Results arrive
     * later through the show callbacks.
     */
    public void refreshData() {
        ((HomePagePresenter2) presenter).loadAppConfig();
        ((HomePagePresenter2) presenter).loadHomeImages();
        ((HomePagePresenter2) presenter).loadFunctionSet();
    }
    
    public void updateMessageBadge() {
        // Reads the shared static counter. Null or a value of 0 or less hides the badge, 1 to 9 is
        // shown as the number itself (for example "3"), and anything above 9 (for example 12) is
        // shown as "9+".
        if (CounterStats.total == null) {
            homeMessageNum.setVisibility(View.GONE);
        } else {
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
        }
    }
    
    
    /**
     * Subscriptions are bound before the first load so no click or bus event is missed. The banner
     * starts at a 750x410 ratio until showBanners supplies the real size. The saved city name is
     * shown, or the DEFAULT placeholder label if none is stored.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setHint(SearchHintUtils.getSearchHintRes());
        bindEvents();
        resizeBanner(750,410);
        convenientBanner.setDefaults(HomeLayoutConfig.getBannerDefaults())
            .setImageLoader(new BannerImageLoader())
            .setOnBannerClickListener(this)
            .start();
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        setupRefreshHeaderTrigger();
        ((HomePagePresenter2) presenter).refreshIfConfigured(false, false, false);
    }
    
    @Override
    public void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean discountHotRecommendGoods) {
    
    }
    
    /**
     * Set by the refresh trigger to decide whether onReset should show the toolbar again.
     */
    boolean toolbarVisible = true;
    
    // The header view is private in SwipeToLoadLayout, so it is read via reflection
    private void setupRefreshHeaderTrigger() {
        try {
            Field mHeaderView = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!mHeaderView.isAccessible()) {
                mHeaderView.setAccessible(true);
            }
            View view = (View) mHeaderView.get(swipeToLoadLayout);
            if (view instanceof RefreshHeaderView) {
                ((RefreshHeaderView) view).setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        toolbarVisible = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }
                    
                    @Override
                    public void onSwipe(int i, boolean b) {
                    
                    }
                    
                    @Override
                    public void onRelease() {
                        toolbarVisible = false;
                    }
                    
                    @Override
                    public void complete() {
                        toolbarVisible = true;
                    }
                    
                    @Override
                    public void onReset() {
                        if (toolbarVisible) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception ignored) {
        
        }
    }
    
    
    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {
    
    }
    
    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lesson) {
    
    }
    
    @Override
    public void hideLoading() {
    
    }
    
    @Override
    public void showHotWords(List<String> hotWords) {
    
    }
    
    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse response) {
    
    }
    
    @Override
    public void showHotCampus(HotCampusResponse response) {
    
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the city screen (request 1) with result code 2 updates the city label
        // and reloads for the new city. Other results leave the page as it is.
        if (requestCode == 1) {
            if (resultCode == 2) {
                city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
                ((HomePagePresenter2) presenter).refreshOnCityChange(true,false);
            }
        }
    }
    
    /**
     * Ends the swipe layout's refreshing state, which retracts the pull-to-refresh header.
     */
    @Override
    public void showLoading() {
        swipeToLoadLayout.setRefreshing(false);
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int w, int h) {
        // Re-applies the banner size using the dimensions that come with the banner list. A zero
        // width or height keeps the current size.
        resizeBanner(w,h);
        convenientBanner.setBanners(banners);
    }
    
    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {
    
    }
    
    @Override
    public void setSections(boolean showBanner, boolean showTag, boolean showRecommend) {
        // Only showTag is used here, and it shows or hides the search container. The banner and
        // recommend flags have no effect.
        ViewUtils.setVisibleOrGone(searchContainer, showTag);
    }
    
    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // The adapter is created once, on the first call, and later calls only swap its list, so
        // the grid keeps the same adapter instance.
        if (functionAdapter == null) {
            functionAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setFunctions(functions);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Resuming here and pausing in onStop keeps the banner from auto-playing while the
        // fragment is not in the foreground.
        convenientBanner.resumeAutoPlay();
    }
    
    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.pauseAutoPlay();
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls made before the view exists change nothing, including userVisibleShown. When the
        // view does exist, it is hidden whenever the fragment is not the visible page.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                if (userVisibleShown) {
                    ((HomePagePresenter2) presenter).reload();
                } else {
                    userVisibleShown = true;
                }
            }
        }
    }
}
