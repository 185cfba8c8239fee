/*
 * Edits the username and reports back to the caller. start opens the screen for a result with
 * request code 0x11. initViews fills the input from UserSession and, on each throttled save click,
 * passes both the typed text and the name it started with to EditUserNamePresenter. When showError
 * is called, the screen returns result code 0x12 and closes.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.EditUserNamePresenter;
import com.renteto.parents.x.ui.mine.view.ErrorView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class EditUserNameActivity extends BaseMvpActivity implements ErrorView {
    XEditText userNameInput;
    /**
     * The username as read from the session when the screen opened; it stays null if the session
     * has none, and it is sent to the presenter alongside the edited text.
     */
    private String userName;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity){
        Intent intent=new Intent(activity,EditUserNameActivity.class);
        activity.startActivityForResult(intent, 0x11);
    }

    protected EditUserNamePresenter newPresenter() {
        return new EditUserNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_username;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        userNameInput = findViewById(R.id.userName);
        addSubscription(RxView.clicks(findViewById(R.id.save)).compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((EditUserNamePresenter) presenter).updateUserName(userNameInput.getText().toString(), userName);
                    }
                }));
        userName = UserSession.getUsername();
        String displayName;
        // Only the displayed text gets the empty-string substitute; the userName field itself
        // keeps the null.
        if (userName == null) {
            displayName = "";
        } else {
            displayName = userName;
        }
        int defaultSize=10;
        // Maximum length is 10, or the current name's length if that is larger. For example, a
        // 14-character name sets the filter to 14, so the pre-filled text is not truncated.
        defaultSize=displayName.length()>10?displayName.length():defaultSize;
        userNameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(defaultSize)});
        userNameInput.setText(displayName);
    }

    @Override
    public void showError() {
        // Result code 0x12 answers the 0x11 request from start before the screen closes.
        setResult(0x12);
        finish();
    }
}
