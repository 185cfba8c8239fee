package com.renteto.parents.x.compat.base;

/**
 * Presenter of the compat screens, which attach themselves to it as its view and detach when they
 * go away.
 */
public abstract class CompatPresenter {
    /**
     * The view is an Object so that any activity or fragment can attach. BasePresenter casts it to
     * its view type.
     */
    public abstract void attachView(Object view);

    public abstract void detachView();
}
