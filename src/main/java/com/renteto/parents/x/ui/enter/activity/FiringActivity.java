package com.renteto.parents.x.ui.enter.activity;

import android.view.View;

import com.renteto.parents.app.utils.PushAliasUtils;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.b.event.EmptyOptions;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/**
 * The kick-out page: tells the user the account signed in on another device (the session is
 * already reset) and offers to log in again, which closes the main screen and opens the login page.
 * Where login comes first there is no other way on.
 */
public class FiringActivity extends BaseMvpActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firing;
    }

    @Override
    protected void initViews() {
        // Removes this device's push alias, as the account is no longer signed in here.
        PushAliasUtils.deletePushAlias();
        View confirm = findViewById(R.id.firingConfirm);
        // Where login comes first, only relogin is offered, with no plain close.
        confirm.setVisibility(HomeLayoutConfig.isLoginFirstEnabled() ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.firingRelogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted first, so screens listening for it can close before the login page opens.
                // navigateAndFinish itself closes only this page.
                EventBus.post(new EmptyOptions());
                NavigatorProvider.navigator.navigateAndFinish(FiringActivity.this, IXiaoStarLoginActivity.class);
            }
        });
    }

    /**
     * Where login comes first, back does not leave the page without logging in again.
     */
    @Override
    protected void handleBack() {
        if (!HomeLayoutConfig.isLoginFirstEnabled()) super.handleBack();
    }
}
