package com.renteto.parents.x.wrapper.ui.base.upgrade;

/**
 * Presenter base of the MVP screens. On attach it runs, in this order, onCreate, onViewAttached,
 * onAttached, subscribeEvents, registerEvents and initialize; subclasses override the one they use.
 */
public class BaseMvpPresenter<V> extends BasePresenter<V> {

    @Override
    public void attachView(V view) {
        // The view is set by super first, so every hook below can use it. The hooks run on every
        // attach, re-attaches included.
        super.attachView(view);
        onViewAttached();
        onAttached();
        subscribeEvents();
        registerEvents();
        initialize();
    }

    protected void onViewAttached() {
    }

    protected void onAttached() {
    }

    protected void subscribeEvents() {
    }

    protected void registerEvents() {
    }

    protected void initialize() {
    }
}
