/*
 * Builds one home-page layout variant: a city picker, a search box, a message badge, an image
 * banner, three fixed feature slots and a grid of further features inside a pull-to-refresh
 * scroller. After the views are bound, onViewCreated wires click and event-bus subscriptions,
 * gives the banner a default size, hooks the refresh header and asks the presenter to load data.
 * The presenter then calls back through the view interface (showBanners, showPageFunctions,
 * setSections, showLoading), and this template leaves most other sections empty. Choosing a city
 * returns through onActivityResult, which reloads the page. The banner's auto-play is started in
 * onResume and stopped in onStop.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.click.OnIndexSelectedListener;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter2;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.banner.holder.BannerHolderCreator;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts both as the presenter's view and as the banner's click listener, which is why
 * setOnBannerClickListener(this) works in onViewCreated.
 */
public class HomePageTemplet006Fragment extends BaseMvpFragment implements HomeOverviewView, BannerClickListener {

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

    @Bind(R.id.marqueeCardView)
    CardView marqueeCardView;


    @Bind(R.id.img_01)
    ImageView img_01;
    @Bind(R.id.img_02)
    ImageView img_02;
    @Bind(R.id.img_03)
    ImageView img_03;

    @Bind(R.id.tv_01)
    TextView tv_01;
    @Bind(R.id.tv_02)
    TextView tv_02;
    @Bind(R.id.tv_03)
    TextView tv_03;

    @Bind(R.id.linearLayout_01)
    LinearLayout linearLayout_01;
    @Bind(R.id.linearLayout_02)
    LinearLayout linearLayout_02;
    @Bind(R.id.linearLayout_03)
    LinearLayout linearLayout_03;

    private int bannerWidth;
    private int bannerHeight;


    private HomeFunctionAdapter functionAdapter;
    /**
     * The three slot functions are filled by showPageFunctions and read by onClick. A slot is made
     * visible only after its field has been assigned, so a visible slot always navigates to the
     * function it shows.
     */
    private FunctionSetResponse.ResultBean.PageFunction firstFunction;
    private FunctionSetResponse.ResultBean.PageFunction secondFunction;
    private FunctionSetResponse.ResultBean.PageFunction thirdFunction;

    /**
     * The base class gets its presenter from this factory; elsewhere the code casts presenter back
     * to HomePagePresenter2, so an override of createHomePresenter has to return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    private OnIndexSelectedListener mainActivity;

    /**
     * The host context is cast to MainActivity, so attaching this fragment to any other activity
     * throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }


    protected HomePagePresenter2 createHomePresenter() {
        return new HomePagePresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_templete_006;
    }

    /**
     * Example with the 750x410 default and a 1080 px wide screen: height = 1080 * 410 / 750 = 590
     * after integer division, and the card's top margin becomes 590 - 45 = 545 px, so it overlaps
     * the banner's bottom 45 px. A zero width or height gives a product of 0 and skips resizing,
     * which also avoids dividing by zero.
     */
    private void updateBannerSize(int width, int height) {
        if (width * height > 0) {
            // Stretch the banner to the screen width, keep its aspect ratio and let the card overlap its bottom edge
            bannerWidth = ScreenUtils2.getScreenWidth((Context) getHostActivity());
            bannerHeight = bannerWidth * height / width;
            ViewGroup.LayoutParams bannerParams = convenientBanner.getLayoutParams();
            // The cast assumes the card sits inside a RelativeLayout; any other parent layout
            // throws ClassCastException here.
            RelativeLayout.LayoutParams cardViewParams = (RelativeLayout.LayoutParams) marqueeCardView.getLayoutParams();
            bannerParams.width = bannerWidth;
            bannerParams.height = bannerHeight;
            cardViewParams.setMargins(0, bannerHeight - 45, 0, 0);
            convenientBanner.setLayoutParams(bannerParams);
            marqueeCardView.setLayoutParams(cardViewParams);
        }
    }


