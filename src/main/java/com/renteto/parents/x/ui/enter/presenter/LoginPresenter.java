/*
 * Drives phone-and-code login. requestVerificationCode fetches a code from the server and keeps it
 * in verificationCode. Both login methods check the phone and the typed code against that stored
 * value before calling the login API, so a code must have been loaded first. On a response,
 * doOnNext saves merchant data and tokens before the subscriber's onSuccess stores the parent,
 * posts events and picks the next screen through navigateAfterLogin. While a view is attached,
 * event-bus listeners can finish the screen or hand a user to the view.
 */
package com.renteto.parents.x.ui.enter.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.params.VerificationCodeParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.api.response.VerificationCodeResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.EmptyConfig;
import com.renteto.parents.x.b.event.HostHolder;
import com.renteto.parents.x.b.event.UserHolder;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.view.LoginView;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.app.utils.PushAliasUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

public class LoginPresenter extends BaseMvpPresenter<LoginView> {
    /**
     * Holds the code last returned by the server. It is null until a request succeeds and is reset
     * to null when a new request starts, so an earlier code cannot pass the login checks once a
     * new request is under way.
     */
    private String verificationCode;

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // Finishes the screen when a posted HostHolder names the same host this view reports;
        // events arriving after the view detaches are ignored.
        addSubscription(EventBus.observe(HostHolder.class).subscribe(new Action1<HostHolder>() {
            @Override
            public void call(HostHolder hostHolder) {
                if (isViewAttached() && hostHolder.host.equals(getView().getHost())) {
                    getView().getActivity().finish();
                }
            }
        }));

