/*
 * Drives one home page layout: a city label, an auto-scrolling banner with indicator dots, a grid
 * of feature tiles, a category popup and an optional campus name. onViewCreated builds the banner
 * and popup, binds click and event handlers, then asks the presenter to load config, functions,
 * banners and notices. The presenter calls back into the view methods here (showBanners,
 * showPageFunctions, showFunctions, setSections, showLoading and others), which fill adapters and
 * widgets. Location is fetched only after the location permission is granted under request code 3,
 * and the coordinates are saved to preferences. The banner adapter and the function adapter are
 * created lazily by the first callback that needs them and are reused afterwards.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.common.runtime.permission.PermissionInvoker;
import com.renteto.parents.common.runtime.permission.PermissionRequest;
import com.renteto.parents.common.runtime.permission.PermissionType;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.category.adapter.CategoryMultiAdapter;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.AutoScrollViewPagerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePageTemFourthPresenter;
import com.renteto.parents.x.ui.homepage.view.HomeLayoutView;
import com.renteto.parents.x.ui.homepage.widget.CategoryPopupWindow;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.CollectionUtils;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.cache.BaiduMapHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements HomeLayoutView so the presenter can push data and state into this fragment.
 */
public class HomePageTempleteFourthFragment extends BaseMvpFragment implements HomeLayoutView{

    /**
     * Stays null until showBanners or showLoadingState creates it; the start and stop helpers
     * check it before touching the pager.
     */
    private AutoScrollViewPagerAdapter bannerAdapter;
    /**
     * Set in initView by casting the host activity, so this fragment must be hosted by
     * MainActivity or the cast throws.
     */
    private MainActivity mainActivity;
    @Bind(R.id.city)TextView city;
    @Bind(R.id.menu)ImageView menu;
    @Bind(R.id.coveringVercital)View coveringVercital;
    @Bind(R.id.banner)AutoScrollViewPager banner;
    @Bind(R.id.autoScrollDotsContainer)LinearLayout autoScrollDotsContainer;
    @Bind(R.id.featuredCategories)FixedGridView featuredCategories;
    @Bind(R.id.tv_campus_name)
    TextView tv_campus_name;
    /**
     * Created in initView. showFunctions and the menu click both use it, so they rely on initView
     * having run first.
     */
    CategoryPopupWindow categoryPopup;
    /**
     * Created on the first showPageFunctions call; the flag setters below dereference it and so
     * need that call to have happened.
     */
    private HomeFunctionAdapter functionAdapter;

