/*
 * Gives each compat fragment a presenter and a subscription container whose lifetimes follow the
 * fragment's view, not the fragment itself. Because attachView runs inside onCreateView, a
 * BasePresenter's start() has already run by the time initData() is called.
 */
package com.renteto.parents.x.compat.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renteto.parents.x.wrapper.cache.ProgressDialogManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment of the compat screens. onCreateView inflates getLayoutId(), binds the views with
 * ButterKnife, creates the presenter with createPresenter() and attaches itself; initData() runs
 * once the view exists. onDestroyView detaches the presenter and ends the subscriptions.
 */
public abstract class BaseFragment<P> extends Fragment {
    /**
     * The same object as the attached presenter, cast unchecked to P; null when createPresenter
     * returns null.
     */
    protected P presenter;
    private CompatPresenter compatPresenter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract int getLayoutId();

    public BasePresenter createPresenter() {
        return null;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // A fragment whose view is recreated, for instance on return from the back stack, arrives
        // here with the container ended by onDestroyView. An ended CompositeSubscription
        // unsubscribes anything added to it at once, so a fresh one is made.
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        compatPresenter = createPresenter();
        presenter = (P) compatPresenter;
        if (compatPresenter != null) compatPresenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // For a BasePresenter, detaching ends its subscriptions and drops its view, so results
        // arriving later do not reach views ButterKnife is about to unbind.
        if (compatPresenter != null) compatPresenter.detachView();
        subscriptions.unsubscribe();
        ButterKnife.unbind(this);
    }

    public void addSubscription(Subscription subscription) {
        if (subscription != null) subscriptions.add(subscription);
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Shows the progress dialog over the host activity while it is there.
     */
    public void showProcessingDialog() {
        Activity activity = getActivity();
        // Skipped when the fragment has no activity or the activity is finishing;
        // dismissProcessingDialog has no such check.
        if (activity != null && !activity.isFinishing()) ProgressDialogManager.showProgress(activity);
    }

    public void dismissProcessingDialog() {
        ProgressDialogManager.dismissProgress();
    }
}
