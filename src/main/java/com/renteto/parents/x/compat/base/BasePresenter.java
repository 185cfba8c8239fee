package com.renteto.parents.x.compat.base;

import rx.subscriptions.CompositeSubscription;

/**
 * Compat presenter with a model that loads the data and a view that shows it. Attaching takes the
 * view, builds the model with createModel() and calls start(); detaching ends the subscriptions and
 * drops the view.
 */
public abstract class BasePresenter<M, V extends BaseView> extends CompatPresenter {
    protected V view;
    protected M model;
    protected CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract M createModel();

    public abstract void start();

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        this.view = (V) view;
        // An unsubscribed CompositeSubscription would cancel new subscriptions at once, so a
        // re-attach needs a new one.
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        // The model is rebuilt on every attach, before start() so that start can use it.
        model = createModel();
        start();
    }

    @Override
    public void detachView() {
        // Subscriptions end before the view is dropped.
        subscriptions.unsubscribe();
        view = null;
    }
}
