/*
 * Connects a ChildSchoolPresenter to the status-activity base and implements ChildSchoolView.
 * Every view callback, including showSchools and showSchoolsEmpty, has an empty body, so school
 * results that reach this screen are not shown. It returns 0 as its layout id and turns status
 * handling off in initViews.
 */
package com.renteto.parents.x.student.ui;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.student.view.ChildSchoolView;
import com.renteto.parents.x.student.presenter.ChildSchoolPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

public class SearchSchoolActivity extends BaseMvpStatusActivity implements ChildSchoolView {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        // With status handling off, the empty showRetry, hideRetry, showEmpty and hideEmpty
        // callbacks have no status layout to change.
        setStatusEnabled(false);
    }

    @Override
    protected void refreshData() {

    }

    protected ChildSchoolPresenter newPresenter() {
        return new ChildSchoolPresenter();
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showSchools(List<ChildSchoolsResponse.Result.School> list) {

    }

    @Override
    public void showSchoolsEmpty() {

    }
}
