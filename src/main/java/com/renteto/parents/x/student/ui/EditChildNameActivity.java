/*
 * Lets the user enter a child's name in one of two modes, chosen by the launching intent.
 * startEditName sets EDIT_NAME_ONLY, so the field starts blank and the typed name goes straight
 * back as the CHILD_NAME extra with result code 8. startEditChild passes a Student under CHILD;
 * its name is prefilled and, if changed, sent through ChildNamePresenter.updateName. In that mode
 * the result is set only when the onPhoneSaved callback arrives, and it again returns CHILD_NAME
 * with result 8.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.IntentBuilder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.view.ChildPhoneView;
import com.renteto.parents.x.student.presenter.ChildNamePresenter;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class EditChildNameActivity extends BaseMvpActivity implements ChildPhoneView {

    /**
     * Bound in initViews and read both on save and in onPhoneSaved, so the result carries whatever
     * text the field holds at callback time.
     */
    XEditText nameInput;

    /**
     * Filled only in edit-child mode; it stays null in name-only mode, where the save path never
     * reads it.
     */
    private StudentsResponse.Student student;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * Uses request code 7, the same as startEditChild. If nameOnly is false, no CHILD extra is
     * sent, so initViews finds no student and closes with an error toast.
     */
    public static void startEditName(Activity activity,boolean nameOnly){
        Intent intent = new Intent(activity,EditChildNameActivity.class);
        intent.putExtra("EDIT_NAME_ONLY",nameOnly);
        activity.startActivityForResult(intent,7);
    }

    public static void startEditChild(Activity activity,StudentsResponse.Student child){
        Intent intent = new Intent(activity,EditChildNameActivity.class);
        new IntentBuilder()
                .put("CHILD",child)
                .applyTo(intent);
        activity.startActivityForResult(intent,7);
    }

    protected ChildNamePresenter newPresenter() {
        return new ChildNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_childname;
    }

    @Override
    protected void initViews(){
        nameInput = findViewById(R.id.childName);
        // A missing CHILD extra ends the screen here, before the save listener is attached.
        if(!getIntent().getBooleanExtra("EDIT_NAME_ONLY",false)){
            student = getIntent().getParcelableExtra("CHILD");
            if(student == null){
                showToast(R.string.toast_error_child);
                finish();
                return;
            }
            String s = student.name ==null?"":student.name;
            // at least 10 characters, or the current name's length if it is longer
            int max = 10;
            // For example, a 12-character name raises the limit to 12 so the filter does not cut
            // it, while a 4-character name keeps the limit at 10.
            if(s.length()>max){
                max = s.length();
            }
            nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
            nameInput.setText(s);
        }
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are removed only for this check, so a name of just spaces is rejected
                // while inner spaces are kept in the saved value.
                if(TextUtils.isEmpty(nameInput.getNonSeparatorText().replace(" ",""))){
                    showToast(R.string.toast_empty_child_name);
                    return;
                }

                if(getIntent().getBooleanExtra("EDIT_NAME_ONLY",false)){
                    Intent intent = new Intent();
                    intent.putExtra("CHILD_NAME",nameInput.getNonSeparatorText());
                    setResult(8,intent);
                    finish();
                }else{
                    // Exact, case-sensitive match against the original name; an unchanged name
                    // shows a toast and makes no update call.
                    if(nameInput.getNonSeparatorText().equals(student.name)){
                        showToast(R.string.toast_nothing_changed);
                    }else{
                        ((ChildNamePresenter)mPresenter).updateName(student.id,nameInput.getNonSeparatorText());
                    }
                }
            }
        });
    }

    @Override
    public void onPhoneSaved() {
        Intent intent = new Intent();
        intent.putExtra("CHILD_NAME",nameInput.getNonSeparatorText());
        setResult(8,intent);
        finish();
    }
}
