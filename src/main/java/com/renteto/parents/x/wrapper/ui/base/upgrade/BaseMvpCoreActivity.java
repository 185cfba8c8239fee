package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ActivityStack;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * What BaseMvpActivity and BaseMvpWebViewActivity share. onCreate puts the layout on screen, binds
 * the views with ButterKnife, takes the toolbar (id toolbar, its back button goes back), creates
 * the presenter through the first factory hook that returns one, attaches this page to it and
 * hands over to the subclass's init hooks. onDestroy detaches the presenter, ends the page's
 * subscriptions and unbinds the views.
 */
public abstract class BaseMvpCoreActivity<P extends BasePresenter> extends AppCompatActivity implements ExtraActionView {
    protected P presenter;
    /**
     * The same presenter as presenter.
     */
    protected P mPresenter;
    protected ToolbarWrapper toolbar;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract int getLayoutId();

    protected BasePresenter createPresenter() {
        return null;
    }

    protected BasePresenter providePresenter() {
        return null;
    }

    protected BasePresenter getPresenter() {
        return null;
    }

    protected BasePresenter buildPresenter() {
        return null;
    }

    /**
     * Asks the factory hooks in turn; the first presenter returned wins.
     */
    BasePresenter resolvePresenter() {
        BasePresenter p = createPresenter();
        if (p == null) p = providePresenter();
        if (p == null) p = getPresenter();
        if (p == null) p = buildPresenter();
        return p;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so setupWindow() acts before the activity and its content
        // are created.
        beforeCreate();
        super.onCreate(savedInstanceState);
        // Marked current here and again on every resume, so the stack follows the page in front.
        ActivityStack.getInstance().setCurrentActivity(this);
        setContentLayout();
        ButterKnife.bind(this);
        View bar = findViewById(R.id.toolbar);
        // A toolbar view of another type is left alone, and toolbar stays null.
        if (bar instanceof ToolbarWrapper) {
            toolbar = (ToolbarWrapper) bar;
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through onBackPressed(), so an override of it, such as
                    // BaseMvpActivity's handleBack(), also covers the toolbar button.
                    onBackPressed();
                }
            });
        }
        afterBind();
        // Created after afterBind(), so toolbar and status bar set-up cannot use the presenter.
        // The cast is unchecked: a hook returning the wrong type fails only where P is used.
        presenter = (P) resolvePresenter();
        mPresenter = presenter;
        if (presenter != null) {
            // Attached before onPageCreated(), so the init hooks can already call the presenter.
            presenter.attachView(this);
        }
        onPageCreated();
    }

    /**
     * Runs before super.onCreate.
     */
    void beforeCreate() {
    }

    /**
     * Puts the layout of getLayoutId() on screen; 0 sets none.
     */
    void setContentLayout() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * Runs once the views are bound, before the presenter is created.
     */
    void afterBind() {
    }

    /**
     * Runs the subclass's init hooks once the presenter is attached.
     */
    abstract void onPageCreated();

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        // Once unsubscribed, the composite ends any subscription added to it later straight away.
        subscriptions.unsubscribe();
        ButterKnife.unbind(this);
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void addSubscription(Subscription subscription) {
        // A null subscription is ignored.
        if (subscription != null) subscriptions.add(subscription);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public Activity getContext() {
        return this;
    }

    public Activity getActivityContext() {
        return this;
    }

    public Activity getCurrentActivity() {
        return this;
    }
}
