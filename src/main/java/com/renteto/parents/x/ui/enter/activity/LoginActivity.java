/*
 * Runs a login screen that signs in with a phone number and an SMS verification code. initViews
 * fills in the last phone used, colours the views with the theme colour and builds the login
 * button background. It then subscribes to click streams. The agreement links open web pages, the
 * password link moves to PwdLoginActivity, and the send-code and login buttons call
 * LoginPresenter. A Target is passed to the screen as the "LOGIN_TARGET" intent extra by the
 * static starters, and the same extra is handed on to the password screen. onDestroy stops the
 * code-sender countdown.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.enter.presenter.LoginPresenter;
import com.renteto.parents.x.ui.enter.view.LoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.svgText.VectorCompatTextView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * The casts of presenter to LoginPresenter in initViews only hold because providePresenter returns
 * createPresenter's LoginPresenter.
 */
public class LoginActivity extends BaseMvpActivity implements LoginView {


    @Bind(R.id.phone)
    XEditText phone;
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.portraitDivider)
    View portraitDivider;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;

    @Bind(R.id.passwordLogin)
    TextView passwordLogin;

    @Bind(R.id.ic_login_phone_svg)
    VectorCompatTextView ic_login_phone_svg;
    @Bind(R.id.ic_login_pwd_svg)
    VectorCompatTextView ic_login_pwd_svg;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;
    @Bind(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Goes through createPresenter, so a subclass that overrides createPresenter changes the
     * presenter used here. Its result must still be a LoginPresenter.
     */
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * The fragment must be attached, because getActivity() supplies the context for the intent.
     * The target is stored under "LOGIN_TARGET", the key that getTarget reads.
     */
    public static void startFromFragment(Fragment fragment, Target target) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        NavigatorProvider.navigator.startActivity(fragment, intent);
    }

    /**
     * Does the same as startFromFragment, but takes the context and the navigator call from an
     * activity.
     */
    public static void startFromActivity(Activity activity, Target target) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    @Override
    public String getPageName() {
        return "LoginActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initViews() {
        // Fills in the phone number saved from an earlier login, so a returning user only has to
        // enter the code.
        phone.setText(AppPreferences.getLoginPhone());
        ic_login_phone_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        ic_login_pwd_svg.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        toolbar.setTitleColor(ContextCompat.getColor(this, R.color.themeColor));
        passwordLogin.setTextColor(ContextCompat.getColor(this, R.color.themeColor));
        verifyCodeSender.setCountDownDoneTextColor(ContextCompat.getColor(this, R.color.themeColor));
        // When login-first is enabled, this screen has no back arrow. Otherwise the toolbar shows
        // the back icon.
        if (HomeLayoutConfig.isLoginFirstEnabled()) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(R.mipmap.back);
        }
        // Rounded theme-colored background for the login button, same in normal and pressed state
        GradientDrawable normalGradientDrawable = new GradientDrawable();
        StateListDrawable stateListDrawable = new StateListDrawable();
        normalGradientDrawable.setColor(ContextCompat.getColor(this, R.color.themeColor));
        normalGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The 8dp corner radius is converted to pixels for the current screen density.
        normalGradientDrawable.setCornerRadius(DensityUtil.dp2px(getViewContext(), 8.0F));
        GradientDrawable pressedGradientDrawable = new GradientDrawable();
        pressedGradientDrawable.setColor(ContextCompat.getColor(this, R.color.themeColor));
        pressedGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedGradientDrawable.setCornerRadius(DensityUtil.dp2px(getViewContext(), 8.0F));
        // A StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it must be added last, or the pressed entry would never be chosen.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedGradientDrawable);
        stateListDrawable.addState(new int[]{}, normalGradientDrawable);
        login.setBackgroundDrawable(stateListDrawable);
        // The clicks go through the shared throttle transformer, so quick taps do not open several
        // copies of the agreement page. The subscription is kept with addSubscription.
        addSubscription(RxView.clicks(findViewById(R.id.tv_service_agreement))
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // The service agreement URL is built from a relative page path with no
                        // extra parameters.
                        String serviceProtocolUrl = "" + AppConfigHelper.buildApiUrl(
                                "view/PrivacyPolicy/serviceProtocol.html", null);
                        Log.d("serviceProtocol", serviceProtocolUrl);
                        WebClientActivity.startFromActivity(getViewContext(), "服务协议", serviceProtocolUrl, false);
                    }
                }));
        // The privacy link works like the service agreement link above, but uses a different page
        // path and title.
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
        // Switches to password login and passes on the current Target, so the login still leads to
        // the same destination.
        addSubscription(RxView.clicks(findViewById(R.id.passwordLogin))
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        PwdLoginActivity.startPwdLogin(LoginActivity.this, getTarget());
                    }
                }));
        ((LoginPresenter) presenter)
                .addSubscription(RxView.clicks(verifyCodeSender)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            // Only the first click in each 1-second window gets through. The code
                            // is requested for the phone text with its separators removed.
                            @Override
                            public void call(Void v) {
                                ((LoginPresenter) presenter).requestVerificationCode(phone.getNonSeparatorText());
                            }
                        }));
        ((LoginPresenter) presenter)
                .addSubscription(RxView.clicks(login)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe(new Action1<Void>() {
                            // The login clicks are throttled to 1 second, like the send-code
                            // button. This subscription is kept by the presenter, not the
                            // activity.
                            @Override
                            public void call(Void v) {
                                // The agreement checkbox controls the login. If it is unchecked, a
                                // toast is shown and no request is sent.
                                if (checkbox.isChecked()) {
                                    ((LoginPresenter) presenter).loginByCode(phone.getNonSeparatorText(),
                                            verifyCode.getNonSeparatorText());
                                } else {
                                    showToast(R.string.agreement_checked);
                                }
                            }
                        }));
    }

    @Override
    public void onLoginSuccess(User user) {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * Returns the Target passed in by the starter methods. It is null if the activity was started
     * without the "LOGIN_TARGET" extra.
     */
    @Override
    public Target getTarget() {
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    /**
     * This is the LoginView callback, and its only effect is to restart the send-code button's
     * countdown.
     */
    @Override
    public void refreshData() {
        verifyCodeSender.restart();
    }

    public void cancelCountDown() {
        verifyCodeSender.cancelCountdown();
    }


    /**
     * The countdown is cancelled before super.onDestroy, so the sender's timer is stopped before
     * the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        cancelCountDown();
        super.onDestroy();
    }

    /**
     * Carries the activity class and an optional Serializable payload through an Intent. Both
     * fields are written as Serializable values in a fixed order.
     */
    public static class Target<T extends Serializable> implements Parcelable {
        public Class<? extends AppCompatActivity> activityClass;
        public T payload;

        /**
         * Parcelable requires this CREATOR. It rebuilds a Target through the protected Parcel
         * constructor.
         */
        public static final Parcelable.Creator<Target> CREATOR =
                new Parcelable.Creator<Target>() {
                    public Target createFromParcel(Parcel p) {
                        return new Target(p);
                    }

                    public Target[] newArray(int size) {
                        return new Target[size];
                    }
                };

        /**
         * Both fields start as null. writeSerializable accepts null, so an empty Target can still
         * be passed.
         */
        public Target() {

        }

        @Override
        public int describeContents() {
            // The object holds no file descriptors, so it reports no special contents.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, class first and then payload, must match the read order in the
            // Parcel constructor.
            dest.writeSerializable(activityClass);
            dest.writeSerializable(payload);
        }

        /**
         * The casts to Class and T are unchecked because of type erasure. A payload of the wrong
         * type only fails later, where it is used as T.
         */
        protected Target(Parcel p) {
            activityClass = (Class<? extends AppCompatActivity>) p.readSerializable();
            payload = (T) p.readSerializable();
        }
    }
}