    @Override
    protected BasePresenter createPresenter() {
        // The base class receives a HomePageTemFourthPresenter. The code below casts presenter to
        // that type, so this factory and those casts must agree.
        return createHomePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    protected HomePageTemFourthPresenter createHomePresenter() {
        return new HomePageTemFourthPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_fourth_templete;
    }

    /**
     * Click subscriptions are added to the fragment, while the EventBus subscriptions are added to
     * the presenter, so each is released with its owner.
     */
    public void bindEvents() {
        // A throttled city tap opens the city picker with request code 1, which onActivityResult
        // matches when it refreshes the label.
        addSubscription(RxView.clicks(city).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                NavigatorProvider.navigator.start(HomePageTempleteFourthFragment.this, ChangeCityActivity.class, 1);
            }
        }));
        ((HomePageTemFourthPresenter) presenter).addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            // An EmptyState event re-runs the same five presenter loads as onViewCreated and
            // refreshes the campus name when a merchant is stored.
            @Override
            public void call(EmptyState emptyState) {
                ((HomePageTemFourthPresenter) presenter).loadAppConfig();
                ((HomePageTemFourthPresenter) presenter).loadFunctionSet();
                ((HomePageTemFourthPresenter) presenter).loadBanners();
                ((HomePageTemFourthPresenter) presenter).loadNotice();
                ((HomePageTemFourthPresenter) presenter).refreshIfReady();
                // getMerchant is called twice, once to test for null and once to read the name.
                if (AppPreferences.getMerchant() != null) tv_campus_name.setText(AppPreferences.getMerchant().merchant_name);
            }
        }));

        // Item clicks are throttled. The clicked position is resolved through the grid's adapter
        // to the PageFunction it shows.
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories).compose(CategoryUtils.<AdapterViewItemClickEvent>throttleTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                int i = event.position();
                final FunctionSetResponse.ResultBean.PageFunction item = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(i);
                // Module numbers 6, 7, 9 and 10 each clear one adapter flag (second, third, fourth
                // and first in that order) before navigating; any other number navigates without
                // touching flags.
                switch (item.module_num) {
                    case 6:
                        setFunctionExpanded(false);
                        break;
                    case 7:
                        setLoading(false);
                        break;
                    case 9:
                        setRefreshing(false);
                        break;
                    case 10:
                        setEmpty(false);
                        break;
                }
                // Navigation runs for every clicked item, whatever its module number.
                FeatureNavigator.navigate(getActivity(), item.module_num);
            }
        }));
        ((HomePageTemFourthPresenter) presenter).addSubscription(EventBus.observe(CounterStats.class).subscribe(new Action1<CounterStats>() {
            @Override
            public void call(CounterStats counterStats) {
            }
        }));

    }


    /**
     * Each setter below maps one view-state call onto one numbered flag of functionAdapter, and
     * showContent clears them all.
     */
    public void setFunctionExpanded(boolean expanded){
        this.functionAdapter.setSecondFlag(expanded);
    }

    @Override
    public void showContent() {
        this.functionAdapter.resetFlags();
    }

    @Override
    public void setLoading(boolean isLoading) {
        this.functionAdapter.setThirdFlag(isLoading);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        this.functionAdapter.setFourthFlag(isRefreshing);
    }

    @Override
    public void setEmpty(boolean isEmpty) {
        this.functionAdapter.setFirstFlag(isEmpty);
    }

    @OnClick({R.id.menu})
    public void onViewClick(View v) {
        // The binder routes only the menu view here, so the switch has a single case.
        switch (v.getId()) {
            case R.id.menu:
                showCategoryPopup();
                break;
        }
    }

    @Override
    public void showFunctions(ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> functions) {
        // Category data from the presenter goes only to the popup; the popup need not be showing.
        categoryPopup.updateCategories(functions);
    }

    private void showCategoryPopup() {
        // The popup is anchored to the banner with left gravity and zero offsets, and the
        // activity's covering is shown alongside it. The dismiss listener set in initView hides
        // the covering again.
        categoryPopup.showAtLocation(banner, popupGravity, 0, 0);
        mainActivity.setCoveringVisible(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so that mainActivity, the banner listener and categoryPopup exist
        // before the handlers bound next and the loads started below can reach them.
        initView();

        bindEvents();
        // Shows the last chosen city, falling back to the DEFAULT placeholder label when none is
        // stored.
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        // The campus name is visible only for allied-school builds; its text is set only when a
        // merchant is stored.
        ViewUtils.setVisibleOrGone(tv_campus_name, PropertiesUtils.isAlliedSchool());
        if (AppPreferences.getMerchant() != null) tv_campus_name.setText(AppPreferences.getMerchant().merchant_name);
        ((HomePageTemFourthPresenter) presenter).loadAppConfig();
        ((HomePageTemFourthPresenter) presenter).loadFunctionSet();
        ((HomePageTemFourthPresenter) presenter).loadBanners();
        ((HomePageTemFourthPresenter) presenter).loadNotice();
        ((HomePageTemFourthPresenter) presenter).refreshIfReady();

    }

    /**
     * Auto-scroll is stopped before the data changes and restarted after the dots are rebuilt, so
     * the pager never scrolls over a half-updated adapter.
     */
    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> data) {
        stopBannerAutoScroll();
        // The first call creates a looping adapter and attaches it to the pager. Later calls reuse
        // it, swap in the new banners and rebuild the dots for the new count.
        if (bannerAdapter == null) {
            bannerAdapter = new AutoScrollViewPagerAdapter(data);
            bannerAdapter.setListener(bannerClickListener);
            bannerAdapter.setLoop(true);
            banner.setAdapter(bannerAdapter);
            createIndicatorDots(CollectionUtils.sizeOf(data));
            startBannerAutoScroll();

        } else {
            bannerAdapter.setListener(bannerClickListener);
            bannerAdapter.setBanners(data);
            createIndicatorDots(CollectionUtils.sizeOf(data));
            startBannerAutoScroll();
        }
    }

    public void initView() {
        mainActivity = (MainActivity) getActivity();
        banner.setDirection(1);
        banner.setInterval(5000);
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // In loop mode the pager position is mapped back to a banner index through the
                // adapter before a dot is highlighted.
                selectDot(bannerAdapter.toRealPosition(position));
            }
        });
        categoryPopup=new CategoryPopupWindow(getActivity(), new CategoryMultiAdapter.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(SearchFilter filter,String searchText,boolean closePopup) {
                CourseListWebViewActivity.start(getHostActivity(),filter);
            }
        });
        // Must run after categoryPopup is assigned, because the reflective write targets that
        // instance.
        setPopupLayoutInScreen(true);
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mainActivity.setCoveringVisible(false);
            }
        });

    }

    /**
     * Ignores positions with no matching dot. For example, with 3 dots position 3 returns without
     * changing anything; otherwise every dot is cleared and only the given one is selected.
     */
    private void selectDot(int position) {
        if (autoScrollDotsContainer != null) {
            int childCount = autoScrollDotsContainer.getChildCount();
            if (childCount == 0 || position > childCount - 1) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                autoScrollDotsContainer.getChildAt(i).setSelected(false);
            }
            autoScrollDotsContainer.getChildAt(position).setSelected(true);
        }
    }

    /**
     * On API 21 and above, writes the private mLayoutInScreen field of PopupWindow through
     * reflection. If the field is missing or inaccessible, the exception is only printed and the
     * popup keeps its default.
     */
    public void setPopupLayoutInScreen(boolean popupLayoutInScreen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(categoryPopup, popupLayoutInScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void showLoading() {
        // A loading request from the presenter is what starts the location permission flow.
        requestLocationPermission();
    }

    private void requestLocationPermission() {
        //1.请求位置权限
        PermissionRequest.newInstance().attach(this)
                .withPermissions(PermissionType.PERMISSIONS.LOCATION)
                .withRequestCode(3)
                .dispatch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the system result to PermissionInvoker, which dispatches to the annotated handler
        // whose request code matches.
        PermissionInvoker.dispatchResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        //获取用户位置
        BaiduMapHelper.startLocation(locationListener);
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        // Enabling repeats the permission request, so location starts only through the granted
        // handler; disabling stops updates for the same listener.
        if (enabled) {
            requestLocationPermission();
        } else {
            BaiduMapHelper.stopLocation(locationListener);
        }
    }

    @Override
    public void showError()
    {
    }

    /**
     * Null locations are ignored. Otherwise the city, code and coordinates are logged and the
     * longitude and latitude are saved to preferences.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                Logger.Holder.logger.info(HomePageTempleteFourthFragment.class.getSimpleName(), "name:%s,code:%s,lng:%s,lat:%s",
                        bdLocation.getCity(), bdLocation.getCityCode(), bdLocation.getLongitude(), bdLocation.getLatitude());
                //保存经纬度
                AppPreferences.setLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
            }
        }
    };


    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permision) {
        toast(R.string.toast_error_location_permission_denied);
        // A denied permission stores 0, 0 as the location after the toast.
        AppPreferences.setLocation(0, 0);
    }

    /**
     * Used by createIndicatorDots: with more than 4 banners each dot is 25 / 2 = 12 dp wide
     * (integer division), otherwise 25 dp, with 5 dp margins on each side.
     */
    final int popupGravity = Gravity.LEFT;
    final int fewDotsWidth = 25;
    final int manyDotsThreshold = 4;
    final int dotMargin = 5;



    /**
     * Banners whose url is empty open nothing; any other url opens a web page titled with the
     * banner title.
     */
    private AutoScrollViewPagerAdapter.OnBannerClickListener bannerClickListener = new AutoScrollViewPagerAdapter.OnBannerClickListener() {
        @Override
        public void onBannerClick(String url, String title) {
            if (!TextUtils.isEmpty(url)) {
                WebClientActivity.startFromFragment(HomePageTempleteFourthFragment.this, title, url, false);
            }
        }
    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //城市Activity
        if (requestCode == 1 && resultCode == 2) {
            city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        }
    }


    @Override
    public void setSections(boolean showMenu, boolean showBanner, boolean showFunctions) {
        // Only showMenu is applied, toggling the menu button between visible and gone.
        ViewUtils.setVisibleOrGone(menu,showMenu);

    }

    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // The grid adapter is created once and attached on the first call; every call, the first
        // included, then passes the list to setFunctions.
        if (functionAdapter == null) {
            functionAdapter = new HomeFunctionAdapter(functions);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setFunctions(functions);
    }

    /**
     * With no adapter, an empty looping adapter is created and attached. An existing adapter that
     * reports empty only resumes scrolling and returns. A non-empty adapter is reattached and its
     * dots rebuilt from getRealCount.
     */
    @Override
    public void showLoadingState()
    {
        stopBannerAutoScroll();
        if (bannerAdapter == null) {
            bannerAdapter = new AutoScrollViewPagerAdapter(null);
        } else if (bannerAdapter.isEmpty()) {
            startBannerAutoScroll();
            return;
        }
        bannerAdapter.setLoop(true);
        bannerAdapter.setListener(bannerClickListener);
        banner.setAdapter(bannerAdapter);
        createIndicatorDots(bannerAdapter.getRealCount());
        startBannerAutoScroll();
    }

    private void createIndicatorDots(final int count) {
        if (autoScrollDotsContainer != null) {
            // Old dots are removed first, so repeated calls do not pile up indicators.
            autoScrollDotsContainer.removeAllViews();

            // Example: 5 banners exceed the threshold of 4 and give 12 dp dots; 3 banners give 25
            // dp dots.
            int width = DensityUtil.dpToPx(getActivity(), count > manyDotsThreshold ? (fewDotsWidth / 2) : fewDotsWidth);

            for (int i = 0; i < count; i++) {
                View dot = LayoutInflater.from(autoScrollDotsContainer.getContext()).inflate(R.layout.widget_homepage_banner_indicator_dot, null);
                LinearLayout.LayoutParams lpDot = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The height of 3 is in raw pixels, while the width and margins are converted from
                // dp.
                lpDot.height = 3;
                lpDot.width = width;
                lpDot.rightMargin = DensityUtil.dpToPx(getActivity(), dotMargin);
                lpDot.leftMargin = DensityUtil.dpToPx(getActivity(), dotMargin);
                dot.setLayoutParams(lpDot);
                // The first dot starts selected to match the pager's initial page, until
                // onPageSelected moves the selection.
                if (i == 0) {
                    dot.setSelected(true);
                }
                autoScrollDotsContainer.addView(dot);
            }
        }
    }

    private void startBannerAutoScroll() {
        // Both helpers do nothing until a banner adapter exists.
        if (bannerAdapter != null) {
            banner.startAutoScroll();
        }
    }

    private void stopBannerAutoScroll() {
        if (bannerAdapter != null) {
            banner.stopAutoScroll();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The root view is null before onCreateView and after it is destroyed, so visibility is
        // changed only while the view exists.
        if(getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Location updates for this listener are stopped before the view is torn down. The
        // featured goods cache is cleared after super returns.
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
        return "HomePageTempleteFourthFragment";
    }
}
