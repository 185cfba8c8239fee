package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.app.Activity;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.common.util.ToastUtils;
import com.renteto.parents.x.wrapper.cache.ProgressDialogManager;

import java.util.List;

/**
 * What a presenter may ask of the screen it is attached to. The MVP base activities and fragments
 * implement it. Loading calls show or dismiss the app's progress dialog over the host activity,
 * message calls show a toast, and the host name defaults to the page name; the remaining calls are
 * no-ops for screens that do not show that state.
 */
public interface PageView {

    /**
     * Every default here reaches the screen through this. showLoading() allows it to be null or
     * finishing.
     */
    Activity getActivity();

    /**
     * These follow getActivity() unless overridden, so they can be null in the same cases.
     */
    default Activity getHostActivity() {
        return getActivity();
    }

    default Activity getViewContext() {
        return getActivity();
    }

    /**
     * This is the runtime class's simple name, e.g. a class named HomeFragment gives
     * "HomeFragment".
     */
    default String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Name under which HostHolder events address this page (a fragment's host is its activity).
     */
    default Object getHost() {
        // By default two pages of the same class share one host name.
        return getPageName();
    }

    default String getHostTag() {
        // This follows getPageName(), not getHost(): overriding getHost() leaves the tag
        // unchanged.
        return getPageName();
    }

    /**
     * Empty, not null, when the screen does not override it.
     */
    default String getInvoiceId() {
        return "";
    }

    //---------------------------------- progress dialog ----------------------------------

    default void showLoading() {
        // 0 stands for no message text.
        showLoading(0);
    }

    /**
     * Shows the progress dialog with the given message, or none for 0; a host that is gone or
     * finishing shows nothing.
     */
    default void showLoading(int message) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        // Android never gives a resource the id 0, so 0 can mark "no message".
        if (message == 0) {
            ProgressDialogManager.showProgress(activity);
        } else {
            ProgressDialogManager.showProgress(activity, message);
        }
    }

    default void hideLoading() {
        // This takes no activity, so unlike showLoading() it does not depend on the host still
        // being there.
        ProgressDialogManager.dismissProgress();
    }

    // The other names show and dismiss the dialog themselves: several views give showLoading() and
    // hideLoading() a meaning of their own (an empty page, a payment check, ending the refresh).

    default void showProgress() {
        showLoading(0);
    }

    default void showProcessing() {
        showLoading(0);
    }

    default void showLoadingDialog() {
        showLoading(0);
    }

    default void showLoadingMessage(int message) {
        showLoading(message);
    }

    default void showProgressMessage(int message) {
        showLoading(message);
    }

    default void showLoadingToast(int message) {
        showLoading(message);
    }

    default void dismissProgress() {
        ProgressDialogManager.dismissProgress();
    }

    default void hideProgress() {
        ProgressDialogManager.dismissProgress();
    }

    default void dismissProcessing() {
        ProgressDialogManager.dismissProgress();
    }

    default void dismissLoadingDialog() {
        ProgressDialogManager.dismissProgress();
    }

    default void hideLoadingDialog() {
        ProgressDialogManager.dismissProgress();
    }

    default void dismissLoading() {
        ProgressDialogManager.dismissProgress();
    }

    default void dismissDialog() {
        ProgressDialogManager.dismissProgress();
    }

    //---------------------------------- messages ----------------------------------

    default void showToast(int message) {
        ToastUtils.show(message);
    }

    default void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * showToastRes and toast(int) go through showToast(int), so overriding that one changes them
     * all.
     */
    default void showToastRes(int message) {
        showToast(message);
    }

    default void toast(int message) {
        showToast(message);
    }

    /**
     * The String aliases, and ExtraActionView.showLoadError, go through showToast(String).
     * Overriding it changes every one.
     */
    default void toast(String message) {
        showToast(message);
    }

    default void toastMsg(String message) {
        showToast(message);
    }

    default void showMessage(String message) {
        showToast(message);
    }

    default void showError(String message) {
        showToast(message);
    }

    default void showErrorMessage(String message) {
        showToast(message);
    }

    default void showPaymentError(String message) {
        showToast(message);
    }

    //---------------------------------- page states ----------------------------------

    default void showRetry() {
    }

    default void showErrorView() {
    }

    default void showEmptyView() {
    }

    default void showLoadingView() {
    }

    default void showNoMoreData() {
    }

    default void stopRefresh() {
    }

    default void refreshComplete() {
    }

    default void showRequestError() {
    }

    default void showAlipayError() {
    }

    default void saveSerialNumber(String serialNumber) {
    }

    default void removeMessage(int position) {
    }

    default void showNotLoggedIn() {
    }

    //---------------------------------- home page sections ----------------------------------

    default void applyHomeConfig(boolean showCourse, boolean showSearch, boolean showMessage) {
    }

    default void showHomeContent() {
    }

    default void showEmptyBanner() {
    }

    default void showFunctionSet(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
    }

    /**
     * Takes the category header items of the home page.
     */
    default void showCategories(Object categories) {
    }

    default void showRecommendLessons(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> lessons) {
    }

    default void showAuditionNotice(boolean show) {
    }

    default void onFlagChanged(boolean enabled) {
    }

    default void onHostStateThree(boolean state) {
    }

    default void onHostStateSix(boolean state) {
    }

    default void onOptionsChanged() {
    }
}
