/*
 * Gives list screens one interface whose every method has a default body, so a view implements
 * only the states it shows. Almost all defaults do nothing. showLoadError hands its message to
 * PageView's showToast, and the two getters answer null. A presenter can therefore call any method
 * here on any view without checking which ones that view overrides.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import com.renteto.parents.api.response.ChildWorkResponse;

import java.util.List;

/**
 * A page with list states: empty, retry, refresh and load-more. The defaults do nothing; a screen
 * overrides the states it shows.
 */
public interface ExtraActionView extends PageView {

    default void showEmpty() {
    }

    default void hideEmpty() {
    }

    default void hideRetry() {
    }

    default void showEmptyPage() {
    }

    default void showErrorPage() {
    }

    default void showEmpty2() {
    }

    default void showEmpty6() {
    }

    /**
     * Unless a screen overrides this, a load error appears as a plain toast of the message.
     */
    default void showLoadError(String message) {
        showToast(message);
    }

    default void showText(String text) {
    }

    default void showCount(int count) {
    }

    default void finishLoading() {
    }

    default void hideRefresh() {
    }

    default void hideRefreshing() {
    }

    default void stopRefreshing() {
    }

    default void showNoMore() {
    }

    default void showLoadMore() {
    }

    default void hideLoadMore() {
    }

    default void onOrderDeleted() {
    }

    default void reloadOrders() {
    }

    default void reloadComments() {
    }

    /**
     * A screen that does not override these getters gives its presenter null.
     */
    default String getStatus() {
        return null;
    }

    default String getStudentId() {
        return null;
    }

    default void showChildWorks(List<ChildWorkResponse.ResultBean.HomeWork> works, boolean refreshing) {
    }
}
