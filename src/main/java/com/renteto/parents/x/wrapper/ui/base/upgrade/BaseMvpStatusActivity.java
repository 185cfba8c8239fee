package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

/**
 * MVP activity with a title bar and a status layer over its content. The title bar (toolbar,
 * also titleBar) sits above the layout of getLayoutId(); the status layer switches the content with
 * an empty page, an error page whose retry button calls onRetry(), and a loading indicator. The
 * page is set up in this order: readIntentExtras(), setupStatusView(), the title hooks (initTitle,
 * initTitleBar, initToolbar, initToolbarTitle, setupTitle, setToolbarTitle), the init chain of
 * BaseMvpActivity, initListeners(), initListener(), initEvents(), initWebView(); loadData() and
 * loadStudents() run once the page is first resumed, unless its onResume has already sent a request
 * (a page that reloads on every resume then loads once on opening).
 */
public abstract class BaseMvpStatusActivity<P extends BasePresenter> extends BaseMvpActivity<P> {
    protected View rootView;
    protected ToolbarWrapper titleBar;
    /**
     * The status layer; the other names are the same object.
     */
    protected StatusLayout statusLayout, statusView, statusLayoutManager, statusHelper, loadingHelper;
    /**
     * Whether the first load has run, and the presenter's request count when the latest onResume began.
     */
    private boolean loaded;
    private int requestsBeforeResume;

