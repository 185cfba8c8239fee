/*
 * Builds the home screen from a banner pager, a function grid, a hot-goods list and a category
 * popup, all filled by presenter callbacks through HomeContentView. onViewCreated runs initViews,
 * which creates categoryPopup, hotGoodsHeader and the banner page listener, then registers click
 * and event streams, then asks the presenter to load. The banner, dots and goods list depend on
 * bannerAdapter and hotGoodsAdapter, which are created on first callback and reused afterwards.
 * Each load end (hideLoading) or setLoading(true) requests location permission; a grant starts
 * Baidu location, and every fix is stored in AppPreferences.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.CollectionUtils;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.runtime.permission.PermissionInvoker;
import com.renteto.parents.common.runtime.permission.PermissionRequest;
import com.renteto.parents.common.runtime.permission.PermissionType;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.ui.click.OnIndexSelectedListener;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.AutoScrollViewPagerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HotGoodsAdapter;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePageTemThirdPresenter;
import com.renteto.parents.x.ui.homepage.view.HomeContentView;
import com.renteto.parents.x.ui.homepage.widget.CategoryPopupWindow;
import com.renteto.parents.x.ui.category.adapter.CategoryMultiAdapter;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.cache.BaiduMapHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Home page fragment for the fifth template layout. It drives HomePageTemThirdPresenter and shows
 * the banner, the function grid, the hot goods list and the category popup. The code casts
 * presenter to HomePageTemThirdPresenter throughout, so createHomePresenter must return that type
 * or a subclass.
 */
