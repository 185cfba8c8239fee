package com.renteto.parents.common.framework;

/**
 * A presenter that a screen attaches itself to as its view, and detaches from when the screen goes
 * away. The MVP base screens create it through their presenter hooks and drive these two calls.
 */
public interface BasePresenter<V> {
    void attachView(V view);

    /**
     * Counterpart of attachView; the view passed there should not be used after this call.
     */
    void detachView();
}
