package com.renteto.parents.app.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.Jzvd;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.AdvertSaveTask;
import com.renteto.parents.app.utils.GsonUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.runtime.permission.PermissionInvoker;
import com.renteto.parents.common.runtime.permission.PermissionRequest;
import com.renteto.parents.common.runtime.permission.PermissionType;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.util.ActivityStack;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.widget.IXiaoStarNavBar;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.b.event.EmptyExtras;
import com.renteto.parents.x.b.event.FlagHolder;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.ui.click.MainNavListener;
import com.renteto.parents.x.ui.click.OnIndexSelectedListener;
import com.renteto.parents.x.ui.click.OnRefreshListener2;
import com.renteto.parents.x.ui.click.OnReloadListener;
import com.renteto.parents.x.ui.enter.activity.FiringActivity;
import com.renteto.parents.x.ui.homepage.activity.AdvertWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.LessonAndCommentWebActivity;
import com.renteto.parents.x.widget.activedialog.ActiveDialog;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.cache.BaiduMapHelper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.bugly.beta.Beta;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Main screen that hosts the tab pages, handles push messages, and watches connectivity and screen
 * state.
 */
public class MainActivity extends BaseMvpActivity implements OnIndexSelectedListener,HomeView {
    /**
     * The receiver is static so the same instance can be registered and unregistered;
     * receiverRegistered makes sure it is registered at most once per activity.
     */
    private static BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    if (ScreenUtils2.isNetworkAvailable(context)) {
                        // Only the connected transition posts an event; going offline is logged
                        // and nothing else.
                        EventBus.post(new EmptyExtras());
                        Logger.logger.info("MainActivity", "Network status changed: active");
                    } else {
                        Logger.logger.info("MainActivity", "Network status changed: negative");
                    }
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    EventBus.post(new FlagHolder(true));
                    Logger.logger.info("MainActivity", "Screen status changed: on");
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    EventBus.post(new FlagHolder(false));
                    Logger.logger.info("MainActivity", "Screen status changed: off");
                }
            }
        }
    };
    IXiaoStarNavBar navBar;
    @Bind(R.id.center_layout)
    FrameLayout container;
    @Bind(R.id.coveringVercital)
    View coveringVercital;
    private int screenWidth, screenHeight;
    private MainPagerAdapter pagerAdapter;
    private AdvertSaveTask advertTask;
    private Fragment currentFragment;
    private IUnReadMessageObserver unreadObserver;
    private int currentPage = MainPagerAdapter.firstTab;
    /**
     * Not read anywhere in this class.
     */
    String updateUrl = "https://download.parents-app.example/client/android/app/app_52017.apk";

    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                Logger.logger.info("MainActivity", "name:%s,code:%s,lng:%s,lat:%s", bdLocation.getCity(), bdLocation.getCityCode(), bdLocation.getLongitude(), bdLocation.getLatitude());
                AppPreferences.setLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
            }
        }
    };

    public static void startWithPage(Activity activity, int pagePosition) {
        Intent i = new Intent(activity, MainActivity.class);
        i.putExtra("MAIN_PAGE_INDEX", pagePosition);
        activity.startActivity(i);
    }

    public void setCoveringVisible(boolean visible) {
        ViewUtils.setVisibleOrGone(coveringVercital, visible);
    }

    @SuppressWarnings("unchecked")
    public static void startFromPush(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainActivity.class);
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Map<String, String> extraMap = GsonUtils.parseMap(message, String.class);
        if (extraMap != null) {
            if (extraMap.containsKey("push_type")) {
                String extraType = extraMap.get("push_type");
                // Types 2, 3 and 6 pass the whole map on as "message" for handlePushIntent. Type 1
                // opens the third tab.
                switch (extraType) {
                    case "1":
                        intent.putExtra("MAIN_PAGE_INDEX", MainPagerAdapter.thirdTab);
                        break;
                    case "2":
                        intent.putExtra("message", (Serializable) extraMap);
                        break;
                    case "3":
                        intent.putExtra("message", (Serializable) extraMap);
                        break;
                    case "6":
                        intent.putExtra("message", (Serializable) extraMap);
                        break;
                    default:
                        intent.putExtra("MAIN_PAGE_INDEX", MainPagerAdapter.firstTab);
                        break;
                }

            } else {
                intent.putExtra("MAIN_PAGE_INDEX", MainPagerAdapter.firstTab);
            }
        } else {
            intent.putExtra("MAIN_PAGE_INDEX", MainPagerAdapter.firstTab);
        }


        // NEW_TASK is needed because the context may not be an Activity; CLEAR_TOP brings an
        // existing instance forward, and that instance receives the intent in onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startAsKicked(Activity activity) {
        Intent i = new Intent(activity, MainActivity.class);
        i.putExtra("MAIN_PAGE_INDEX", MainPagerAdapter.firstTab);
        i.putExtra("BE_KICKED", true);
        activity.startActivity(i);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_ixiaostar;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    protected HomePresenter createHomePresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        StatusBarUtils.setTranslucent(getActivity());
    }

    @SuppressWarnings("unchecked")
    public void handlePushIntent(Intent intent) {
        // Checked in order: attendance details need all three keys, then push type 3 opens the
        // comment list and type 6 opens homework. Any other map does nothing.
        if (intent != null && intent.getSerializableExtra("message") != null) {
            Map<String, String> extraMap = (Map<String, String>) intent.getSerializableExtra("message");
            if (extraMap.containsKey("goods_name") && extraMap.containsKey("student_id") && extraMap.containsKey("goods_id")) {
                AppConfigHelper.openAttendanceDetails(this, extraMap.get("goods_name"), extraMap.get("student_id"), extraMap.get("goods_id"));
            } else if (extraMap.containsKey("push_type") && "3".equals(extraMap.get("push_type"))) {
                //评价列表
                final JSONObject jsParams = new JSONObject();
                try {
                    jsParams.put("type", "ClassPingReceive");
                    LessonAndCommentWebActivity.launch(getActivity(), jsParams.toString());
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            } else if (extraMap.containsKey("push_type") && "6".equals(extraMap.get("push_type"))) {
                if (extraMap.containsKey("push_type_status")) {
                    String status = extraMap.get("push_type_status");
                    // Status 1 opens homework with 0 and status 2 with 2. Any other status opens
                    // nothing, while a missing status falls back to 0.
                    if ("1".equals(status)) {
                        MyChildWorkActivity.start(getActivity(), 0);
                    } else if ("2".equals(status)) {
                        MyChildWorkActivity.start(getActivity(), 2);
                    }
                } else {
                    MyChildWorkActivity.start(getActivity(), 0);
                }
            }
        }

    }

    /**
     * Tab callbacks map to pager positions out of order: the second tab shows fourthTab, the third
     * shows secondTab and the fourth shows thirdTab.
     */
    private MainNavListener navBarListener = new MainNavListener() {
        @Override
        public void onFirstTabClick() {
            showPage(MainPagerAdapter.firstTab);
        }

        @Override
        public void onSecondTabClick() {
            showPage(MainPagerAdapter.fourthTab);
            // No refresh happens while StatusBarUtils.locked is set.
            if (!StatusBarUtils.locked && currentFragment instanceof OnRefreshListener2) {
                ((OnRefreshListener2) currentFragment).onRefresh2();
            }
        }

        @Override
        public void onThirdTabClick() {
            showPage(MainPagerAdapter.secondTab);
            if (!StatusBarUtils.locked && currentFragment instanceof OnRefreshListener2) {
                ((OnRefreshListener2) currentFragment).onRefresh2();
            }
        }

        @Override
        public void onFourthTabClick() {
            showPage(MainPagerAdapter.thirdTab);
            if (!StatusBarUtils.locked && currentFragment instanceof OnRefreshListener2) {
                ((OnRefreshListener2) currentFragment).onRefresh2();
            }
        }

        @Override
        public void onFifthTabClick() {
            showPage(MainPagerAdapter.fifthTab);
            if (!StatusBarUtils.locked && currentFragment instanceof OnRefreshListener2) {
                ((OnRefreshListener2) currentFragment).onRefresh2();
            }
        }

        @Override
        public void onSixthTabClick() {
            showPage(MainPagerAdapter.sixthTab);
            if (!StatusBarUtils.locked && currentFragment instanceof OnRefreshListener2) {
                ((OnRefreshListener2) currentFragment).onRefresh2();
            }
        }

        @Override
        public void onSeventhTabClick() {
            showPage(MainPagerAdapter.seventhTab);
            if (!StatusBarUtils.locked && currentFragment instanceof OnRefreshListener2) {
                ((OnRefreshListener2) currentFragment).onRefresh2();
            }
        }

        @Override
        public void onEighthTabClick() {
            showPage(MainPagerAdapter.eighthTab);
            if (!StatusBarUtils.locked && currentFragment instanceof OnRefreshListener2) {
                ((OnRefreshListener2) currentFragment).onRefresh2();
            }
        }
    };

    @Override
    protected void initViews() {
        navBar = findViewById(R.id.navBar);
        navBar.setMainActivity(this);
        // Overrides the firstTab default, but showPage does nothing until pagerAdapter exists, so
        // this is the page onResume selects after layout.
        currentPage = MainPagerAdapter.fifthTab;
        // The pager adapter needs the measured height of the nav bar
        navBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, because the nav bar's measured height is only known after the first
                // layout pass.
                navBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), navBar.getMeasuredHeight());
                // The nav bar listener is attached only after the adapter exists, so tab clicks
                // before then cannot reach a null adapter.
                navBar.setOnNavBarActionListener(navBarListener);
            }
        });
        // Handles the push that started the activity; later pushes arrive through onNewIntent.
        handlePushIntent(getIntent());
        screenWidth = ScreenUtils2.getScreenWidth(getActivity());
        screenHeight = ScreenUtils2.getScreenHeight(getActivity());
        Logger.logger.info("MainActivity", "status bar height: " + StatusBarUtils.getStatusBarHeight(this));
        checkNetwork();
        requestLocationPermission();
        registerNetworkReceiver();
        ((HomePresenter) presenter).reportLoginStatistics();
        ((HomePresenter) presenter).checkSignatureConfig();
        ((HomePresenter) presenter).addSubscription(EventBus.observe(CounterStats.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onCounterChanged((CounterStats) o);
            }

            public void onCounterChanged(CounterStats counterStats) {
                navBar.onNavBarIdle();
            }
        }));
        applyCoverSize();
        Beta.checkUpgrade(false, false);
    }

    private boolean receiverRegistered = false;

    public void registerNetworkReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            this.registerReceiver(networkReceiver, filter);
        }

    }

    private void requestLocationPermission() {
        // Request code 3 must match the PermissionGranted and PermissionDenied handlers below.
        PermissionRequest.newInstance().attach(this).withPermissions(PermissionType.PermissionConstants.LOCATION).withRequestCode(3).dispatch();
    }

    private void requestStoragePermission() {
        PermissionRequest.newInstance().attach(this).withPermissions(PermissionType.PermissionConstants.STORAGE).withRequestCode(1).dispatch();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionInvoker.dispatchResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        BaiduMapHelper.startLocation(locationListener);
        // Storage is requested only after the location result, so the two permission dialogs never
        // overlap. A denial does the same.
        requestStoragePermission();
    }

    @PermissionGranted(requestCode = 1)
    public void onWritePermissionGranted() {

    }

    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permission) {
        showToast(R.string.toast_error_location_permission_denied);
        // A denied location is stored as 0,0 rather than left unset.
        AppPreferences.setLocation(0.0, 0.0);
        requestStoragePermission();
    }

    @PermissionDenied(requestCode = 1)
    public void onWritePermissionDenied(String permission) {

    }

    public void applyCoverSize() {
        ((HomePresenter)presenter).loadHomeAds();
        ((HomePresenter) presenter).loadAdvert(screenWidth, screenHeight);
    }



    private void checkNetwork() {
        if (!ScreenUtils2.isNetworkAvailable(this)) {
            showToast( R.string.error_netwrok);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushIntent(intent);
        // When the intent has no page index, the current page stays selected.
        onIndexSelected(intent.getIntExtra("MAIN_PAGE_INDEX", currentPage));
        if (intent.getBooleanExtra("BE_KICKED", false)) {
            SessionKickOutHelper.showKickOutDialog(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pagerAdapter is null until the first layout finishes, so the first resume selects
        // nothing here.
        if (null != pagerAdapter) {
            onIndexSelected(currentPage);
        }
        if (UserSession.isLoggedIn()) {
            if (unreadObserver == null) {
                unreadObserver = new IUnReadMessageObserver() {
                    @Override
                    public void onCountChanged(int i) {
                        CounterStats.setBase(i);
                        EventBus.post(new CounterStats());
                    }
                };
            }
            // The observer is added only when not connected, so an already connected session does
            // not register it again.
            if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                ((HomePresenter) presenter).connectRongIm();
                RongIM.getInstance().addUnReadMessageCountChangedObserver(unreadObserver, Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE);
            }
        }
    }


    @Override
    public void onIndexSelected(int index) {
        showPage(index);
    }

    private void showPage(int position) {
        currentPage = position;
        if (null != pagerAdapter) {
            // Drives the adapter by hand instead of through a ViewPager, so only the selected
            // fragment is attached inside the container.
            Fragment newFragment = (Fragment) pagerAdapter.instantiateItem(container, position);
            pagerAdapter.setPrimaryItem(container, position, newFragment);
            pagerAdapter.finishUpdate(container);
            currentFragment = newFragment;
        }
    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A reloadable fragment takes the back key first and it does not count toward exit.
            if (currentFragment instanceof OnReloadListener && ((OnReloadListener) currentFragment).isReloadable()) {
                ((OnReloadListener) currentFragment).onReload();
                return true;
            }
            long l = System.currentTimeMillis();
            // Exit needs two presses less than 1000 ms apart; the first press, or a slow second
            // one, only shows a toast and restarts the timer.
            if (lastBackPressTime == 0 || l - lastBackPressTime >= 1000) {
                showToast( R.string.one_more_clicking_to_exit);
                lastBackPressTime = l;
                return true;
            } else {
                this.finish();
                SessionKickOutHelper.stopListeningKickOut();
                ActivityStack.getInstance().finishAllActivities();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the page saved in onSaveInstanceState, with tab index 0 as the fallback.
        currentPage = savedInstanceState.getInt("currentPosition", 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPosition", currentPage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pagerAdapter != null) {
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showAdvert(AdvertResponse response) {
        List<AdvertResponse.ResultBean.DataBean> dataList = response.result.data;
        advertTask = new AdvertSaveTask();
        advertTask.execute(dataList);
    }

    @Override
    public void refresh() {
        this.finish();
        SessionKickOutHelper.stopListeningKickOut();
        ActivityStack.getInstance().finishAllActivities();
    }

    @Override
    public void showHomeAds(List<AdInfo> lists) {
        if (!lists.isEmpty()) {
            ActiveDialog dialog = new ActiveDialog(getActivity(), lists);
            final ActiveDialog finalDialog = dialog;
            dialog.setOnAdClickListener(new ActiveDialog.OnAdClickListener() {
                @Override
                public void onAdClick(View v, AdInfo ad) {
                    if (!TextUtils.isEmpty(ad.getUrl())) {
                        AdvertWebViewActivity.start(getActivity(), ad.getUrl());
                        finalDialog.dismiss();
                    }
                }
            }).setOffset(100).setDimAmount(0.6f).setGravity(-11);
        }
    }

    @Override
    protected void openFiringPage() {
        NavigatorProvider.navigator.startActivity(getActivity(), FiringActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaiduMapHelper.stopLocation(locationListener);
        // unreadObserver stays null if the user was never logged in during a resume.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(unreadObserver);
        // The flag guards against unregistering a receiver that is not registered, which throws
        // IllegalArgumentException.
        if (receiverRegistered) {
            receiverRegistered = false;
            this.unregisterReceiver(networkReceiver);
        }
        RongIM.getInstance().disconnect();
    }
    @Override
    public void onBackPressed() {
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