public class HomePageTempletefifthFragment extends BaseMvpFragment implements HomeContentView {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.banner)
    AutoScrollViewPager banner;
    @Bind(R.id.coveringVercital)
    View coveringVercital;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.menu)
    ImageView menu;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.titleArea)
    LinearLayout titleArea;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.searchOutContainer)
    LinearLayout searchOutContainer;
    @Bind(R.id.titleAreaOut)
    LinearLayout titleAreaOut;
    @Bind(R.id.searchHead)
    RelativeLayout searchHead;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.autoScrollDotsContainer)
    LinearLayout autoScrollDotsContainer;
    /**
     * Null until showBanners or showLoading first runs; startBanner and stopBanner check it so the
     * pager is not scrolled before it has an adapter.
     */
    private AutoScrollViewPagerAdapter bannerAdapter;
    private HomeFunctionAdapter functionAdapter;
    private OnIndexSelectedListener indexListener;
    /**
     * Inflated once in initViews and handed to the hot-goods adapter as its header;
     * showDiscountGoods hides it whenever the goods list is empty.
     */
    private View hotGoodsHeader;
    private HotGoodsAdapter hotGoodsAdapter;
    private MainActivity mainActivity;
    private List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods;
    /**
     * Copied from setSections; while false, scrollListener never shows the outer title bar.
     */
    private boolean discountVisible = false;
    /**
     * Scroll offset at which the outer title bar appears, measured from searchHead in
     * onViewCreated.
     */
    private int searchHeadHeight;
    private Drawable themeDrawable;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    /**
     * Created in initViews; showFunctions and showCategoryPopup dereference it, so both need
     * initViews to have run.
     */
    CategoryPopupWindow categoryPopup;

    @Override
    protected BasePresenter createPresenter() {
        // The presenter comes from createHomePresenter, so an override there changes the presenter
        // everywhere in this class.
        return createHomePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not a MainActivity.
        indexListener = (MainActivity) context;
    }

    protected HomePageTemThirdPresenter createHomePresenter() {
        return new HomePageTemThirdPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_fifth_templete;
    }


    /**
     * Click streams pass through CategoryUtils' throttle transformer, so taps repeated within its
     * window launch a screen once. Some subscriptions are held by the presenter and others by the
     * fragment, so each is released with its owner.
     */
    public void bindListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePageTemThirdPresenter) presenter).reloadHome();
            }
        });

        ((HomePageTemThirdPresenter) presenter).addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            @Override
            public void call(EmptyState emptyState) {
                ((HomePageTemThirdPresenter) presenter).reloadHome();
            }
        }));
        // The search field and the outer search container open the same course search.
        addSubscription(com.jakewharton.rxbinding.view.RxView
                .clicks(search)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.launchFromFragment(HomePageTempletefifthFragment.this, new SearchFilter.Builder().course());
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView
                .clicks(searchOutContainer)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.launchFromFragment(HomePageTempletefifthFragment.this, new SearchFilter.Builder().course());
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findView(R.id.homeMessage))
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Messages need a session; without one the tap opens login instead.
                        if (UserSession.isLoggedIn()) {
                            MessageWebActivity.start(HomePageTempletefifthFragment.this.getActivity());
                        } else {
                            LoginActivity.startFromActivity(HomePageTempletefifthFragment.this.getActivity(), null);
                        }
                    }
                }));
        ((HomePageTemThirdPresenter) presenter).addSubscription(EventBus.observe(CounterStats.class).subscribe(new Action1<CounterStats>() {
            @Override
            public void call(CounterStats counterStats) {
                // Any CounterStats event redraws the unread badge from the static total.
                updateMessageNum();
            }
        }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(city)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is what onActivityResult checks to refresh the city after
                        // this screen returns.
                        NavigatorProvider.navigator.startForResult(HomePageTempletefifthFragment.this, ChangeCityActivity.class, 1);
                    }
                }));

        ((HomePageTemThirdPresenter) presenter).addSubscription(EventBus.observe(CounterStats.class).subscribe(new Action1<CounterStats>() {
            @Override
            public void call(CounterStats counterStats) {

            }
        }));
        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView
                .itemClickEvents(featuredCategories)
                .compose(CategoryUtils.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent adapterViewItemClickEvent) {
                        // position indexes the grid adapter directly, so the adapter must hold
                        // PageFunction items in the order they are drawn; module_num then picks
                        // the destination.
                        int position = adapterViewItemClickEvent.position();
                        FunctionSetResponse.ResultBean.PageFunction item = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        FeatureNavigator.navigate(getActivity(), item.module_num);
                    }
                }));

    }

    @OnClick({R.id.menu})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.menu:
                showCategoryPopup();
                break;
        }
    }

    /**
     * Badge rules: a null or non-positive total hides it; otherwise it shows the count capped as
     * "9+". Example: total 5 shows "5", total 12 shows "9+", total 0 hides it.
     */
    public void updateMessageNum() {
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
    public void showFunctions(ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> datas) {
        // Relies on categoryPopup from initViews, so this callback must not arrive before
        // onViewCreated.
        categoryPopup.updateCategories(datas);
    }

    @Override
    public void showDiscountGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods) {
        this.hotGoods = hotGoods;
        if (hotGoodsAdapter == null) {
            hotGoodsAdapter = new HotGoodsAdapter();
            hotGoodsAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoodsBean = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) data;
                    // The click listener receives the row object, so the cast holds only while the
                    // adapter's items are HotGoodsBean.
                    AppConfigHelper.openCourseDetail(getHostContext(), hotGoodsBean.id);
                }
            });
            hotGoodsAdapter.setHeaderView(hotGoodsHeader);
        }
        ViewUtils.setVisibleOrGone(hotGoodsHeader, CollectionUtils.sizeOf(this.hotGoods) > 0);
        recyclerView.setAdapter(hotGoodsAdapter);
        hotGoodsAdapter.setItems(this.hotGoods);
    }


    private AutoScrollViewPagerAdapter.OnBannerClickListener bannerClickListener = new AutoScrollViewPagerAdapter.OnBannerClickListener() {
        @Override
        public void onBannerClick(String url, String title) {
            // Banners with an empty url do nothing when tapped.
            if (!TextUtils.isEmpty(url)) {
                WebClientActivity.startFromFragment(HomePageTempletefifthFragment.this, title, url, false);
            }
        }
    };


    private CallbackableScrollView.OnScrollChangedListener scrollListener = new CallbackableScrollView.OnScrollChangedListener() {
        @Override
        public void onScrolled(int x, int y, int oldx, int oldy) {

            // With searchHeadHeight 120 px, y = 150 shows the outer title bar and paints the
            // status bar placeholder with the theme color, and y = 80 hides the bar again. The
            // placeholder color is not reset on the way back.
            if (discountVisible) {
                if (y >= searchHeadHeight) {
                    titleAreaOut.setVisibility(View.VISIBLE);
                    statusBarPlaceHolder.setBackgroundColor(getResources().getColor(R.color.themeColor));
                } else {
                    titleAreaOut.setVisibility(View.GONE);
                }
            }
        }
    };


    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null fixes are skipped; a valid fix is logged and its longitude and latitude are
            // saved for other screens to read.
            if (bdLocation != null) {
                Logger.Holder.logger.info("HomePageTempletefifthFragment", "name:%s,code:%s,lng:%s,lat:%s",
                        bdLocation.getCity(),
                        bdLocation.getCityCode(),
                        bdLocation.getLongitude(),
                        bdLocation.getLatitude());
                AppPreferences.setLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
            }
        }
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are prepared and listeners registered before the presenter loads, because the load
        // callbacks write into categoryPopup, the banner and the lists.
        initViews();
        bindListeners();
        searchHeadHeight = ViewUtils.getMeasuredHeightOf(searchHead);
        // A color resource read through getDrawable yields a ColorDrawable, which paints the title
        // area in the theme color.
        themeDrawable = getResources().getDrawable(R.color.themeColor);
        titleArea.setBackgroundDrawable(themeDrawable);
        scroller.setOnScrollChangedListener(scrollListener);
        // Shows the last chosen city, or the default placeholder label if none is stored.
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        ((HomePageTemThirdPresenter) presenter).loadBanners();
        ((HomePageTemThirdPresenter) presenter).loadAppConfig();
        ((HomePageTemThirdPresenter) presenter).loadFunctionSet();
        ((HomePageTemThirdPresenter) presenter).refreshIfReady();
    }


    @Override
    public void setSections(boolean allianceVisible, boolean discountVisible, boolean hasRefreshed) {
        // Only discountVisible is kept; the other two flags have no effect here.
        this.discountVisible = discountVisible;
    }

    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        // The first call creates and attaches the adapter; every call, including the first, then
        // hands it the new list through setFunctions.
        if (functionAdapter == null) {
            functionAdapter = new HomeFunctionAdapter(pageFunctions);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setFunctions(pageFunctions);
    }

    public void initViews() {
        mainActivity = (MainActivity) getActivity();
        // Nested scrolling is turned off so the list moves with the outer scroll view instead of
        // scrolling on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // Inflated against recyclerView without attaching, so it gets RecyclerView layout params
        // while the adapter adds it later as a header.
        hotGoodsHeader = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_fifth, recyclerView, false);
        banner.setDirection(1);
        banner.setInterval(8000);
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager loops, so the raw page position is mapped back to the banner index
                // before the matching dot is highlighted.
                setSelectedDot(bannerAdapter.toRealPosition(position));
            }
        });
        categoryPopup = new CategoryPopupWindow(getActivity(), new CategoryMultiAdapter.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(SearchFilter filter, String newCategory, boolean newCategoryChose) {
                // Any filter chosen in the popup opens the course list for that filter.
                CourseListWebViewActivity.start(getHostContext(),filter);
            }
        });
        // Must follow the popup's creation, because it writes into that popup instance.
        setPopupLayoutInScreen(true);
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Pairs with showCategoryPopup: closing the popup removes the covering layer it
                // turned on.
                mainActivity.setCoveringVisible(false);
            }
        });
    }

    final int minDotCount = 3;
    final int defaultDotWidth = 25;//默认点宽度
    /**
     * createDots halves the dot width when there are more than this many dots. Example: 4 banners
     * give 25 dp dots, while 5 give 12 dp, since 25 / 2 rounds down.
     */
    final int compactDotCount = 4;
    final int maxDotCount = 5;

    private void setSelectedDot(int index) {
        if (autoScrollDotsContainer != null) {
            final int count = autoScrollDotsContainer.getChildCount();
            // Indexes beyond the current dots are ignored, for example when a page change arrives
            // before createDots has run for the new banners.
            if (count != 0 && index <= count - 1) {
                for (int i = 0; i < count; i++) {
                    autoScrollDotsContainer.getChildAt(i).setSelected(false);
                }
                autoScrollDotsContainer.getChildAt(index).setSelected(true);
            }
        }
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners) {
        // Auto-scroll is stopped first. The first call creates a looping adapter, builds one dot
        // per banner and restarts scrolling; later calls refill only an empty adapter. If the
        // adapter already holds banners, they are kept and scrolling stays stopped.
        stopBanner();
        if (bannerAdapter == null) {
            bannerAdapter = new AutoScrollViewPagerAdapter(banners);
            bannerAdapter.setListener(bannerClickListener);
            bannerAdapter.setLoop(true);
            banner.setAdapter(bannerAdapter);
            createDots(CollectionUtils.sizeOf(banners));
            startBanner();
        } else if (bannerAdapter.isEmpty()) {
            bannerAdapter.setListener(bannerClickListener);
            bannerAdapter.setBanners(banners);
            createDots(CollectionUtils.sizeOf(banners));
            startBanner();
        }

    }

    @Override
    public void showLoading() {
        // With no adapter yet, an empty one is created, attached and started. An empty existing
        // adapter is only restarted. A non-empty one is reattached, its dots are rebuilt from
        // getRealCount, and scrolling is restarted.
        stopBanner();
        if (bannerAdapter == null) {
            bannerAdapter = new AutoScrollViewPagerAdapter(null);
            bannerAdapter.setListener(bannerClickListener);
        } else if (bannerAdapter.isEmpty()) {
            startBanner();
            return;
        }
        bannerAdapter.setLoop(true);
        banner.setAdapter(bannerAdapter);
        createDots(bannerAdapter.getRealCount());
        startBanner();
    }

    /**
     * PopupWindow exposes no public switch for this flag, so on Lollipop and later its private
     * field is set through reflection. If the field is missing or locked, the stack trace is
     * printed and the popup keeps its default layout.
     */
    public void setPopupLayoutInScreen(boolean isInScreen) {
        // 使PopupWindow全屏显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(categoryPopup, isInScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh spinner and asks for location permission after each load.
        swipeToLoadLayout.setRefreshing(false);
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        // Request code 3 must match the codes in the @PermissionGranted and @PermissionDenied
        // annotations below, or neither handler runs.
        PermissionRequest.newInstance()
                .attach(this)
                .withPermissions(PermissionType.Group.LOCATION)
                .withRequestCode(3)
                .dispatch();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionInvoker routes the result to the annotated method whose request code matches.
        PermissionInvoker.dispatchResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 0x03)
    public void onLocationPermissionGranted() {
        // Starts location updates into locationListener, which saves each fix.
        BaiduMapHelper.startLocation(locationListener);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // true asks for permission, and a grant then starts location; false stops location
        // updates.
        if (isLoading) {
            requestLocationPermission();
        } else {
            BaiduMapHelper.stopLocation(locationListener);
        }
    }

    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permission) {
        showToast(R.string.toast_error_location_permission_denied);
        // A denied request resets the stored location to zero coordinates.
        AppPreferences.setLocation(0.0, 0.0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city-change request (1) returning result code 2 refreshes the city label and
        // reloads the home page with it.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
            ((HomePageTemThirdPresenter) presenter).reloadHome();
        }
    }


    private void showCategoryPopup() {
        // The popup is shown in the banner's window at the left edge, and MainActivity's covering
        // layer is turned on; the dismiss listener from initViews turns it off.
        categoryPopup.showAtLocation(banner, Gravity.LEFT, 0, 0);
        mainActivity.setCoveringVisible(true);
    }


    private void createDots(int count) {
        if (autoScrollDotsContainer != null) {
            // Rebuilds the dots from scratch, one per banner, with the first selected. Width and
            // margins are converted from dp, while the height of 3 is in raw pixels.
            autoScrollDotsContainer.removeAllViews();
            int dotWidth = DensityUtil.dp2px(getActivity(), count > compactDotCount ? defaultDotWidth / 2 : defaultDotWidth);
            for (int i = 0; i < count; i++) {
                View dot = LayoutInflater.from(autoScrollDotsContainer.getContext()).inflate(R.layout.widget_homepage_banner_indicator_dot, null);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.height = 3;
                lp.width = dotWidth;
                lp.rightMargin = DensityUtil.dp2px(getActivity(), 5);
                lp.leftMargin = DensityUtil.dp2px(getActivity(), 5);
                dot.setLayoutParams(lp);
                if (i == 0) {
                    dot.setSelected(true);
                }

                autoScrollDotsContainer.addView(dot);
            }
        }
    }

    private void startBanner() {
        if (bannerAdapter != null) {
            // Does nothing until an adapter exists, matching stopBanner.
            banner.startAutoScroll();
        }
    }

    private void stopBanner() {
        if (bannerAdapter != null) {
            banner.stopAutoScroll();
        }
    }

    @Override
    public void showError() {
        // Only the refresh spinner is stopped; the views keep whatever they last showed.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        // Location is stopped before the view is torn down, so locationListener does not outlive
        // it; the featured-goods cache is cleared after.
        BaiduMapHelper.stopLocation(locationListener);
        super.onDestroyView();
        FeaturedGoodsAdapter.clearCache();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public String getPageName() {
        return "HomePageTempletefifthFragment";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, getView returns null and only the hint is stored; afterwards,
        // the root view is hidden or shown with the hint.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
