/*
 * Lets the user enter a child's school name, either returning just the text or updating an
 * existing child. With VALUE_ONLY set, the text goes back as CHILD_SCHOOL with result 38.
 * Otherwise the Student from CHILD supplies student_school_name as the start value, and a changed
 * name goes to SchoolPresenter.updateSchoolName. The onRelationSaved callback then returns
 * CHILD_SCHOOL with result 38; both starters use request code 37.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.IntentBuilder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.view.ChildRelationView;
import com.renteto.parents.x.student.presenter.SchoolPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class EditChildSchoolActivity extends BaseMvpActivity implements ChildRelationView {

    /**
     * A plain EditText, so values come from getText().toString() with no separator handling.
     */
    EditText schoolInput;

    /**
     * Only loaded when VALUE_ONLY is false; value-only saves never read it.
     */
    private StudentsResponse.Student student;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * If valueOnly is false, no CHILD extra is sent, so initViews reports an error and finishes.
     */
    public static void startEditSchool(Activity activity,boolean valueOnly){
        Intent intent = new Intent(activity,EditChildSchoolActivity.class);
        intent.putExtra("VALUE_ONLY",valueOnly);
        activity.startActivityForResult(intent,37);
    }

    public static void startEditChild(Activity activity,StudentsResponse.Student child){
        Intent intent = new Intent(activity,EditChildSchoolActivity.class);
        new IntentBuilder()
                .put("CHILD",child)
                .applyTo(intent);
        activity.startActivityForResult(intent,37);
    }

    protected SchoolPresenter newPresenter() {
        return new SchoolPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_childschool;
    }

    @Override
    protected void initViews(){
        schoolInput = findViewById(R.id.childSchool);
        if(!getIntent().getBooleanExtra("VALUE_ONLY",false)){
            // Edit-child mode requires the CHILD parcel; when it is absent the screen ends before
            // the save listener exists.
            student = getIntent().getParcelableExtra("CHILD");
            if(student == null){
                showToast(R.string.toast_error_child);
                finish();
                return;
            }
            schoolInput.setText(student.student_school_name);
        }
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are stripped only for this test, so "   " is refused while a name with
                // inner spaces is saved as typed.
                if(TextUtils.isEmpty(schoolInput.getText().toString().replace(" ",""))){
                    showToast(R.string.toast_empty_child_school);
                    return;
                }

                if(getIntent().getBooleanExtra("VALUE_ONLY",false)){
                    Intent intent = new Intent();
                    intent.putExtra("CHILD_SCHOOL",schoolInput.getText().toString());
                    setResult(38,intent);
                    finish();
                }else{
                    // Case-sensitive comparison with the stored school name; an identical value
                    // skips the presenter call.
                    if(schoolInput.getText().toString().equals(student.student_school_name)){
                        showToast(R.string.toast_nothing_changed);
                    }else{
                        ((SchoolPresenter)mPresenter).updateSchoolName(student.id,schoolInput.getText().toString());
                    }
                }
            }
        });
    }

    @Override
    public void onRelationSaved() {
        Intent intent = new Intent();
        intent.putExtra("CHILD_SCHOOL",schoolInput.getText().toString());
        setResult(38,intent);
        finish();
    }
}
