/*
 * Lets the user enter a child's phone number, in a phone-only mode or an edit-child mode set by
 * the launch intent. Both starters use request code 39. In phone-only mode the number goes
 * straight back as CHILD_PHONE with result 40. In edit-child mode the student's telephone is
 * prefilled, and a changed value is sent through ChildPhonePresenter.updateTelephone. The
 * onNameSaved callback then returns CHILD_PHONE with result 40.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.IntentBuilder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.view.ChildNameView;
import com.renteto.parents.x.student.presenter.ChildPhonePresenter;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class EditChildPhoneActivity extends BaseMvpActivity implements ChildNameView {

    /**
     * Read on save and again in onNameSaved, so the returned number is the field's text at
     * callback time.
     */
    XEditText phoneInput;

    /**
     * Only set when EDIT_PHONE_ONLY is false; phone-only saves never touch it.
     */
    private StudentsResponse.Student student;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * If phoneOnly is false, no CHILD extra is sent, so initViews shows an error toast and
     * finishes.
     */
    public static void startEditPhone(Activity activity,boolean phoneOnly){
        Intent intent = new Intent(activity,EditChildPhoneActivity.class);
        intent.putExtra("EDIT_PHONE_ONLY",phoneOnly);
        activity.startActivityForResult(intent,39);
    }

    public static void startEditChild(Activity activity,StudentsResponse.Student child){
        Intent intent = new Intent(activity,EditChildPhoneActivity.class);
        new IntentBuilder()
                .put("CHILD",child)
                .applyTo(intent);
        activity.startActivityForResult(intent,39);
    }

    protected ChildPhonePresenter newPresenter() {
        return new ChildPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_childphone;
    }

    @Override
    protected void initViews(){
        phoneInput = findViewById(R.id.childPhone);
        // Edit-child mode needs a parcelled Student; without one the screen closes before any
        // listener is set.
        if(!getIntent().getBooleanExtra("EDIT_PHONE_ONLY",false)){
            student = getIntent().getParcelableExtra("CHILD");
            if(student == null){
                showToast(R.string.toast_error_child);
                finish();
                return;
            }
            phoneInput.setText(student.telephone);
        }
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value made only of spaces counts as empty, but the number that is saved still
                // comes from getNonSeparatorText unchanged.
                if(TextUtils.isEmpty(phoneInput.getNonSeparatorText().replace(" ",""))){
                    showToast(R.string.toast_empty_child_phone);
                    return;
                }
                // Rejects a child number equal to the logged-in user's phone from UserSession.
                // This runs in both modes, before any result or update.
                if(phoneInput.getNonSeparatorText().equals(UserSession.getPhone())){
                    showToast(R.string.toast_telephone_error);
                    return;
                }

                if(getIntent().getBooleanExtra("EDIT_PHONE_ONLY",false)){
                    Intent intent = new Intent();
                    intent.putExtra("CHILD_PHONE",phoneInput.getNonSeparatorText());
                    setResult(40,intent);
                    finish();
                }else{
                    // An exact match with the stored telephone only shows the nothing-changed
                    // toast; no request is sent.
                    if(phoneInput.getNonSeparatorText().equals(student.telephone)){
                        showToast(R.string.toast_nothing_changed);
                    }else{
                        ((ChildPhonePresenter)mPresenter).updateTelephone(student.id,phoneInput.getNonSeparatorText());
                    }
                }
            }
        });
    }

    @Override
    public void onNameSaved() {
        Intent intent = new Intent();
        intent.putExtra("CHILD_PHONE",phoneInput.getNonSeparatorText());
        setResult(40,intent);
        finish();
    }
}
