/*
 * Screen that only shows the activity_app_download layout. start opens it through the navigator
 * with no extras, the presenter adds nothing to the base one, and initData loads no data.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public class AppDownloadActivity extends BaseMvpActivity implements PageView {
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AppDownloadActivity.class);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    protected BaseMvpPresenter<PageView> createPresenter() {
        return new BaseMvpPresenter<PageView>() {};
    }

    /**
     * Nothing to load; everything on screen comes from the inflated layout.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_download;
    }
}
