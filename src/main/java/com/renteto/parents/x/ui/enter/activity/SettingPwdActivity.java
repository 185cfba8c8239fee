/*
 * Two buttons drive two independent requests. sendCode checks the phone and asks for an SMS code.
 * savePassword checks phone, code and password, then submits them with the app type and merchant
 * id. Both show a loading indicator and register their subscription with addSubscription. Only the
 * save success path changes state: it stores the phone for later prefill and closes the page.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.FindParentPwdParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.FindParentPwdResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/**
 * Sets a new password for a phone number after an SMS code check, from the password login page
 * (which stays open with the caller's target in LOGIN_TARGET) or from the settings (title in
 * TITLE). On success the page closes and the user logs in with the new password.
 */
public class SettingPwdActivity extends BaseMvpActivity {
    /**
     * Bound in initViews, so sendCode and savePassword may only run after it, which holds because
     * only the buttons set up there call them.
     */
    private EditText phone, code, password;

    /**
     * Same as startWithTarget. The target goes into the LOGIN_TARGET extra and no TITLE is set.
     */
    public static void start(Activity activity, LoginActivity.Target target) {
        startWithTarget(activity, target);
    }

    public static void startWithTarget(Activity activity, LoginActivity.Target target) {
        Intent intent = new Intent(activity, SettingPwdActivity.class);
        intent.putExtra("LOGIN_TARGET", target);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    /**
     * Starts without LOGIN_TARGET. initViews shows this title instead of the default one.
     */
    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, SettingPwdActivity.class);
        intent.putExtra("TITLE", title);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    protected void initViews() {
        // An absent or empty TITLE falls back to the default password title. The two target-based
        // starts set no TITLE, so they always show the default.
        String title = getIntent().getStringExtra("TITLE");
        toolbar.setCenterTitle(TextUtils.isEmpty(title) ? getString(R.string.title_setting_password) : title);
        phone = findViewById(R.id.pwdPhone);
        code = findViewById(R.id.pwdCode);
        password = findViewById(R.id.pwdNew);
        // Prefills the session phone when logged in; otherwise it uses the login phone, which a
        // successful reset here also stores.
        phone.setText(UserSession.isLoggedIn() ? UserSession.getPhone() : AppPreferences.getLoginPhone());
        findViewById(R.id.pwdSendCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.pwdConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePassword();
            }
        });
    }

    /**
     * Returns true for a valid number. Otherwise it shows the empty-phone toast for "" and the
     * format toast for anything else. For example, "123" gets the format toast, and "   " is
     * trimmed by the callers to "" and gets the empty toast.
     */
    private boolean checkPhone(String number) {
        if (ScreenUtils2.isPhoneNumber(number)) return true;
        showToast(TextUtils.isEmpty(number) ? R.string.toast_empty_phone : R.string.toast_error_phone);
        return false;
    }

    private void sendCode() {
        String number = phone.getText().toString().trim();
        if (!checkPhone(number)) return;
        showLoading(R.string.toast_getting);
        // Only onSuccess is overridden, so any failure handling is whatever ApiCallbackSubscriber
        // does by default. Success just confirms with a toast.
        addSubscription(ParentApi.getVerificationCode(new VerificationCodeParams.Builder().phone(number).build())
                .subscribe(new ApiCallbackSubscriber<VerificationCodeResponse>() {
                    @Override
                    public void onSuccess(VerificationCodeResponse response) {
                        showToast(R.string.toast_verification_code_loaded);
                    }
                }));
    }

    private void savePassword() {
        String number = phone.getText().toString().trim();
        String verifyCode = code.getText().toString().trim();
        // Unlike phone and code, the password is not trimmed, so its spaces are kept. Only
        // emptiness is checked.
        String newPassword = password.getText().toString();
        // The checks run in the order phone, code, password and stop at the first failure, so each
        // tap shows at most one toast.
        if (!checkPhone(number)) return;
        if (TextUtils.isEmpty(verifyCode)) {
            showToast(R.string.toast_empty_verification_code);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showToast(R.string.toast_empty_password);
            return;
        }
        showLoading(R.string.toast_committing);
        // Besides the three inputs, the request carries the app type and is built with the
        // configured merchant id.
        addSubscription(ParentApi.findParentPassword(new FindParentPwdParams.Builder()
                .phone(number)
                .verifyCode(verifyCode)
                .password(newPassword)
                .app_type(ApiConfig2.getAppType())
                .buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .subscribe(new ApiCallbackSubscriber<FindParentPwdResponse>() {
                    @Override
                    public void onSuccess(FindParentPwdResponse response) {
                        showToast(R.string.toast_modify_success);
                        // Stores the phone field's trimmed text as the login phone, which
                        // initViews prefills on a later visit while logged out.
                        AppPreferences.setLoginPhone(phone.getText().toString().trim());
                        finish();
                    }
                }));
    }
}
