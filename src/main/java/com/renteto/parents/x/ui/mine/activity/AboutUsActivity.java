/*
 * Builds the about-us screen, showing the app version, a value from HomeLayoutConfig, a bundled
 * image, and an address the presenter supplies later through showMessage. createPresenter returns
 * the address presenter, and initViews casts the shared presenter field back to
 * MerchantAddressPresenter, so an override of createPresenter must still return one. The screen
 * also asks Bugly for an upgrade check each time its views are set up.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.mine.presenter.MerchantAddressPresenter;
import com.renteto.parents.x.ui.mine.view.MessageView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.tencent.bugly.beta.Beta;

public class AboutUsActivity extends BaseMvpActivity implements MessageView {

    @Bind(R.id.versionName)
    TextView versionName;   //版本名称
    @Bind(R.id.tel)
    TextView tel;           //电话
    @Bind(R.id.address)
    TextView address;       //地址
    @Bind(R.id.ivAboutUs)
    ImageView ivAboutUs;

    @Override
    protected BasePresenter createPresenter() {
        return createAddressPresenter();
    }

    protected MerchantAddressPresenter createAddressPresenter() {
        return new MerchantAddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initViews() {
        tel.setText(HomeLayoutConfig.getBaseUrl());
        // Glide is given the application context rather than the activity, so the load is not tied
        // to this activity's lifecycle.
        Glide.with(ParentApplication.getApplication())
                .load(R.mipmap.ic_about_us)
                .into(ivAboutUs);
        ((MerchantAddressPresenter) presenter).loadDefaultAddress();
        // Prefixes the version name with "V".
        versionName.setText("V" + ScreenUtils2.getVersionName());
        Beta.checkUpgrade(false,false);

    }

    @Override
    public void showMessage(String message) {
        // Any message the presenter sends lands in the address field, so this view uses
        // showMessage only for the address.
        address.setText(message);
    }
}
