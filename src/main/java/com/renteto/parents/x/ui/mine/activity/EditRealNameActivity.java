/*
 * Edits the user's real name and reports the outcome back to the caller. start opens the screen
 * for a result with request code 0x13. initViews pre-fills the input from UserSession and sends
 * the typed text to NamePresenter on each throttled save click. When showProgress is called, the
 * screen returns result code 0x14 and closes.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.NamePresenter;
import com.renteto.parents.x.ui.mine.view.ProgressView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class EditRealNameActivity extends BaseMvpActivity implements ProgressView {
    XEditText realNameInput;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity){
        Intent intent=new Intent(activity,EditRealNameActivity.class);
        // The request code 0x13 lets the caller's onActivityResult tell this screen apart from the
        // user-name editor, which uses 0x11.
        activity.startActivityForResult(intent, 0x13);
    }

    protected NamePresenter newPresenter() {
        return new NamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_realname;
    }

    @Override
    protected void initViews() {
        // The input must be looked up before the click subscription below can read it.
        realNameInput = findViewById(R.id.realName);
        addSubscription(RxView.clicks(findViewById(R.id.save)).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((NamePresenter) presenter).updateName(realNameInput.getText().toString());
                    }
                }));
        String realName = UserSession.getName();
        // A missing session name is shown as empty text, so the length checks below never see
        // null.
        if (realName == null) {
            realName = "";
        }
        int defaultSize=10;
        // The limit is 10 characters unless the stored name is longer. For example, a 12-character
        // name raises the limit to 12, so setText does not cut the existing name short.
        defaultSize= realName.length()>10?realName.length():defaultSize;
        realNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultSize)});
        realNameInput.setText(realName);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void showProgress() {
        // Result code 0x14 goes back to the caller that opened this screen with request 0x13, then
        // the screen closes.
        setResult(0x14);
        finish();
    }
}
