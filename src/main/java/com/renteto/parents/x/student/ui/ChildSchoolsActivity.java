/*
 * Lists schools from ChildSchoolPresenter and lets the user pick one, in one of two modes chosen
 * by the VALUE_ONLY extra. In value-only mode the clicked school's name and id go straight back to
 * the caller with result code 38. Otherwise the pick is sent to the presenter as an update of the
 * child passed in the CHILD extra, and showSchoolsEmpty later returns the same extras. The add
 * button opens EditChildSchoolActivity, and onActivityResult relays any reply carrying request
 * code 37 and result code 38 to this screen's caller.
 */
package com.renteto.parents.x.student.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.util.ExtrasBuilder;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.adapter.SchoolAdapter;
import com.renteto.parents.x.student.view.ChildSchoolView;
import com.renteto.parents.x.student.presenter.ChildSchoolPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

public class ChildSchoolsActivity extends BaseMvpStatusActivity implements ChildSchoolView {
    ListView schoolListView;
    private SchoolAdapter adapter;
    /**
     * Last clicked school; showSchoolsEmpty reads it again to build the result.
     */
    private ChildSchoolsResponse.Result.School selectedSchool;
    /**
     * Child whose school is being changed; it stays null in value-only mode, where no child is
     * needed.
     */
    private StudentsResponse.Student child;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Opens the picker without a child, so a clicked school is returned rather than saved; request
     * code 37 is the one EditChildActivity and this class's onActivityResult handle.
     */
    public static void startWithValueOnly(Activity activity, boolean valueOnly) {
        Intent intent = new Intent(activity, ChildSchoolsActivity.class);
        intent.putExtra("VALUE_ONLY", valueOnly);
        activity.startActivityForResult(intent, 37);
    }

    /**
     * Opens the picker for an existing child, whose current school lets a repeat choice be caught
     * before any update.
     */
    public static void startWithChild(Activity activity, StudentsResponse.Student child) {
        Intent intent = new Intent(activity, ChildSchoolsActivity.class);
        new ExtrasBuilder().put("CHILD", child).applyTo(intent);
        activity.startActivityForResult(intent, 37);
    }

    @Override
    protected void initTitleBar() {
        setTitleText("选择生源校");
        getTitleRightImage().setVisibility(View.VISIBLE);
        getTitleRightImage().setImageResource(R.mipmap.ic_add_red);
    }

    @Override
    protected void loadData() {
        showLoading();
        ((ChildSchoolPresenter) presenter).loadSchools();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_child_schools;
    }

    protected ChildSchoolPresenter createPresenter() {
        return new ChildSchoolPresenter();
    }

    @Override
    protected void initViews() {
        initTitleBar();
        schoolListView = findViewById(R.id.swipe_target);
        // Only the non-value-only mode needs a child; if it is missing, a toast is shown and the
        // screen is closed.
        if (!getIntent().getBooleanExtra("VALUE_ONLY", false)) {
            child = getIntent().getParcelableExtra("CHILD");
            if (child == null) {
                showToast(R.string.toast_error_child);
                finish();
            }
        }
        addSubscription(RxView.clicks(titleBar.getRightImageButton())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The add button follows the same mode: it asks for a bare school for the
                        // value-only caller, or a school tied to this child.
                        if (getIntent().getBooleanExtra("VALUE_ONLY", false)) {
                            EditChildSchoolActivity.startEditSchool(getActivity(), true);
                        } else {
                            EditChildSchoolActivity.startEditChild(getActivity(), child);
                        }
                    }
                }));
        addSubscription(RxAdapterView.itemClickEvents(schoolListView)
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent adapterViewItemClickEvent) {
                        // The click position indexes the adapter that showSchools set up.
                        selectedSchool = (ChildSchoolsResponse.Result.School) adapter.getItem(adapterViewItemClickEvent.position());
                        if (getIntent().getBooleanExtra("VALUE_ONLY", false)) {
                            Intent intent = new Intent();
                            intent.putExtra("CHILD_SCHOOL", selectedSchool.name);
                            intent.putExtra("CHILD_SCHOOL_ID", selectedSchool.id);
                            setResult(38, intent);
                            finish();
                        } else {
                            try {
                                // Picking the school the child already has, matched by name or by
                                // id, only shows a toast. If the clicked school's name is null, or
                                // its name differs and its id is null, the comparison throws; the
                                // exception is ignored and the update goes ahead.
                                if (selectedSchool.name.equals(child.student_school_name)
                                        || selectedSchool.id.equals(child.student_school_id)) {
                                    showToast(R.string.toast_nothing_changed);
                                    return;
                                }
                            } catch (Exception ignore) {
                            }
                            ((ChildSchoolPresenter) presenter).updateSchool(child.id, selectedSchool.id, selectedSchool.name);
                        }
                    }
                }));

        ((ChildSchoolPresenter) presenter).loadSchools();
    }

    @Override
    public void showRetry() {
    }

    /**
     * The presenter hides retry for an empty list and calls showEmpty for a failed request, so
     * hiding retry shows the empty state and showEmpty the error state; showRetry does nothing.
     */
    @Override
    public void hideRetry() {
        statusHelper.showEmpty();
    }

    @Override
    public void showEmpty() {
        statusHelper.showError();
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showSchools(List<ChildSchoolsResponse.Result.School> schools) {
        // Switches the status helper to content and reuses the adapter after the first load, so
        // later loads replace its items in place rather than resetting the list.
        statusHelper.showContent();
        schoolListView.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new SchoolAdapter(schools);
            schoolListView.setAdapter(adapter);
        } else {
            adapter.setItems(schools);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply with request code 37 and result code 38 carries a school chosen on a screen this
        // one launched. Its name and id are passed on unchanged with the same result code and this
        // screen closes, so the caller gets the same extras either way.
        switch (requestCode) {
            case 37:
                if (resultCode == 38 && data != null) {
                    String schoolName = data.getStringExtra("CHILD_SCHOOL");
                    String schoolId = data.getStringExtra("CHILD_SCHOOL_ID");
                    Intent intent = new Intent();
                    intent.putExtra("CHILD_SCHOOL", schoolName);
                    intent.putExtra("CHILD_SCHOOL_ID", schoolId);
                    setResult(38, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void showSchoolsEmpty() {
        // Closes with the clicked school as the result only if a row was clicked; with none, the
        // call does nothing.
        if (selectedSchool != null) {
            Intent intent = new Intent();
            intent.putExtra("CHILD_SCHOOL", selectedSchool.name);
            intent.putExtra("CHILD_SCHOOL_ID", selectedSchool.id);
            setResult(38, intent);
            finish();
        }
    }
}
