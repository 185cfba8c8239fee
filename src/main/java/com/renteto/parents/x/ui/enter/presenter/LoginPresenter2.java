/*
 * Checks the phone and password locally, then sends one login request whose response is handled in
 * two stages. The doOnNext step runs on each emitted response ahead of the subscriber and stores
 * the merchant, the city and the token. The subscriber's onSuccess then records the parent and the
 * typed phone, posts a config event, sets the push alias and navigates. Every local check that
 * fails shows a toast and returns before any loading indicator or request, so nothing is left
 * waiting.
 */
package com.renteto.parents.x.ui.enter.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.LoginParams;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.app.utils.PushAliasUtils;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.EmptyConfig;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.enter.view.UserLoginView;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

/**
 * Password login. login() signs in as an allied-school account, loginWithSchoolFlag() sends the
 * allied-school flag of the build; both then continue like the code login: to the caller's target,
 * else to the city choice when no city is stored, else to the main screen. A refused login shows the
 * server's message.
 */
public class LoginPresenter2 extends BaseMvpPresenter<UserLoginView> {

    /**
     * Always sends "1" and keeps the merchant data from the response, whatever the build is.
     */
    public void login(String phone, String password) {
        login(phone, password, "1", true);
    }

    /**
     * In a build that is not allied-school this sends "" and false, so the merchant and city in
     * the response are ignored and only the token and parent are kept.
     */
    public void loginWithSchoolFlag(String phone, String password) {
        login(phone, password, PropertiesUtils.isAlliedSchool() ? "1" : "", PropertiesUtils.isAlliedSchool());
    }

    private void login(final String phone, String password, String alliedSchool, final boolean takeMerchant) {
        if (!ScreenUtils2.isPhoneNumber(phone)) {
            // A blank phone and a malformed phone get different toasts, but both stop here.
            getView().showToast(TextUtils.isEmpty(phone) ? R.string.toast_empty_phone : R.string.toast_error_phone);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showToast(R.string.toast_empty_password);
            return;
        }
        getView().showLoading(R.string.toast_login);
        addSubscription(ParentApi.login(new LoginParams.Builder()
                .phone(phone)
                .password(password)
                .isAlliedSchool(alliedSchool)
                .buildWithMerchantId(PropertiesUtils.getMerchantId()))
                .doOnNext(new Action1<LoginResponse>() {
                    @Override
                    public void call(LoginResponse response) {
                        // A response with status false skips all storing, so no token or merchant
                        // from a refused login is saved.
                        if (!response.status) return;
                        LoginResponse.Result.Merchant merchant = response.result.merchant;
                        // The merchant block is applied only when the caller asked for it and the
                        // server sent one.
                        if (takeMerchant && merchant != null) {
                            // Name and id must both be present; a city with only one of them is
                            // not stored, and the previous last city stays.
                            if (!TextUtils.isEmpty(merchant.login_city_name) && !TextUtils.isEmpty(merchant.login_city_id)) {
                                AppPreferences.setLastCity(merchant.login_city_name, merchant.login_city_id);
                            }
                            if (!TextUtils.isEmpty(merchant.merchant_name) && !TextUtils.isEmpty(merchant.merchant_id)) {
                                AppPreferences.setMerchant(merchant.merchant_name, merchant.merchant_id, merchant.logo, merchant.share_merchant_name);
                                // Runs only after the merchant is stored, and with the same
                                // merchant id.
                                ApiConfig2.refreshEnvironment(merchant.merchant_id);
                            }
                        }
                        // Saved whether or not the merchant was taken, as long as status was true.
                        UserSession.saveTokenInfos(response.result.token_infos);
                    }
                })
                .subscribe(new ApiCallbackSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // Stores the phone as typed, which is why the parameter is final, not the
                        // phone the server returns.
                        AppPreferences.setLoginPhone(phone);
                        MobclickAgent.onProfileSignIn(response.result.parent.getPhone());
                        getView().showToast(R.string.toast_login_success);
                        UserSession.setParent(response.result.parent);
                        EventBus.post(new EmptyConfig());
                        PushAliasUtils.setPushAlias(response.result.parent.getId());
                        navigateAfterLogin();
                    }
                }));
    }

    private void navigateAfterLogin() {
        // The request may finish after the page is gone; navigation needs the view's activity, so
        // it stops here.
        if (!isViewAttached()) return;
        LoginActivity.Target target = getView().getTarget();
        if (target != null) {
            Intent intent = new Intent(getView().getActivity(), target.activityClass);
            // The target's payload is handed on under the "PARCELABLE_ARGUMENTS" key, together
            // with the target's activity class.
            intent.putExtra("PARCELABLE_ARGUMENTS", target.payload);
            NavigatorProvider.navigator.navigateAndFinish(getView().getActivity(), intent);
        } else if (AppPreferences.getLastCampusCity() == null) {
            NavigatorProvider.navigator.navigateAndFinish(getView().getActivity(), ChangeCityActivity.class);
        } else {
            NavigatorProvider.navigator.navigateAndFinish(getView().getActivity(), MainActivity.class);
        }
    }
}
