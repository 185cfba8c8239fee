package com.renteto.parents.api.callback;

import android.text.TextUtils;

import com.renteto.parents.api.code.ApiCodes;
import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.common.event.EventBus;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Subscriber for API calls. An answer with status true goes to onSuccess and onResponse; one with
 * status false goes to every (message, response) hook and then down the (code, message) chain:
 * onFailure -> onServerError -> onResponseError -> onFail -> onApiError -> onResponseFail ->
 * onResponseFailure -> onErrorCode -> onError, each default passing on to the next, so overriding
 * one hook without calling super stops the default error display. A failed request (no answer,
 * HTTP error, unreadable body, or an exception thrown by a success hook) goes down the message
 * chain onFailure -> onRequestError -> onRequestFailure -> onRequestFailed -> onException -> onFail
 * -> onErrorMessage -> onError, then to onNetworkError, onRequestError, onLoadFailed and onFailure.
 * After either outcome every finish hook runs. onCancel runs when unsubscribed before the end.
 */
public abstract class ApiCallback<T> extends Subscriber<T> {
    /**
     * Set on either terminal event, so unsubscribing after a normal end does not count as a
     * cancel.
     */
    private boolean terminated;

    public ApiCallback() {
        // The action runs on unsubscribe and calls onCancel only if neither onError nor
        // onCompleted came first.
        add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                if (!terminated) onCancel();
            }
        }));
    }

    @Override
    public void onNext(T t) {
        // A value that is not a BaseResponse always counts as success.
        BaseResponse response = t instanceof BaseResponse ? (BaseResponse) t : null;
        if (response == null || response.status) {
            try {
                onSuccess(t);
                onResponse(t);
            } catch (RuntimeException e) {
                onEmpty();
                throw e;
            }
            return;
        }
        String code = response.code;
        // An empty or null user message falls back to code_msg.
        String message = TextUtils.isEmpty(response.code_user_msg) ? response.code_msg : response.code_user_msg;
        // Posted before any hook runs, for every callback that receives this code.
        if (ApiCodes.KICKED.equals(code)) EventBus.post(new KickedEvent(ApiCodes.Code.BeKicked));
        onFailure(code, t);
        onErrorResponse(code, t);
        onResponseFailure(code, t);
        onFailureResponse(code, t);
        onResponseError(code, t);
        onBusinessFailure(message, t);
        onFailureWithResult(message, t);
        // Last, so the answer hooks above run before the default error chain.
        onFailure(code, message);
    }

    @Override
    public void onError(Throwable e) {
        // Set before the hooks, so an unsubscribe from inside a hook does not call onCancel.
        terminated = true;
        e.printStackTrace();
        // The hooks never get a null message from here; toString() stands in.
        onFailure(e.getMessage() != null ? e.getMessage() : e.toString());
        onNetworkError();
        onRequestError();
        onLoadFailed();
        onFailure();
        // The finish hooks run after every failure hook, just as they do after onCompleted.
        finish();
    }

    @Override
    public void onCompleted() {
        terminated = true;
        finish();
    }

    /**
     * Runs the finish hooks in this fixed order; each runs once per terminal event.
     */
    private void finish() {
        onComplete();
        onFinish();
        onFinished();
        onEnd();
        onDone();
        onAfterFinish();
        onRequestComplete();
        onRequestFinished();
        onFinally();
        afterResponse();
        onTerminate();
        onTerminated();
    }

    // success
    public void onSuccess(T response) {
    }

    public void onResponse(T response) {
    }

    /** A success hook threw; the exception then ends the call as a failed request. */
    public void onEmpty() {
    }

    // status false, with the whole answer
    public void onFailure(String code, T response) {
    }

    public void onErrorResponse(String code, T response) {
    }

    public void onResponseFailure(String code, T response) {
    }

    public void onFailureResponse(String code, T response) {
    }

    public void onResponseError(String code, T response) {
    }

    public void onBusinessFailure(String message, T response) {
    }

    public void onFailureWithResult(String message, T response) {
    }

    // status false: the (code, message) chain
    public void onFailure(String code, String message) {
        // Each default passes on to the next. An override that skips super ends the chain there.
        onServerError(code, message);
    }

    public void onServerError(String code, String message) {
        onResponseError(code, message);
    }

    public void onResponseError(String code, String message) {
        onFail(code, message);
    }

    public void onFail(String code, String message) {
        onApiError(code, message);
    }

    public void onApiError(String code, String message) {
        onResponseFail(code, message);
    }

    public void onResponseFail(String code, String message) {
        onResponseFailure(code, message);
    }

    public void onResponseFailure(String code, String message) {
        onErrorCode(code, message);
    }

    public void onErrorCode(String code, String message) {
        onError(code, message);
    }

    /**
     * End of the (code, message) chain; does nothing by default.
     */
    public void onError(String code, String message) {
    }

    // failed request: the message chain
    public void onFailure(String message) {
        // Start of the failed-request chain; it ends in onError(String).
        onRequestError(message);
    }

    public void onRequestError(String message) {
        onRequestFailure(message);
    }

    public void onRequestFailure(String message) {
        onRequestFailed(message);
    }

    public void onRequestFailed(String message) {
        onException(message);
    }

    public void onException(String message) {
        onFail(message);
    }

    public void onFail(String message) {
        onErrorMessage(message);
    }

    public void onErrorMessage(String message) {
        onError(message);
    }

    public void onError(String message) {
    }

    public void onNetworkError() {
    }

    public void onRequestError() {
    }

    public void onLoadFailed() {
    }

    public void onFailure() {
    }

    // end of the call
    public void onComplete() {
    }

    public void onFinish() {
    }

    public void onFinished() {
    }

    public void onEnd() {
    }

    public void onDone() {
    }

    public void onAfterFinish() {
    }

    public void onRequestComplete() {
    }

    public void onRequestFinished() {
    }

    public void onFinally() {
    }

    public void afterResponse() {
    }

    public void onTerminate() {
    }

    public void onTerminated() {
    }

    public void onCancel() {
    }
}
