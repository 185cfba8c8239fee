package com.renteto.parents.x.wrapper.ui.base.upgrade;

import rx.Subscription;

/**
 * A presenter that holds its view while attached and the subscriptions it started, which end when
 * the view detaches.
 */
public interface MvpPresenter<V> extends com.renteto.parents.common.framework.BasePresenter<V> {
    /**
     * In BasePresenter this is null once the view is detached; isViewAttached() tells.
     */
    V getView();

    boolean isViewAttached();

    void addSubscription(Subscription subscription);
}