        // Any posted UserHolder is handed to the view as a successful login while the view is
        // attached.
        addSubscription(EventBus.observe(UserHolder.class).subscribe(new Action1<UserHolder>() {
            @Override
            public void call(UserHolder userHolder) {
                if (isViewAttached()) {
                    getView().onLoginSuccess(userHolder.user);
                }
            }
        }));
    }

    public void requestVerificationCode(final String phone) {
        // An invalid phone stops here with one toast: the empty-phone toast for null or empty
        // input, otherwise the wrong-phone toast.
        if (!ScreenUtils2.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToast(R.string.toast_empty_phone);
            } else {
                getView().showToast(R.string.toast_error_phone);
            }
            return;
        }
        // Cleared before the request, so the login checks fail until this request's code arrives.
        verificationCode = null;
        getView().showLoading(R.string.toast_getting);
        VerificationCodeParams params = new VerificationCodeParams.Builder()
                .phone(phone).build();
        addSubscription(ParentApi.getVerificationCode(params)
                .subscribe(new ApiCallbackSubscriber<VerificationCodeResponse>() {
                    @Override
                    public void onSuccess(VerificationCodeResponse verificationCodeResponse) {
                        // The returned code is kept for the local comparison in the login methods
                        // and is also shown through the view's showError.
                        verificationCode = verificationCodeResponse.result.code;
                        getView().showError(verificationCode);
                        getView().showToast(R.string.toast_verification_code_loaded);
                        getView().refreshData();
                    }

                    @Override
                    public void onRequestFailed(String errorCode) {
                        super.onRequestFailed(errorCode);
                    }
                })
        );
    }

    public void loginAlliedSchool(final String phone, String verificationCodeStr) {
        if (!ScreenUtils2.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToast(R.string.toast_empty_phone);
            } else {
                getView().showToast(R.string.toast_error_phone);
            }
            return;
        }
        // Checks run in this order: a code must have been loaded, the typed code must be
        // non-empty, and it must equal the stored one. For example, a stored 1234 and a typed 1243
        // give the wrong-code toast, and no request is sent.
        if (TextUtils.isEmpty(verificationCode)) {
            getView().showToast(R.string.toast_error_verification_code_not_found);
            return;
        }
        if (TextUtils.isEmpty(verificationCodeStr)) {
            getView().showToast(R.string.toast_empty_verification_code);
            return;
        }
        if (!verificationCodeStr.equals(verificationCode)) {
            getView().showToast(R.string.toast_error_verification_code);
            return;
        }
        getView().showLoading(R.string.toast_login);
        String merchantId =  PropertiesUtils.getMerchantId();

        // This path always sends type 2 and isAlliedSchool 1, plus the merchant id from the app
        // properties.
        addSubscription(ParentApi.login(new LoginParams.Builder()
                .phone(phone)
                .type("2")
                .isAlliedSchool("1")
                .verificationCode(verificationCodeStr).buildWithMerchantId(merchantId))
                .doOnNext(new Action1<LoginResponse>() {
                    // Runs before the subscriber's onSuccess and acts only when status is true, so
                    // token and merchant data are stored before the session and navigation code in
                    // onSuccess runs.
                    public void call(LoginResponse loginResponse) {
                        if (loginResponse.status) {
                            if (loginResponse.result.merchant != null) {
                                // The last city is saved only when both its name and its id are
                                // non-empty.
                                if (!TextUtils.isEmpty(loginResponse.result.merchant.login_city_name)
                                        && !TextUtils.isEmpty(loginResponse.result.merchant.login_city_id)) {
                                    AppPreferences.setLastCity(loginResponse.result.merchant.login_city_name, loginResponse.result.merchant.login_city_id);

                                }
                                // The merchant is saved, and the API environment refreshed with
                                // its id, only when the merchant name and id are both non-empty.
                                if (!TextUtils.isEmpty(loginResponse.result.merchant.merchant_name)
                                        && !TextUtils.isEmpty(loginResponse.result.merchant.merchant_id)) {
                                    AppPreferences.setMerchant(loginResponse.result.merchant.merchant_name,
                                            loginResponse.result.merchant.merchant_id, loginResponse.result.merchant.logo, loginResponse.result.merchant.share_merchant_name);
                                    //刷新环境
                                    ApiConfig2.refreshEnvironment(loginResponse.result.merchant.merchant_id);
                                }

                            }
                            UserSession.saveTokenInfos(loginResponse.result.token_infos);
                        }
                    }
                })
                .subscribe(new ApiCallbackSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        AppPreferences.setLoginPhone(phone);
                        MobclickAgent.onProfileSignIn(loginResponse.result.parent.getPhone());
                        getView().showToast(R.string.toast_login_success);
                        UserSession.setParent(loginResponse.result.parent);
                        EventBus.post(new EmptyConfig());
                        PushAliasUtils.setPushAlias(loginResponse.result.parent.getId());
                        // Called last, after the session, the analytics sign-in and the push alias
                        // have been set.
                        navigateAfterLogin();
                    }

                    @Override
                    public void onResponseError(String errorCode, LoginResponse entity) {
                        // Shows the server's user message from the response body instead of a
                        // fixed toast.
                        getView().showMessage(entity.code_user_msg);
                    }

                    // This override and onErrorCode below have empty bodies, so the base class's
                    // handling of request finish and error codes does not run on this path.
                    @Override
                    public void onRequestFinished() {

                    }

                    @Override
                    public void onErrorCode(String errorCode, String errorMessage) {

                    }
                })
        );
    }

    public void loginByCode(final String phone, String verificationCodeStr) {
        // Same validation as loginAlliedSchool, in the same order.
        if (!ScreenUtils2.isPhoneNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                getView().showToast(R.string.toast_empty_phone);
            } else {
                getView().showToast(R.string.toast_error_phone);
            }
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            getView().showToast(R.string.toast_error_verification_code_not_found);
            return;
        }
        if (TextUtils.isEmpty(verificationCodeStr)) {
            getView().showToast(R.string.toast_empty_verification_code);
            return;
        }
        if (!verificationCodeStr.equals(verificationCode)) {
            getView().showToast(R.string.toast_error_verification_code);
            return;
        }
        getView().showLoading(R.string.toast_login);
        //是否为联盟校
        String isAlliedSchool = PropertiesUtils.isAlliedSchool() ? "1" : "";

        addSubscription(ParentApi.login(new LoginParams.Builder()
                .phone(phone)
                .isAlliedSchool(isAlliedSchool)
                .verificationCode(verificationCodeStr).buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .doOnNext(new Action1<LoginResponse>() {
                    public void call(LoginResponse loginResponse) {
                        if (loginResponse.status) {
                            // Here the merchant is saved and the environment refreshed whenever
                            // the app is an allied school and the response carries a merchant,
                            // without the empty-field checks of loginAlliedSchool. Tokens are
                            // saved in both cases.
                            if (PropertiesUtils.isAlliedSchool() && loginResponse.result.merchant != null) {
                                AppPreferences.setMerchant(loginResponse.result.merchant.merchant_name,
                                        loginResponse.result.merchant.merchant_id, loginResponse.result.merchant.logo, loginResponse.result.merchant.share_merchant_name);
                                //刷新环境
                                ApiConfig2.refreshEnvironment(loginResponse.result.merchant.merchant_id);
                            }
                            UserSession.saveTokenInfos(loginResponse.result.token_infos);
                        }
                    }
                })
                .subscribe(new ApiCallbackSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        AppPreferences.setLoginPhone(phone);
                        MobclickAgent.onProfileSignIn(loginResponse.result.parent.getPhone());
                        getView().showToast(R.string.toast_login_success);
                        UserSession.setParent(loginResponse.result.parent);
                        EventBus.post(new EmptyConfig());
                        PushAliasUtils.setPushAlias(loginResponse.result.parent.getId());
                        navigateAfterLogin();
                    }

                    @Override
                    public void onErrorCode(String errorCode, String errorMessage) {
                        // Maps server codes to toasts: API_COMM_016 gives the wrong-code toast,
                        // API_COMM_017 gives the out-of-date-code toast, and any other code gives
                        // the generic login-failure toast.
                        if ("API_COMM_016".equals(errorCode)) {
                            getView().showToast(R.string.toast_error_verification_code);
                        }else if ("API_COMM_017".equals(errorCode)) {
                            getView().showToast(R.string.toast_error_verification_code_out_of_date);
                        } else{
                            getView().showToast(R.string.toast_error_login_fail);
                        }
                    }
                })
        );
    }

    private void navigateAfterLogin() {
        // A target from the view wins: its activity is started with the payload under
        // PARCELABLE_ARGUMENTS, and the login screen is finished.
        LoginActivity.Target target = getView().getTarget();
        if (target != null) {
            Intent intent = new Intent(getView().getActivity(), target.activityClass);
            intent.putExtra("PARCELABLE_ARGUMENTS", target.payload);
            NavigatorProvider.navigator.navigateAndFinish(getView().getActivity(), intent);
        } else {
            if (!HomeLayoutConfig.isLoginFirstEnabled()) {
            }
            // Without a target, a user with no saved campus city goes to city selection first;
            // otherwise the user goes straight to the main screen.
            if (AppPreferences.getLastCampusCity() == null) {
                NavigatorProvider.navigator.navigateAndFinish(getView().getActivity(), ChangeCityActivity.class);
            } else {
                NavigatorProvider.navigator.navigateAndFinish(getView().getActivity(), MainActivity.class);
            }
        }
    }
}