    /**
     * TextUtils.isEmpty is true for both null and "", so banners without a link do nothing when
     * tapped.
     */
    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
        if (!TextUtils.isEmpty(banner.link)) {
            WebClientActivity.startFromFragment(this, banner.title, banner.link, false);
        }
    }

    /**
     * Subscriptions go to two owners. View clicks are added to the fragment's own subscriptions,
     * while the EmptyState and CounterStats bus listeners are added to the presenter's. Every
     * click stream passes through the same throttle transformer to limit repeated taps.
     */
    public void subscribeEvents() {
        addSubscription(RxView.clicks(city).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                // Request code 1 must match the check in onActivityResult, which expects result
                // code 2 from the city picker.
                NavigatorProvider.navigator.start(HomePageTemplet006Fragment.this, ChangeCityActivity.class, 1);
            }
        }));

        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            // An EmptyState event reloads both the app config and the banner images.
            @Override
            public void call(EmptyState event) {
                ((HomePagePresenter2) presenter).loadAppConfig();
                ((HomePagePresenter2) presenter).loadHomeImages();
            }
        }));

        addSubscription(RxView.clicks(search).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void ignored) {
                // Search opens a search screen pre-filtered for courses instead of using the
                // EditText for typing in place.
                SearchActivity.launchFromFragment(HomePageTemplet006Fragment.this, new SearchFilter.Builder().course());
            }
        }));

        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(CounterStats.class).subscribe(new Action1<CounterStats>() {
            // Any CounterStats event redraws the badge from the static CounterStats.total, not
            // from data carried by the event.
            @Override
            public void call(CounterStats event) {
                updateMessageBadge();
            }
        }));

        addSubscription(RxView.clicks(findView(R.id.homeMessage)).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Guests are sent to login instead of the message list.
                if (UserSession.isLoggedIn()) {
                    MessageActivity.start(HomePageTemplet006Fragment.this);
                } else {
                    LoginActivity.startFromActivity(getActivity(), null);
                }
            }
        }));

        // The clicked position is looked up in whatever adapter the grid holds at that moment, so
        // it indexes the grid's own list, which starts after the three slot functions.
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories).compose(CategoryUtils.throttleTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                int position = event.position();
                FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                FeatureNavigator.navigate(getActivity(), function.module_num);
            }
        }));

        // A pull-to-refresh reloads the page with both flags false; the refresh state is cleared
        // again in showLoading.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter2) presenter).reloadPage(false, false);
            }
        });
    }


    /**
     * Every slot is visible only after showPageFunctions has assigned its function, so these
     * dereferences depend on that method running before any click.
     */
    @OnClick({R.id.linearLayout_01, R.id.linearLayout_02, R.id.linearLayout_03})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_01:
                FeatureNavigator.navigate(getActivity(), firstFunction.module_num);
                break;
            case R.id.linearLayout_02:
                FeatureNavigator.navigate(getActivity(), secondFunction.module_num);
                break;
            case R.id.linearLayout_03:
                FeatureNavigator.navigate(getActivity(), thirdFunction.module_num);
                break;
        }

    }

    /**
     * Examples: null or 0 hides the badge, 5 shows "5", and 12 shows "9+".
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
     * Order matters here: subscribeEvents and the banner setup need the views that are already
     * bound at this point. The 750x410 ratio sizes the banner before any server data arrives, and
     * the refresh hook is installed before loading starts.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setHint(SearchHintUtils.getSearchHintRes());
        subscribeEvents();
        updateBannerSize(750, 410);

        convenientBanner.setDefaults(HomeLayoutConfig.getBannerDefaults())
                .setHolderCreator(new BannerHolderCreator())
                .setOnBannerClickListener(this)
                .start();

        // Shows the last saved city name, or the default placeholder label when none is stored.
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));

        // Hook for an event when the refresh header gets visible
        hookRefreshHeader();

        // Start data loading
        ((HomePagePresenter2) presenter).refreshIfConfigured(false, false, false);
    }


    /**
     * Of the three section flags, only filter is used: it shows or hides the search bar. Course
     * and message are ignored by this template.
     */
    @Override
    public void setSections(boolean course, boolean filter, boolean message) {
        ViewUtils.setVisibleOrGone(searchContainer, filter);
    }

    /**
     * The banner is resized to the server's image ratio before its content is replaced, so the new
     * images and the card overlap follow that ratio.
     */
    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> bannerList, int width, int height) {
        updateBannerSize(width, height);
        convenientBanner.update(bannerList);
    }

    /**
     * All slots are hidden first, so slots left over from an earlier, longer list do not stay on
     * screen.
     */
    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {

        linearLayout_01.setVisibility(View.GONE);
        linearLayout_02.setVisibility(View.GONE);
        linearLayout_03.setVisibility(View.GONE);

        // The first three functions fill the fixed slots; only with more than three the rest go to the grid
        List<FunctionSetResponse.ResultBean.PageFunction> finalDataList = new ArrayList<>();
        // Example with 5 functions: slots get items 0 to 2 and the grid gets items 3 and 4.
        // Exactly 3 functions take the else branch, and the grid list stays empty.
        if (!functions.isEmpty() && functions.size() > 3) {
            firstFunction = functions.get(0);
            secondFunction = functions.get(1);
            thirdFunction = functions.get(2);

            tv_01.setText(firstFunction.name);
            tv_02.setText(secondFunction.name);
            tv_03.setText(thirdFunction.name);

            linearLayout_01.setVisibility(View.VISIBLE);
            linearLayout_02.setVisibility(View.VISIBLE);
            linearLayout_03.setVisibility(View.VISIBLE);

            ImageLoader.load(ParentApplication.getApplication(), firstFunction.img_path, img_01);
            ImageLoader.load(ParentApplication.getApplication(), secondFunction.img_path, img_02);
            ImageLoader.load(ParentApplication.getApplication(), thirdFunction.img_path, img_03);

            // subList is a view backed by the presenter's list, so later changes to that list show
            // through in the grid.
            List<FunctionSetResponse.ResultBean.PageFunction> subList = functions.subList(3, functions.size());
            finalDataList = subList;
        } else {
            // Cases fall through on purpose: a size of 3 fills slots 3, 2 and 1, and a size of 2
            // fills slots 2 and 1. A size of 0 matches no case, so every slot stays hidden and the
            // grid is empty.
            switch (functions.size()) {
                case 3:
                    thirdFunction = functions.get(2);
                    tv_03.setText(thirdFunction.name);
                    linearLayout_03.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getApplication(), thirdFunction.img_path, img_03);
                case 2:
                    secondFunction = functions.get(1);
                    tv_02.setText(secondFunction.name);
                    linearLayout_02.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getApplication(), secondFunction.img_path, img_02);
                case 1:
                    firstFunction = functions.get(0);
                    tv_01.setText(firstFunction.name);
                    linearLayout_01.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getApplication(), firstFunction.img_path, img_01);
                    break;
            }
        }

        // The adapter is created and attached only once; later calls just swap its data through
        // setFunctions.
        if (functionAdapter == null) {
            functionAdapter = new HomeFunctionAdapter(finalDataList);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setFunctions(finalDataList);
    }

    /**
     * This template shows no teacher, discount, hot-word, campus, message, lesson or article
     * sections, so these callbacks do nothing.
     */
    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse excellentTeacherResponse) {

    }

    @Override
    public void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean resultBean) {

    }

    @Override
    public void showHotWords(List<String> hotWords) {


    }

    @Override
    public void showHotCampus(HotCampusResponse response) {

    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {

    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lesssons) {
    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articleInfos) {

    }

    /**
     * Only the city picker's result (request 1, result 2) is handled. The label is read back from
     * preferences, which the picker is expected to have updated, and then the presenter reloads
     * for the new city.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
            ((HomePagePresenter2) presenter).refreshOnCityChange(true, false);
        }
    }

    /**
     * When the presenter reports loading, the swipe layout's refreshing state is cleared rather
     * than a separate indicator being shown.
     */
    @Override
    public void showLoading() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Auto-play runs from resume until stop, so it keeps going while the fragment is paused but
     * still visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        convenientBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopAutoPlay();
    }

    /**
     * getView is null before the view is created, so a hint that arrives earlier changes neither
     * visibility nor hasBeenVisible. Invisible pages are set to GONE so they take no layout space.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && !hasBeenVisible) {
                hasBeenVisible = true;
            }
        }
    }

    /**
     * Decides whether onReset brings the toolbar back: it is cleared on release and set again on
     * prepare and on complete.
     */
    boolean toolbarVisible = true;

    /**
     * Hook for an event when the refresh header gets visible, so the top toolbar has to be hidden temporarily.
     * <ol>
     * <li>Perform reflection for {@link SwipeToLoadLayout#mHeaderView}.</li>
     * <li>Set a listener (a {@link SwipeTrigger} instance) to {@link RefreshHeaderView}.</li>
     * <li>Show/hide the top search header {@link #toolbar} in the listener.</li>
     * </ol>
     */
    private void hookRefreshHeader() {
        // getDeclaredField searches only the exact runtime class, so a subclass of
        // SwipeToLoadLayout, a renamed field or any other failure ends in the empty catch, and the
        // toolbar is then simply never hidden during a pull.
        try {
            Class<?> layoutClass = swipeToLoadLayout.getClass();
            Field headerField = layoutClass.getDeclaredField("mHeaderView");
            if (!headerField.isAccessible()) {
                headerField.setAccessible(true);
            }
            View headerView = (View) headerField.get(swipeToLoadLayout);
            // Only the project's RefreshHeaderView accepts the delegate; any other header type is
            // left alone.
            if (headerView instanceof RefreshHeaderView) {
                ((RefreshHeaderView) headerView).setTriggerDelegate(new SwipeTrigger() {
                    @Override
                    public void onPrepare() {
                        toolbarVisible = true;
                        // INVISIBLE keeps the toolbar's space, so the content does not jump while
                        // the header is pulled.
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int y, boolean isComplete) {
                    }

                    @Override
                    public void onRelease() {
                        // After a release, the toolbar stays hidden on reset unless complete has
                        // run first. A normal refresh goes prepare, release, complete, reset and
                        // ends with the toolbar visible.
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

    /**
     * Set to true at the first visible hint after the view exists, and never reset in this class.
     */
    private boolean hasBeenVisible = false;
}