    @Override
    void setContentLayout() {
        // activity_base_status must contain statusRoot, toolbar and statusContent, and the last
        // must be a FrameLayout so the status views can overlap.
        setContentView(R.layout.activity_base_status);
        rootView = findViewById(R.id.statusRoot);
        titleBar = findViewById(R.id.toolbar);
        FrameLayout container = findViewById(R.id.statusContent);
        // Not attached here: StatusLayout adds the content to the container itself, so it is added
        // only once.
        View content = LayoutInflater.from(this).inflate(getLayoutId(), container, false);
        // All five names point to one object. Reassigning one field later leaves the others on the
        // old layer.
        statusLayout = statusView = statusLayoutManager = statusHelper = loadingHelper = new StatusLayout(container, content);
        // The refresh button belongs to the status page used for both empty and error. Retry shows
        // the content first, so a retry that fails again must call showRetry() again.
        statusLayout.page.findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusLayout.showContent();
                onRetry();
            }
        });
    }

    @Override
    void onPageCreated() {
        // Extras are read first so every later hook can use them.
        readIntentExtras();
        setupStatusView();
        // The activity title is set before the title hooks so that any of them can replace it.
        if (useDefaultTitle() && getTitle() != null) {
            setTitleText(getTitle().toString());
        }
        initTitle();
        initTitleBar();
        initToolbar();
        initToolbarTitle();
        setupTitle();
        setToolbarTitle();
        // BaseMvpActivity's init chain runs only after the status layer and title bar are set up.
        // Listener and event hooks come after it.
        super.onPageCreated();
        initListeners();
        initListener();
        initEvents();
        initWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subclass requests count only if the subclass sends them after calling super.onResume().
        // A request sent before that call is already in this snapshot, and the first load still
        // runs.
        requestsBeforeResume = requests();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Only the first resume can load. loaded is set even when a request was seen, so later
        // resumes never call loadData() from here.
        if (!loaded && requests() == requestsBeforeResume) {
            loadData();
            loadStudents();
        }
        loaded = true;
    }

    /**
     * Presenters that are not the upgrade BasePresenter read as 0, so for them the first load
     * always runs.
     */
    private int requests() {
        return presenter instanceof com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter
                ? ((com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter) presenter).requests : 0;
    }

    //---------------------------------- hooks ----------------------------------

    protected void readIntentExtras() {
    }

    protected void setupStatusView() {
    }

    /**
     * When true the title bar starts with the activity's title.
     */
    protected boolean useDefaultTitle() {
        return true;
    }

    protected void initTitle() {
    }

    protected void initTitleBar() {
    }

    protected void initToolbar() {
    }

    protected void initToolbarTitle() {
    }

    protected void setupTitle() {
    }

    protected void setToolbarTitle() {
    }

    protected void initListeners() {
    }

    protected void initListener() {
    }

    protected void initEvents() {
    }

    protected void initWebView() {
    }

    protected void loadData() {
    }

    protected void loadStudents() {
    }

    /**
     * The error page's retry button; by default reloads.
     */
    protected void onRetry() {
        // Reloads with loadData(), loadStudents() and refreshData().
        reloadData();
    }

    protected void reloadData() {
        loadData();
        loadStudents();
        refreshData();
    }

    //---------------------------------- list states ----------------------------------

    @Override
    public void showEmpty() {
        statusLayout.showEmpty();
    }

    @Override
    public void hideEmpty() {
        statusLayout.showContent();
    }

    @Override
    public void showRetry() {
        statusLayout.showError();
    }

    @Override
    public void hideRetry() {
        statusLayout.showContent();
    }

    @Override
    public void showEmptyPage() {
        showEmpty();
    }

    @Override
    public void showEmptyView() {
        showEmpty();
    }

    @Override
    public void showErrorPage() {
        showRetry();
    }

    @Override
    public void showErrorView() {
        showRetry();
    }

    //---------------------------------- title bar and status helpers ----------------------------------

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleBar is null until setContentLayout(), so an earlier setTitle only sets the
        // activity's own title.
        if (titleBar != null) titleBar.setCenterTitle(title);
    }

    public void setTitleText(String title) {
        // Needs setContentLayout() to have run, because titleBar is used without a null check. The
        // same holds for the right-button helpers below.
        titleBar.setCenterTitle(title);
    }

    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    public void setPageTitle(String title) {
        setTitleText(title);
    }

    public void setRightButtonText(String text) {
        titleBar.setRightButtonText(text);
    }

    public void setRightText(String text) {
        setRightButtonText(text);
    }

    public TextView getRightView() {
        return titleBar.getRightTextButton();
    }

    public ImageView getTitleRightImage() {
        return titleBar.getRightImageButton();
    }

    public void setEmptyImage(int resId) {
        statusLayout.setEmptyImage(resId);
    }

    public void setEmptyText(String text) {
        // The page's message serves both the empty and the error state.
        statusLayout.page.setMessageText(text);
    }

    public void setEmptyText(int resId) {
        setEmptyText(getString(resId));
    }

    /**
     * A disabled status layer keeps the content on screen whatever state is asked for.
     */
    public void setStatusEnabled(boolean enabled) {
        statusLayout.enabled = enabled;
        // Turning the layer off also shows the content at once. Later show calls return early, but
        // showContent() still works.
        if (!enabled) statusLayout.showContent();
    }

    public void setStatusViewEnabled(boolean enabled) {
        setStatusEnabled(enabled);
    }

    /**
     * Switches a content view with an empty page, an error page and a loading indicator.
     */
    public static class StatusLayout {
        final View content;
        final EmptyPageLayout page;
        final ProgressBar loading;
        boolean enabled = true;

        public StatusLayout(ViewGroup container, View content) {
            this.content = content;
            container.addView(content);
            page = new EmptyPageLayout(container.getContext());
            page.setVisibility(View.GONE);
            container.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loading = new ProgressBar(container.getContext());
            loading.setVisibility(View.GONE);
            // The spinner is added last and centred, so it draws over both content and page.
            container.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        /**
         * Ignores enabled, so hide calls always bring the content back.
         */
        public void showContent() {
            content.setVisibility(View.VISIBLE);
            page.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }

        public void showEmpty() {
            if (!enabled) return;
            page.showEmpty();
            showPage();
        }

        public void showError() {
            if (!enabled) return;
            page.showError();
            showPage();
        }

        private void showPage() {
            content.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
            page.setVisibility(View.VISIBLE);
        }

        public void showEmptyView() {
            showEmpty();
        }

        public void showErrorView() {
            showError();
        }

        public void showFailure() {
            showError();
        }

        /**
         * The spinner overlays whatever is shown; content and page keep their visibility.
         */
        public void showLoading() {
            if (enabled) loading.setVisibility(View.VISIBLE);
        }

        public void dismissLoading() {
            loading.setVisibility(View.GONE);
        }

        public void dismissDialog() {
            dismissLoading();
        }

        void setEmptyImage(int resId) {
            View icon = page.findViewById(R.id.icon);
            // Does nothing when the page has no ImageView with id icon.
            if (icon instanceof ImageView) ((ImageView) icon).setImageResource(resId);
        }
    }
}
