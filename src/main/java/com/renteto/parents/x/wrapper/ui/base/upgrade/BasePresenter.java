package com.renteto.parents.x.wrapper.ui.base.upgrade;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the presenter's subscriptions. onCreate runs each time a view is
 * attached; detaching drops the view and unsubscribes everything added so far.
 */
public class BasePresenter<V> implements MvpPresenter<V> {
    private V view;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * How many subscriptions have been added (BaseMvpStatusActivity tells by it whether onResume loaded).
     */
    int requests;

    @Override
    public void attachView(V view) {
        this.view = view;
        // A presenter that was detached holds an unsubscribed CompositeSubscription, which would
        // unsubscribe every later add at once. Attaching again starts a fresh one.
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        onCreate();
    }

    @Override
    public void detachView() {
        view = null;
        // This ends every subscription added since the last attach. requests is not reset.
        subscriptions.unsubscribe();
    }

    /**
     * Called when a view has been attached, so getView() is already set.
     */
    protected void onCreate() {
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    public boolean isViewDetached() {
        return view == null;
    }

    /**
     * A subscription added after the view detached is unsubscribed at once.
     */
    @Override
    public void addSubscription(Subscription subscription) {
        // A null subscription is not added, but it still counts in requests.
        if (subscription != null) subscriptions.add(subscription);
        requests++;
    }
}
