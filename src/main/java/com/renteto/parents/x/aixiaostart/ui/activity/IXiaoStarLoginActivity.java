/*
 * Runs the login screen that uses a phone number and a verification code. initView sets up the
 * phone field's formatting and saved-user suggestions and the login button's rounded background.
 * It also sets up throttled click streams for the two agreement pages, password login, sending the
 * code and logging in. The last two streams are held by the LoginPresenter, which reports back
 * through the LoginView methods below. The target passed to start travels in the intent, and
 * getTarget returns it. The code countdown is restarted by refreshData and cancelled when the
 * activity is destroyed.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.AutoCompleteTextAdapter;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.presenter.LoginPresenter;
import com.renteto.parents.x.ui.enter.view.LoginView;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.SecondsView;
import com.renteto.parents.x.widget.XAutoCompleteEditText;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.widget.pattern.PhonePattern;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class IXiaoStarLoginActivity extends BaseMvpActivity implements LoginView {
    @Bind(R.id.verifyCode)
    XEditText verifyCode;
    @Bind(R.id.portraitDivider)
    View portraitDivider;
    @Bind(R.id.verifyCodeSender)
    SecondsView verifyCodeSender;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.passwordLogin)
    TextView passwordLogin;
    @Bind(R.id.tv_service_agreement)
    TextView tv_service_agreement;
    @Bind(R.id.tv_privacy_protocol)
    TextView tv_privacy_protocol;

    @Bind(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Phone input with separators; the presenter receives the digits-only form from
     * getNonSeparatorText.
     */
    @Bind(R.id.phone)
    protected XAutoCompleteEditText phone;

    /**
     * Builds a new LoginPresenter on each call; the click handlers below cast the inherited
     * presenter field back to LoginPresenter.
     */
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Stores the target under "LOGIN_TARGET", the same key getTarget reads, and launches through
     * NavigatorProvider.
     */
    public static void start(Activity activity, LoginActivity.Target target) {
        Intent intent = new Intent(activity, com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        NavigatorProvider.INSTANCE.start(activity, intent);
    }

    @Override
    public String getPageName() {
        return "LoginActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aixiaostar_login;
    }

    protected LoginPresenter createPresenter() {

        return new LoginPresenter();
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.themeColor);
        phone.setPattern(PhonePattern.pattern);
        // Suggestions appear only when the local user table returns rows. On null or empty the
        // phone field gets no adapter, and onLoginSuccess checks for that case.
        List<User> lastLoginUsers = DbTools.getUsersHelper().queryAll();
        if (lastLoginUsers != null && lastLoginUsers.size() != 0) {
            final AutoCompleteTextAdapter adapter = new AutoCompleteTextAdapter(lastLoginUsers);
            phone.setAdapter(adapter);
            phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a suggestion replaces the field's text with that user's phone and
                    // leaves the cursor after the last character.
                    phone.setText("");
                    phone.setText(((User) adapter.getItem(position)).getPhone());
                    //光标移动到最后面
                    phone.setSelection(phone.getText().length());
                }
            });
        }

        // The pressed and normal shapes use the same theme color and the same 8dp corner radius.
        GradientDrawable normalbg = new GradientDrawable();
        StateListDrawable sld = new StateListDrawable();

        normalbg.setColor(ContextCompat.getColor(this, R.color.themeColor));
        //设置形状（矩形==0）为矩形
        normalbg.setShape(GradientDrawable.RECTANGLE);
        //设置圆角弧度
        normalbg.setCornerRadius(DensityUtil.dp2px(getActivity(), 8.0F));
        GradientDrawable pressedbg = new GradientDrawable();
        pressedbg.setColor(ContextCompat.getColor(this, R.color.themeColor));
        //设置形状（矩形==0）为矩形
        pressedbg.setShape(GradientDrawable.RECTANGLE);
        //设置圆角弧度
        pressedbg.setCornerRadius(DensityUtil.dp2px(getActivity(), 8.0F));
        // Order matters here. A StateListDrawable uses the first state set that matches, and the
        // empty set matches every state. If the pressed entry came second it would never be shown.
        sld.addState(new int[]{android.R.attr.state_pressed}, pressedbg);
        sld.addState(new int[]{}, normalbg);
        login.setBackgroundDrawable(sld);

        // Taps on the agreement, privacy and password-login views go through the CategoryUtils
        // throttle and are tracked by the activity's addSubscription.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.tv_service_agreement))
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String serviceProtocolUrl = "" + AppConfigHelper.buildApiUrl("view/PrivacyPolicy/IXiaoXServiceProtocol.html", null);
                        Log.d("serviceProtocol", serviceProtocolUrl);
                        WebClientActivity.startFromActivity(getActivity(), "服务协议", serviceProtocolUrl
                                , false);
                    }
                }));

        // The privacy page URL is built with buildSecondaryApiUrl, while the service agreement
        // uses buildApiUrl.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.tv_privacy_protocol))
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String privateProtocolUrl = "" + AppConfigHelper
                                .buildSecondaryApiUrl("view/page-privateProtocol/1.html", null);
                        Log.d("privateProtocol", privateProtocolUrl);
                        WebClientActivity.startFromActivity(getActivity(), "隐私条款", privateProtocolUrl
                                , false);
                    }
                }));

        // Passes the target this screen received on to the password login screen.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.passwordLogin)).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity.start(getActivity(),getTarget());
            }
        }));

        ((LoginPresenter) presenter).addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(verifyCodeSender)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    // Code requests and login taps are tracked by the presenter, and throttleFirst
                    // keeps only the first tap in each second, so a double tap sends once.
                    @Override
                    public void call(Void aVoid) {
                        ((LoginPresenter) presenter).requestVerificationCode(phone.getNonSeparatorText());
                    }
                }));
        ((LoginPresenter) presenter).addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Login goes ahead only when the agreement checkbox is ticked. Otherwise
                        // the agreement_checked message is shown and nothing is sent.
                        if (checkbox.isChecked())
                            ((LoginPresenter) presenter).loginAlliedSchool(phone.getNonSeparatorText(), verifyCode.getNonSeparatorText());
                        else
                            showToast(R.string.agreement_checked);
                    }
                }));
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Returns null when the activity was started without the extra, since getParcelableExtra
     * yields null for a missing key.
     */
    @Override
    public LoginActivity.Target getTarget() {
        return getIntent().getParcelableExtra("LOGIN_TARGET");
    }

    /**
     * After a successful login the user is removed from the suggestion adapter, if initView set
     * one up.
     */
    @Override
    public void onLoginSuccess(User user) {
        if (phone.getAdapter() != null) ((AutoCompleteTextAdapter) phone.getAdapter()).removeUser(user);
    }

    /**
     * Restarts the countdown on the send-code button.
     */
    @Override
    public void refreshData() {
        verifyCodeSender.restart();
    }

    public void stopCountdown() {
        verifyCodeSender.cancelCountdown();
    }

    /**
     * Cancels the countdown before the base class tears down the activity.
     */
    @Override
    protected void onDestroy() {
        stopCountdown();
        super.onDestroy();
    }
}
