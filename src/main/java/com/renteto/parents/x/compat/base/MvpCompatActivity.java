/*
 * Wraps the subclass layout in a FrameLayout with a centred ProgressBar, and keeps a presenter
 * plus a CompositeSubscription tied to the activity's lifetime. A view with id toolbar that is a
 * ToolbarWrapper gets back navigation wired to onBackPressed, and the toolbar setters act on it
 * only when it exists. Teardown in onDestroy mirrors set-up: detach, unsubscribe, unbind.
 */
package com.renteto.parents.x.compat.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity of the compat screens. onCreate puts the layout (getLayoutId(), else getLayoutResId())
 * on screen under a loading indicator (loadingView), binds the views with ButterKnife, runs
 * setupToolbar(), creates the presenter (createPresenter(), else getPresenter()) and attaches
 * itself, then runs onSetup(), initView(), initViews() and initData(). The loading indicator shows
 * while the presenter is busy; hideView() hides it.
 */
public abstract class MvpCompatActivity<P> extends AppCompatActivity {
    protected P presenter;
    protected View loadingView;
    private CompatPresenter compatPresenter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * 0 means no layout, and getLayoutResId is tried next; one of the two must return a real
     * layout resource for onCreate to inflate.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    public BasePresenter createPresenter() {
        return null;
    }

    public CompatPresenter getPresenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        LayoutInflater.from(this).inflate(getLayoutId() != 0 ? getLayoutId() : getLayoutResId(), root, true);
        // Added after the inflated layout and hidden at first; a FrameLayout draws later children
        // on top, so the indicator covers the content when shown.
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Content must be set before ButterKnife.bind, which finds the bound views in the
        // activity's content.
        setContentView(root);
        ButterKnife.bind(this);
        ToolbarWrapper toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Runs after the back listener is set, so a subclass may replace that listener here.
        setupToolbar();
        compatPresenter = createPresenter();
        if (compatPresenter == null) compatPresenter = getPresenter();
        presenter = (P) compatPresenter;
        // For a BasePresenter this builds the model and calls start() at once, before onSetup,
        // initView, initViews and initData. So start must not rely on views those hooks set up.
        if (compatPresenter != null) compatPresenter.attachView(this);
        onSetup();
        initView();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (compatPresenter != null) compatPresenter.detachView();
        subscriptions.unsubscribe();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected void setupToolbar() {
    }

    protected void onSetup() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    public void refreshData() {
    }

    protected void hideView() {
        // loadingView is created in onCreate, so this method and the two progress methods need
        // onCreate to have run.
        loadingView.setVisibility(View.GONE);
    }

    public void showProcessingDialog() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void dismissProcessingDialog() {
        hideView();
    }

    public void addSubscription(Subscription subscription) {
        if (subscription != null) subscriptions.add(subscription);
    }

    public Activity getActivity() {
        return this;
    }

    public Activity getActivityContext() {
        return this;
    }

    private ToolbarWrapper getToolbar() {
        // Looked up again on every call. A missing view, or one of another type, gives null, and
        // each toolbar setter below then does nothing.
        View bar = findViewById(R.id.toolbar);
        return bar instanceof ToolbarWrapper ? (ToolbarWrapper) bar : null;
    }

    public void setToolbarTitle(String title) {
        if (getToolbar() != null) getToolbar().setCenterTitle(title);
    }

    public void setTitleColor(int color) {
        if (getToolbar() != null) getToolbar().setTitleColor(color);
    }

    public void setBackIcon(int resId) {
        if (getToolbar() != null) getToolbar().setNavigationIcon(resId);
    }

    public void setToolbarColor(int color) {
        if (getToolbar() != null) getToolbar().setBackgroundColor(color);
    }
}
