/*
 * Edits a child's guardian name in one of two modes, set by the EDIT_GUARDIAN_NAME_ONLY extra. In
 * name-only mode the typed name goes back to the caller with result code 48 and nothing is saved.
 * Otherwise the child from the CHILD extra is prefilled, and a changed name is sent through
 * ContacterPresenter, whose onGuardianSaved callback returns the same extra and result code. Both
 * launchers use request code 41, which EditChildActivity matches with result 48.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.util.ExtrasBuilder;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.view.ChildGuardianView;
import com.renteto.parents.x.student.presenter.ContacterPresenter;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class EditChildGuardianActivity extends BaseMvpActivity implements ChildGuardianView {
    XEditText guardianInput;

    private StudentsResponse.Student child;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    public static void startNameOnly(Activity activity, boolean nameOnly) {
        Intent intent = new Intent(activity, EditChildGuardianActivity.class);
        intent.putExtra("EDIT_GUARDIAN_NAME_ONLY", nameOnly);
        activity.startActivityForResult(intent, 41);
    }

    public static void startWithChild(Activity activity, StudentsResponse.Student child) {
        Intent intent = new Intent(activity, EditChildGuardianActivity.class);
        new ExtrasBuilder().put("CHILD", child).applyTo(intent);
        activity.startActivityForResult(intent, 41);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_guardian;
    }

    @Override
    protected void initViews() {
        guardianInput = findViewById(R.id.childGuardian);
        if (!getIntent().getBooleanExtra("EDIT_GUARDIAN_NAME_ONLY", false)) {
            child = getIntent().getParcelableExtra("CHILD");
            if (child == null) {
                showToast(R.string.toast_error_child);
                finish();
                return;
            }
            // A null guardian becomes empty text. The length limit is 10 or the current name's
            // length, whichever is larger, so a 14-character name keeps all 14 while a 6-character
            // one may grow to 10.
            String name = child.contacter == null ? "" : child.contacter;
            int length = name.length() > 10 ? name.length() : 10;
            guardianInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            guardianInput.setText(name);
        }
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input made only of spaces counts as empty; the text without separators is what
                // is compared, returned and saved.
                if (TextUtils.isEmpty(guardianInput.getNonSeparatorText().replace(" ", ""))) {
                    showToast(R.string.toast_empty_child_guardian);
                } else {
                    if (getIntent().getBooleanExtra("EDIT_GUARDIAN_NAME_ONLY", false)) {
                        Intent intent = new Intent();
                        intent.putExtra("CHILD_GUARDIAN_NAME", guardianInput.getNonSeparatorText());
                        setResult(48, intent);
                        finish();
                    } else if (guardianInput.getNonSeparatorText().equals(child.contacter)) {
                        showToast(R.string.toast_nothing_changed);
                    } else {
                        ((ContacterPresenter) presenter).updateContacter(child.id, guardianInput.getNonSeparatorText());
                    }
                }
            }
        });
    }

    protected ContacterPresenter createPresenter() {
        return new ContacterPresenter();
    }

    @Override
    public void onGuardianSaved() {
        // The result reads the input field again rather than the value that was sent, so the
        // caller gets whatever the field holds at this moment.
        Intent intent = new Intent();
        intent.putExtra("CHILD_GUARDIAN_NAME", guardianInput.getNonSeparatorText());
        setResult(48, intent);
        finish();
    }
}
