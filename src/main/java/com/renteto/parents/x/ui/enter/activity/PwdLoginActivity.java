/*
 * Runs a login screen that signs in with a phone number and a password. initViews fills in the
 * stored phone number, colours the icons, hides the service tips row and builds the login button
 * background. It then subscribes to clicks: forgot-password opens SettingPwdActivity with the same
 * Target, the agreement and tips links open web pages, and login calls LoginPresenter2. The Target
 * arrives under "LOGIN_TARGET" from startPwdLogin and is read back by getTarget.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.dao.User;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.presenter.LoginPresenter2;
import com.renteto.parents.x.ui.enter.view.UserLoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * The presenter is cast to LoginPresenter2 in initViews, which relies on createPresenter returning
 * that type.
 */
public class PwdLoginActivity extends BaseMvpActivity implements UserLoginView {


    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.password)
    XEditText password;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.serviceTips)
    LinearLayout serviceTips;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;

    @Bind(R.id.ic_login_phone_svg)
    VectorCompatTextView ic_login_phone_svg;
    @Bind(R.id.ic_pwd_svg)
    VectorCompatTextView ic_pwd_svg;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Goes through createPresenter, so a subclass that overrides createPresenter also changes the
     * presenter used here.
     */
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Uses the same "LOGIN_TARGET" key as LoginActivity, so the Target passed in from the
     * code-login screen can be read by getTarget.
     */
    public static void startPwdLogin(Activity activity, LoginActivity.Target target) {
        Intent intent = new Intent(activity, PwdLoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    @Override
    public String getPageName() {
        return "PwdLoginActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_login;
    }

    protected LoginPresenter2 createPresenter() {
        return new LoginPresenter2();
    }

    @Override
    protected void initViews() {
        // Fills in the last saved login phone, the same value the code-login screen shows.
        phone.setText(AppPreferences.getLoginPhone());
        ic_pwd_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        ic_login_phone_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        // The row is set to GONE, so while it stays hidden it cannot be tapped and its click
        // handler below does not fire.
        serviceTips.setVisibility(View.GONE);
        // Unlike LoginActivity, this screen always shows the back arrow, whatever the login-first
        // setting is.
        toolbar.setNavigationIcon(R.mipmap.back);
        // Rounded theme-colored background for the login button, same in normal and pressed state
        GradientDrawable normalGradientDrawable = new GradientDrawable();
        StateListDrawable stateListDrawable = new StateListDrawable();
        normalGradientDrawable.setColor(ContextCompat.getColor(this, R.color.themeColor));
        normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        normalGradientDrawable.setCornerRadius(DensityUtil.dp2px(getViewContext(), 8.0F));
        GradientDrawable pressedGradientDrawable = new GradientDrawable();
        pressedGradientDrawable.setColor(ContextCompat.getColor(this, R.color.themeColor));
        pressedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedGradientDrawable.setCornerRadius(DensityUtil.dp2px(getViewContext(), 8.0F));
        // The pressed state must be added before the empty catch-all set. The first matching entry
        // wins, so the reverse order would never show the pressed drawable.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedGradientDrawable);
        stateListDrawable.addState(new int[]{}, normalGradientDrawable);
        login.setBackgroundDrawable(stateListDrawable);
        // forgetPassword is not a bound field, so it is looked up with findViewById. Its clicks
        // use the shared throttle.
        addSubscription(RxView.clicks(findViewById(R.id.forgetPassword))
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // Passes the same Target on to the password-setting screen, so that flow
                        // can still reach the original destination.
                        SettingPwdActivity.startWithTarget(PwdLoginActivity.this, getTarget());
                    }
                }));
        addSubscription(RxView.clicks(serviceTips)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // Builds the sign-up notice URL by adding the article path and the service
                        // agreement id to the web base URL.
                        WebClientActivity.startFromActivity(getViewContext(), "报名须知", ApiConfig.webBaseUrl + "Articles/serviceagreement?id=" + ApiConfig2.getServiceAgreementId(), false);
                    }
                }));
        // These two agreement links match the ones on the code-login screen: each builds a
        // relative page URL and opens it with its own title.
        addSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement))
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        String serviceProtocolUrl = "" + AppConfigHelper.buildApiUrl(
                                "view/PrivacyPolicy/serviceProtocol.html", null);
                        Log.d("serviceProtocol", serviceProtocolUrl);
                        WebClientActivity.startFromActivity(getViewContext(), "服务协议", serviceProtocolUrl, false);
                    }
                }));
        addSubscription(RxView.clicks(findViewById(R.id.tv_privacy_protocol))
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        String privateProtocolUrl = "" + AppConfigHelper.buildApiUrl(
                                "view/PrivacyPolicy/privateProtocol.html", null);
                        Log.d("privateProtocol", privateProtocolUrl);
                        WebClientActivity.startFromActivity(getViewContext(), "隐私条款",
                                privateProtocolUrl, false);
                    }
                }));
        ((LoginPresenter2) presenter)
                .addSubscription(RxView.clicks(login)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            // Only the first tap in each 1-second window is passed on. The
                            // subscription is kept by LoginPresenter2.
                            @Override
                            public void call(Void v) {
                                // Login needs the agreement checkbox to be ticked. If it is not, a
                                // toast is shown and the presenter is not called.
                                if (checkbox.isChecked()) {
                                    ((LoginPresenter2) presenter).loginWithSchoolFlag(phone.getNonSeparatorText(),
                                            password.getNonSeparatorText());
                                } else {
                                    showToast(R.string.agreement_checked);
                                }
                            }
                        }));
    }

    @Override
    public void onLoginSuccess(User user) {

    }

    /**
     * Reads the Target stored by startPwdLogin, cast to LoginActivity.Target. It is null when the
     * extra is absent.
     */
    @Override
    public LoginActivity.Target getTarget() {
        return (LoginActivity.Target) getIntent().getParcelableExtra("LOGIN_TARGET");
    }


    /**
     * This screen has no countdown, so there is nothing to stop before the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
