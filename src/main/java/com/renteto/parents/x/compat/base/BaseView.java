package com.renteto.parents.x.compat.base;

/**
 * View side of the compat presenters: the busy indicator around each load, plus the refresh and
 * merchant-change notices that only some screens act on.
 */
public interface BaseView {
    void showProcessingDialog();

    void dismissProcessingDialog();

    /**
     * Empty defaults, so only the screens that act on these need to override them.
     */
    default void stopRefresh() {
    }

    default void onMerchantChanged() {
    }
}
