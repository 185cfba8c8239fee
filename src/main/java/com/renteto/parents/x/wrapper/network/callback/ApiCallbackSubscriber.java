/*
 * Gives API callbacks default UI reactions: on completion the shared progress dialog is dismissed,
 * and errors are shown as toasts.
 */
package com.renteto.parents.x.wrapper.network.callback;

import android.text.TextUtils;

import com.renteto.parents.api.callback.ApiCallback;
import com.renteto.parents.common.util.ToastUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.cache.ProgressDialogManager;

public abstract class ApiCallbackSubscriber<T> extends ApiCallback<T> {

    @Override
    public void onComplete() {
        ProgressDialogManager.dismissProgress();
    }


    @Override
    public void onError(String error) {
        ToastUtils.show(error);
    }

    @Override
    public void onError(String code, String error) {
        // A server message is shown as it is. Without one, code API_COMM_014 maps to the
        // verification-code toast and every other code to the network error toast.
        if (TextUtils.isEmpty(error)) {
            if ("API_COMM_014".equals(code)) {
                ToastUtils.show(R.string.toast_fail_verification_code_overflow);
            } else {
                ToastUtils.show(R.string.errorInternet);
            }
        } else {
            ToastUtils.show(error);
        }
    }
}
