/*
 * Opens a contact screen that only inflates its layout and does no setup in initViews. Its
 * presenter is an anonymous BaseMvpPresenter with no behavior of its own.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public class ContactActivity extends BaseMvpActivity {

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,ContactActivity.class));
    }

    @Override
    protected BasePresenter createPresenter() {
        return createContactPresenter();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    /**
     * Protected factory, so a subclass can return a presenter with real behavior.
     */
    protected BaseMvpPresenter<PageView> createContactPresenter(){
        return new BaseMvpPresenter<PageView>(){};
    }
}
