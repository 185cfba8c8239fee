/*
 * Lets the user pick which server environment the app uses, then saves the choice and ends the
 * process. The five radio buttons behave as a single-choice group through their enabled state:
 * every click disables all five and enables the one that matches the clicked view, and that view's
 * tag becomes selectedEnv. On open, selectedEnv is the running environment, while the button shown
 * enabled is the stored preference, or the running environment if none is stored. Confirming saves
 * the name, clears the last city and session, posts EmptyCache, and exits one second later.
 */
package com.renteto.parents.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.EmptyCache;
import com.renteto.parents.x.config.SessionReset;
import com.renteto.parents.x.ui.homepage.presenter.HomepagePresenter3;
import com.renteto.parents.x.ui.homepage.view.NoopView;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class NetWorkDebugActivity extends BaseMvpActivity implements NoopView {

    @Bind(R.id.rOffLine)
    RadioButton rOffLine;
    @Bind(R.id.rTest)
    RadioButton rTest;
    @Bind(R.id.rEmulation)
    RadioButton rEmulation;
    @Bind(R.id.rOnLine)
    RadioButton rOnLine;
    @Bind(R.id.rTestOnLine)
    RadioButton rTestOnLine;

    /**
     * selectedEnv holds the tag of the last picked view; envName holds the stored or running
     * environment that saveEnvAndRestart compares it against.
     */
    private String selectedEnv = null;
    String envName;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NetWorkDebugActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_network_debug;
    }

    @Override
    protected void initData() {
        // If nothing is clicked, selectedEnv stays the running environment, so confirming with a
        // different stored preference writes the running name back.
        selectedEnv = ApiConfig.currentEnv.name();
        disableEnvButtons();
        selectCurrentEnv();
    }

    private void disableEnvButtons() {
        rOffLine.setEnabled(false);
        rTest.setEnabled(false);
        rEmulation.setEnabled(false);
        rOnLine.setEnabled(false);
        rTestOnLine.setEnabled(false);
    }

    /**
     * Each radio button and its matching card or label view share one path, so tapping either
     * selects the same environment.
     */
    @OnClick({R.id.rOffLine, R.id.offline, R.id.rTest, R.id.test, R.id.rEmulation, R.id.emulation, R.id.rTestOnLine, R.id.testOnline, R.id.rOnLine, R.id.online, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:
                saveEnvAndRestart();
                break;
            case R.id.rOffLine:
            case R.id.rTest:
            case R.id.rEmulation:
            case R.id.rTestOnLine:
            case R.id.rOnLine:
            case R.id.offline:
            case R.id.test:
            case R.id.emulation:
            case R.id.testOnline:
            case R.id.online:
                // Clears the previous choice before enabling the new one, so at most one button
                // stays enabled.
                disableEnvButtons();
                selectEnv(view);
                break;
        }
    }

    private void selectCurrentEnv() {
        // Before the first switch nothing is stored: that is the environment in use.
        envName = TextUtils.isEmpty(AppPreferences.getNetWorkType()) ? ApiConfig.currentEnv.name() : AppPreferences.getNetWorkType();
        // valueOf throws if the stored name is not an EnvType constant.
        switch (ApiConfig.EnvType.valueOf(envName)) {
            case Test:
                rTest.setEnabled(true);
                break;
            case Emulation:
                rEmulation.setEnabled(true);
                break;
            case OnLine:
                rOnLine.setEnabled(true);
                break;
            case TestOnLine:
                rTestOnLine.setEnabled(true);
                break;
            case OffLine:
                rOffLine.setEnabled(true);
                break;
        }
    }


    private void saveEnvAndRestart() {
        // Case-insensitive, so confirming without a change does nothing: stored "Test" with
        // selectedEnv "Test" returns here.
        if (envName.equalsIgnoreCase(selectedEnv)) {
            return;
        }
        // Reads the properties afresh on each confirm; without an App_MERCHANTID entry the user is
        // warned and nothing is saved.
        if (PropertiesUtils.loadProperties(getViewContext()).getProperty("App_MERCHANTID") == null) {
            showToast("当前环境暂无商家ID，不要瞎搞");
            return;
        }
        // A picked view with no tag leaves selectedEnv null, and nothing is saved.
        if (!TextUtils.isEmpty(selectedEnv)) {
            AppPreferences.setNetWorkType(selectedEnv);
            AppPreferences.clearLastCity();
            SessionReset.reset();
            EventBus.post(new EmptyCache());
            // The Handler is tied to the main thread's looper; System.exit(1) ends the whole
            // process one second later, so the next launch starts from the saved preference.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(1);
                }
            }, 1000);
        }

    }

    /**
     * Supplies a HomepagePresenter3 for a view that implements only NoopView.
     */
    protected HomepagePresenter3 createHomePresenter() {
        return new HomepagePresenter3();
    }

    /**
     * Inside a CardView the radio button is expected at child index 1, and its tag gives the
     * environment name; a bare RadioButton supplies its own tag.
     */
    private void selectEnv(View view) {
        if (view instanceof CardView) {
            CardView cardView = (CardView) view;
            View child = cardView.getChildAt(1);
            child.setEnabled(true);
            selectedEnv = (String) child.getTag();
        } else if (view instanceof RadioButton) {
            view.setEnabled(true);
            selectedEnv = (String) view.getTag();
        }
    }
}
