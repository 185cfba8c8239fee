/*
 * Menu screen titled "退班" with two rows, one to apply to quit a class and one to view past quit
 * applications. The rows' clicks reach onViewClick through the @OnClick binding, which opens the
 * matching screen. The screen keeps no data and uses an EmptyPresenter.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.EmptyPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

public class CustomerServiceActivity extends BaseMvpStatusActivity {
    @Bind(R.id.quitApply)
    RelativeLayout quitApply;
    @Bind(R.id.quitRecord)
    RelativeLayout quitRecord;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initToolbarTitle() {
        setToolbarTitle("退班");
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.quitApply, R.id.quitRecord})
    public void onViewClick(View view) {
        // Dispatches on the clicked view's id; an id not listed here falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.quitApply:
                QuitApplyActivity.start(getContext());
                break;
            case R.id.quitRecord:
                QuitApplyRecordActivity.start(getContext());
                break;
        }
    }

    protected EmptyPresenter newPresenter() {
        return new EmptyPresenter();
    }
}
