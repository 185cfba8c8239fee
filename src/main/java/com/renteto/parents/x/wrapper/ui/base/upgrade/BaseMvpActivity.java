package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.view.MotionEvent;
import android.view.View;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;

import rx.Subscription;

/**
 * Base of the MVP activities (see BaseMvpCoreActivity for the layout, views and presenter). The
 * init hooks chain by default: init() runs setupViews(), setupViews() runs initData(), and
 * initData() runs initView(), initViews(), initContent() and initialize(); a subclass that
 * overrides a link calls the hooks below it itself. A page opened with the BE_KICKED extra then
 * gets openFiringPage(). Back key, toolbar back and a swipe from the left edge go through
 * handleBack().
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseMvpCoreActivity<P> {
    private boolean swipeBackEnabled;
    private float swipeDownX = -1, swipeDownY;

    //---------------------------------- presenter factories ----------------------------------

    protected BasePresenter initPresenter() {
        return null;
    }

    protected BasePresenter createBasePresenter() {
        return null;
    }

    protected BasePresenter getPresenterWrapper() {
        return null;
    }

    protected BasePresenter createMvpPresenter() {
        return null;
    }

    protected BasePresenter createUpgradePresenter() {
        return null;
    }

    protected BasePresenter createPresenter6() {
        return null;
    }

    @Override
    BasePresenter resolvePresenter() {
        // The core factories are asked first, so a subclass overriding createPresenter() wins over
        // every hook here. The first non-null result is used, and the hooks after it are not
        // called.
        BasePresenter p = super.resolvePresenter();
        if (p == null) p = initPresenter();
        if (p == null) p = createBasePresenter();
        if (p == null) p = getPresenterWrapper();
        if (p == null) p = createMvpPresenter();
        if (p == null) p = createUpgradePresenter();
        if (p == null) p = createPresenter6();
        return p;
    }

    //---------------------------------- lifecycle ----------------------------------

    @Override
    void beforeCreate() {
        setupWindow();
    }

    @Override
    void afterBind() {
        // The toolbar is hidden if any of the three hooks returns false. A layout with no
        // ToolbarWrapper of id toolbar skips this.
        if (toolbar != null && (!hasToolbar() || !isToolbarEnabled() || !shouldShowToolbar())) {
            toolbar.setVisibility(View.GONE);
        }
        initStatusBar();
        setupStatusBar();
        // Read once, here. Changing what these hooks return later has no effect on swipe-back.
        swipeBackEnabled = isSwipeEnabled() && canSwipeBack();
    }

    @Override
    void onPageCreated() {
        init();
        // Runs after init(), so the page's views and data are set up before openFiringPage().
        if (getIntent().getBooleanExtra("BE_KICKED", false)) {
            openFiringPage();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before the core onDestroy detaches the presenter and unbinds the views, so both are
        // still usable here.
        releaseResources();
        super.onDestroy();
    }

    //---------------------------------- init hooks ----------------------------------

    protected void setupWindow() {
    }

    protected void init() {
        setupViews();
    }

    protected void setupViews() {
        initData();
    }

    protected void initData() {
        initView();
        initViews();
        initContent();
        initialize();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initContent() {
    }

    protected void initialize() {
    }

    protected boolean hasToolbar() {
        return true;
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    /**
     * Colours the status bar with the theme colour unless the page opts out.
     */
    protected void initStatusBar() {
        if (useDefaultStatusBar() && isImmersiveEnabled()) {
            StatusBarUtils.setStatusBarColor(this, R.color.themeColor);
        }
    }

    protected void setupStatusBar() {
    }

    protected boolean useDefaultStatusBar() {
        return true;
    }

    protected boolean isImmersiveEnabled() {
        return true;
    }

    protected boolean isSwipeEnabled() {
        return true;
    }

    protected boolean canSwipeBack() {
        return true;
    }

    /**
     * Called when the page was opened with the BE_KICKED extra, after the account signed in on
     * another device.
     */
    protected void openFiringPage() {
    }

    protected void releaseResources() {
    }

    /**
     * Reloads what the page shows; pages with a refresh action override it.
     */
    protected void refreshData() {
    }

    //---------------------------------- back navigation ----------------------------------

    @Override
    public void onBackPressed() {
        handleBack();
    }

    protected void handleBack() {
        finishWithResult();
    }

    protected void finishWithResult() {
        // The default back handling. An override of handleBack() that never reaches this keeps the
        // page open.
        super.onBackPressed();
    }

    public void navigateBack() {
        handleBack();
    }

    public void closePage() {
        finish();
    }

    /**
     * Swipe-back: a rightward drag that starts at the left edge and covers a third of the width
     * goes back.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnabled) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only a touch within 24dp of the left edge arms a swipe; -1 marks a touch
                    // that started elsewhere. At density 3 that edge is 72 px.
                    swipeDownX = ev.getX() <= 24 * getResources().getDisplayMetrics().density ? ev.getX() : -1;
                    swipeDownY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - swipeDownX;
                    // Example: on a window 1080 px wide the drag must exceed 360 px. For dx 400
                    // the vertical drift must stay under 200 px.
                    boolean swiped = swipeDownX >= 0 && dx > getWindow().getDecorView().getWidth() / 3f
                            && Math.abs(ev.getY() - swipeDownY) < dx / 2;
                    swipeDownX = -1;
                    if (swiped) {
                        handleBack();
                        // The up event is not passed on, so the view under the finger sees no
                        // release or click.
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        // All other events still reach the views; tracking a swipe never consumes them.
        return super.dispatchTouchEvent(ev);
    }

    //---------------------------------- helpers ----------------------------------

    public void addSubscribe(Subscription subscription) {
        // Same as addSubscription(); the subscription is ended in onDestroy.
        addSubscription(subscription);
    }

    public void bindLifeCycle(Subscription subscription) {
        addSubscription(subscription);
    }

    public void showPageLoading() {
        showLoading();
    }

    public void beginLoading() {
        showLoading();
    }
}
