/*
 * Edits the remark name shown for a friend and keeps a live count of the characters left out of
 * 24. The caller passes the current name as DISPLAY_NAME and the Friend as FRIEND. The toolbar's
 * right button sends the trimmed name to SetDisplayNamePresenter.updateRemarkName. The view
 * callback saveDisplayName then stores the name in the local database, posts it on the EventBus,
 * refreshes the Rong IM cache, and returns the updated friend with result code 98.
 */
package com.renteto.parents.x.im.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.util.ImUserInfo;
import com.renteto.parents.x.im.ui.view.SetDisplayNameView;
import com.renteto.parents.x.im.ui.presenter.SetDisplayNamePresenter;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class SetDisplayNameActivity extends BaseMvpActivity implements SetDisplayNameView {
    private EditText nameInput;
    private TextView wordsLeft;// 剩余字数
    private String displayName;
    private Friend friend;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        setupViews();
    }

    protected void setupViews() {
        Intent intent = getIntent();
        displayName = intent.getStringExtra("DISPLAY_NAME");
        friend = intent.getParcelableExtra("FRIEND");
        nameInput = findViewById(R.id.et_display_name);
        wordsLeft = findViewById(R.id.tv_words_left);
        ((ToolbarWrapper) toolbar).getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Blank or whitespace-only input sends no request, and the screen stays open.
                    if (!TextUtils.isEmpty(nameInput.getText().toString().trim())){
                        ((SetDisplayNamePresenter) presenter).updateRemarkName(UserSession.getParentId(),friend.getId(),nameInput.getText().toString().trim());
                    }
            }
        });
        // Prefills the field with the cursor at the end and sets the counter; a 10-character name
        // shows 14. When no name is passed, the counter keeps the text from the layout.
        if (!TextUtils.isEmpty(displayName)){
            nameInput.setText(displayName);
            nameInput.setSelection(displayName.length());
            wordsLeft.setText(""+(24-displayName.length()));
        }
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit as 24 minus the current length.
                wordsLeft.setText(""+(24-editable.length()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_display_name;
    }

    protected SetDisplayNamePresenter newPresenter() {
        return new SetDisplayNamePresenter();
    }


    @Override
    public void saveDisplayName() {
        // Updates the Friend, writes it through the friend DAO, and posts an ImUserInfo built from
        // its id, name, display name and portrait with the flag "2".
        friend.setDisplayName(nameInput.getText().toString());
        DbTools.getFriendHelper().update(friend);
        EventBus.post(new ImUserInfo(friend.getId(),friend.getName(),friend.getDisplayName(),friend.getPortraitUri(),"2"));
        // Replaces Rong IM's cached user info for this id, so its chat views pick up the new
        // display name and portrait URI.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(friend.getId(),friend.getDisplayName(), Uri.parse(friend.getPortraitUri())));
        finishWithFriend(friend);
    }

    /**
     * Result code 98 carries the updated Friend back to the screen that opened this one.
     */
    private void finishWithFriend(Friend friend) {
        Intent result = new Intent();
        result.putExtra("FRIEND", friend);
        setResult(98, result);
        finish();
    }
}
