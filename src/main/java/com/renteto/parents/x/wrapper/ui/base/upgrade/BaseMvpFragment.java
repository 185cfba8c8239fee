package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renteto.parents.common.framework.BasePresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the MVP fragments. onCreate creates the presenter through the first factory hook that
 * returns one and attaches this page to it, so a host may hand the page data before its view
 * exists; onCreateView inflates getLayoutId(), binds the views with ButterKnife and attaches the
 * page again after an earlier onDestroyView. onDestroyView detaches the presenter, ends the
 * subscriptions added for this view and unbinds.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements ExtraActionView {
    protected P presenter;
    private View contentView;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private boolean attached;

    protected abstract int getLayoutId();

    protected BasePresenter createPresenter() {
        return null;
    }

    protected BasePresenter getPresenter() {
        return null;
    }

    protected BasePresenter providePresenter() {
        return null;
    }

    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Asks the factory hooks in turn; the first presenter returned wins.
     */
    BasePresenter resolvePresenter() {
        BasePresenter p = createPresenter();
        if (p == null) p = getPresenter();
        if (p == null) p = providePresenter();
        if (p == null) p = initPresenter();
        return p;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) resolvePresenter();
        attachPresenter();
    }

    private void attachPresenter() {
        // attached keeps attachView() from running twice, since onCreate has already attached
        // before the first view.
        if (presenter != null && !attached) {
            presenter.attachView(this);
            attached = true;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the fragment manager adds the returned view to the container
        // itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        View view = wrapContentView(contentView);
        ButterKnife.bind(this, view);
        // An unsubscribed composite ends whatever is added to it. A view created again after
        // onDestroyView therefore needs a new one.
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        // Re-attaches after an onDestroyView; on the first view this does nothing.
        attachPresenter();
        return view;
    }

    /**
     * The view onCreateView returns around the inflated layout; the layout itself by default.
     */
    View wrapContentView(View content) {
        return content;
    }

    @Override
    public void onDestroyView() {
        // Detaches the view only; the presenter object is kept and attached again by the next
        // onCreateView.
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        attached = false;
        subscriptions.unsubscribe();
        ButterKnife.unbind(this);
    }

    public void addSubscription(Subscription subscription) {
        if (subscription != null) subscriptions.add(subscription);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Null before onCreateView. Searches the inflated layout, not a wrapper that
        // wrapContentView adds.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public Activity getHostContext() {
        return getActivity();
    }

    public Activity getAttachedActivity() {
        return getActivity();
    }

    public Activity getActivityContext() {
        return getActivity();
    }
}
