/*
 * Settings screen that shows the cache size, opens the profile, help, about, password and
 * merchant-switching screens, clears the cache, and logs the user out after a confirmation. Views
 * are bound by the companion ViewBinder. initView sets fixed visibilities and starts the cache
 * size calculation, and onResume re-applies the login-dependent visibility each time the screen
 * comes back. Every row click lands in onClick, which dispatches by view id. The same
 * cacheSizeCallback receives both the initial size and the size after clearing.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.app.utils.CacheUtils;
import com.renteto.parents.app.utils.PushAliasUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.app.ui.NetWorkDebugActivity;
import com.renteto.parents.app.ui.WebViewConfigActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.b.event.EmptyOptions;
import com.renteto.parents.x.config.SessionReset;
import com.renteto.parents.x.ui.enter.activity.SettingPwdActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.mine.presenter.ParentFinishPresenter;
import com.renteto.parents.x.ui.mine.view.SimpleView;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class AppSettingActivity extends BaseMvpActivity implements SimpleView {

    @Bind(R.id.bt_exit) Button btExit;
    @Bind(R.id.diskCacheCounter) TextView diskCacheCounter;
    @Bind(R.id.modifyPassword) View modifyPassword;
    @Bind(R.id.divider) View divider;
    @Bind(R.id.debugMode) RelativeLayout debugMode;
    @Bind(R.id.webViewConfig) RelativeLayout webViewConfig;
    @Bind(R.id.configPage) RelativeLayout configPage;
    @Bind(R.id.toolbar)  ToolbarWrapper toolbarWrapper;
    @Bind(R.id.ixiaoSwitchMerchant)  RelativeLayout ixiaoSwitchMerchant;
    /**
     * Counts taps on the toolbar title. It is never reset, so the toast appears on exactly the
     * tenth tap and not again while this instance lives.
     */
    int clickCount = 0;
    /**
     * Built on the first exit tap and reused afterwards.
     */
    private SimpleTipDialog exitDialog;

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    /**
     * Kept separate from createPresenter so that a subclass can supply its own
     * ParentFinishPresenter.
     */
    protected ParentFinishPresenter providePresenter() {
        return new ParentFinishPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void initView() {
        // The three debug rows are always hidden here and the merchant switch is always shown;
        // login state does not affect these four rows.
        ViewUtils.setVisibleOrGone(debugMode, false);
        ViewUtils.setVisibleOrGone(webViewConfig, false);
        ViewUtils.setVisibleOrGone(configPage, false);
        ViewUtils.setVisibleOrGone(ixiaoSwitchMerchant, true);
        // cacheSizeCallback is set by a field initializer, so it already exists when initView
        // runs.
        CacheUtils.calculateCacheSize(cacheSizeCallback);
        // the tenth tap on the title shows a debug value
        toolbarWrapper.getCenterTitle().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                clickCount++;
                // The test is equality, not >=, so taps after the tenth do nothing.
                if (clickCount == 10) {
                    showToast(String.valueOf(ScreenUtils2.getScreenWidth()));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume rather than once in initView, so the exit button,
        // password row and divider follow a login or logout done on another screen.
        if (UserSession.isLoggedIn()) {
            btExit.setVisibility(View.VISIBLE);
            modifyPassword.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            btExit.setVisibility(View.GONE);
            modifyPassword.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.personInfo,
            R.id.rl_clear_cache,
            R.id.bt_exit,
            R.id.question,
            R.id.rl_about_us,
            R.id.modifyPassword,
            R.id.debugMode,
            R.id.ixiaoSwitchMerchant,
            R.id.webViewConfig,
            R.id.configPage
    }) public void onClick(View view) {
        // Each case must match an id listed in the annotation above and wired in the binder. An id
        // that is bound there but has no case here falls to default and does nothing.
        switch (view.getId()) {
            case R.id.configPage:
                PageConfigActivity.start(this);
                break;
            case R.id.debugMode:
                NetWorkDebugActivity.start(this);
                break;
            case R.id.personInfo:
                PersonInfoActivity.start(this);
                break;
            case R.id.rl_clear_cache:
                // Clearing reports through the same callback used at startup, so the counter text
                // is replaced with the size reported after clearing.
                CacheUtils.clearCache(cacheSizeCallback);
                break;
            case R.id.bt_exit:
                showExitDialog();
                break;
            case R.id.question:
                // The help page URL is built by appending a fixed path to ApiConfig.webBaseUrl, so
                // it relies on that base ending with a path separator.
                WebClientActivity.startFromActivity(this, getString(R.string.text_questions),
                        ApiConfig.webBaseUrl + "Articles/commonProblem", false);
                break;
            case R.id.rl_about_us:
                AboutUsWebActivity.launch(getHostActivity());
                break;
            case R.id.modifyPassword:
                SettingPwdActivity.start(this, getString(R.string.text_reset_password));
                break;
            case R.id.webViewConfig:
                WebViewConfigActivity.start(this);
                break;
            case R.id.ixiaoSwitchMerchant:
                // A logged-in user goes straight to merchant selection. Otherwise the login screen
                // opens first, with null passed as its second argument.
                if(UserSession.isLoggedIn()){
                    //start IXiaoStar Activity,选择商家
                    NavigatorProvider.navigator.startActivity(getHostActivity(), IXiaoStarMerchantActivity.class);
                }else {
                    IXiaoStarLoginActivity.start(getHostActivity(),null);
                }
                break;
            default:
                break;
        }
    }

    private void showExitDialog() {
        // Lazy creation keeps a single dialog instance, so repeated exit taps reuse it instead of
        // stacking new dialogs.
        if (exitDialog == null) {
            exitDialog = new SimpleTipDialog.Builder().setContext(getHostActivity())
                    .setMessage(getString(R.string.dialog_content_exit_tip))
                    .setCancelText(getString(R.string.dialog_button_cancel))
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissAdapter() {
                        @Override public void onRightClick(DialogInterface dialog) {
                            // The dialog is dismissed before logout so it is not left showing
                            // while logout navigates to the login screen.
                            dialog.dismiss();
                            logout();
                        }
                    }).build();
        }
        exitDialog.show();
    }

    /**
     * Clears the session, push alias, counter totals and last city before posting the two events,
     * so subscribers that react to the events see the reset state. It then opens the login screen;
     * this activity is not finished here.
     */
    private void logout() {
        com.umeng.analytics.MobclickAgent.getAgent();
        SessionReset.reset();
        PushAliasUtils.deletePushAlias();
        CounterStats.resetTotals();
        AppPreferences.clearLastCity();
        EventBus.post(new CounterStats());
        EventBus.post(new EmptyOptions());
        //start IXiaoStar Activity
        NavigatorProvider.navigator.startActivity(getHostActivity(), IXiaoStarLoginActivity.class);
    }


    /**
     * Shared by the initial size calculation and by cache clearing. It writes whatever size string
     * it receives straight into diskCacheCounter.
     */
    private CacheUtils.CacheSizeCallback cacheSizeCallback = new CacheUtils.CacheSizeCallback() {
        @Override public void onSizeCalculated(String size) {
            diskCacheCounter.setText(size);
        }
    };


}
