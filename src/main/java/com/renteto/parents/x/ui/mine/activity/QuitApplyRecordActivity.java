/*
 * Lists the parent's refund application records, filterable by status, with pull-to-refresh,
 * load-more and a cancel action on each record. RefundRecordPresenter fetches pages for
 * UserSession.getParentId() and the current statusFilter. It answers through showRefundRecords,
 * finishRefresh and showMessage. The toolbar's right text opens a status window; the chosen status
 * becomes the shared filter and triggers a fresh first page. Cancelling asks for confirmation
 * first; the presenter's applyRefund then runs, and showMessage reloads with the same filter.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.QuitApplyRecordAdapter;
import com.renteto.parents.x.ui.mine.presenter.RefundRecordPresenter;
import com.renteto.parents.x.ui.mine.view.RefundRecordView;
import com.renteto.parents.x.ui.mine.widget.ApplyRefundStatusWindow;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

/*
*   申请记录页面
 */
public class QuitApplyRecordActivity extends BaseMvpStatusActivity implements RefundRecordView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    private QuitApplyRecordAdapter adapter;
    /**
     * Status value sent with every fetch. It starts at 0 and changes only when a status is picked
     * in the window; for example, picking 2 makes every later refresh, load-more and reload ask
     * for status 2.
     */
    private int statusFilter = 0;
    private SimpleTipDialog cancelDialog;
    /**
     * Record the cancel dialog acts on; it is set just before the dialog is shown.
     */
    private String selectedRecordId;
    /**
     * Created on the first tap of the right text and reused for later taps.
     */
    private ApplyRefundStatusWindow statusWindow;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterWrapper();
    }

    public static void start(Activity from) {
        Intent intent = new Intent(from, QuitApplyRecordActivity.class);
        NavigatorProvider.navigator.start(from, intent);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setRightText(String right) {
        super.setRightText(right);
    }


    @Override
    protected void initData() {
        setEmptyImage(R.mipmap.icon_empty_order);
        setRightText("筛选");
        // Reads statusFilter at swipe time, so a later filter change takes effect without
        // registering the listener again.
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((RefundRecordPresenter) QuitApplyRecordActivity.this.presenter).refresh(UserSession.getParentId(),statusFilter);
            }
        });
        stl_load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((RefundRecordPresenter) QuitApplyRecordActivity.this.presenter).loadMore(UserSession.getParentId(),statusFilter);
            }
        });
        getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window keeps the listener it was built with, so every later selection still
                // writes statusFilter.
                if (statusWindow == null){
                    statusWindow = new ApplyRefundStatusWindow(getActivity(), new ApplyRefundStatusWindow.StatusSelectListener() {
                        @Override
                        public void onStatusSelected(int status) {
                            QuitApplyRecordActivity.this.statusFilter = status;
                            filterByStatus(status);
                        }
                    });
                }
                // rootView comes from the base class; the window is anchored to the bottom edge.
                statusWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            }
        });
        // The first load happens here with the initial filter 0. Unlike the apply list, this page
        // does not reload in onResume.
        filterByStatus(statusFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quit_apply_record;
    }

    @Override
    protected void initToolbar() {
        setToolbarTitle("申请记录");
    }

    @Override
    protected void reloadData() {
        filterByStatus(statusFilter);
    }

    protected RefundRecordPresenter createPresenterWrapper() {
        return new RefundRecordPresenter();
    }

    /**
     * Always asks for a first page for the given status; the results arrive through
     * showRefundRecords.
     */
    public void filterByStatus(int status) {
        ((RefundRecordPresenter) presenter).refresh(UserSession.getParentId(), status);
    }

    /**
     * Ends both spinners since this one callback closes either kind of request.
     */
    @Override
    public void finishRefresh() {
        stl_load_more.setLoadingMore(false);
        stl_load_more.setRefreshing(false);
    }

    /**
     * Switches the status layout to its empty state and sets the record-specific message.
     */
    @Override
    public void showEmpty() {
        statusLayout.showEmpty();
        setEmptyText(getString(R.string.toast_empty_refund_record));
    }

    @Override
    public void showLoading() {
        Snackbar.make(this.stl_load_more, R.string.toast_no_more_data, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        statusLayout.showError();
    }

    /**
     * Tapping a record opens its detail page; the record's action button opens the cancel
     * confirmation for that id.
     */
    private QuitApplyRecordAdapter.QuitApplyRecordListener adapterListener = new QuitApplyRecordAdapter.QuitApplyRecordListener() {
        @Override
        public void onRecordClick(String id) {
            ApplyRefundDetailActivity.start(getActivity(), id);
        }

        @Override
        public void onRecordAction(String id) {
            showCancelDialog(id);
        }
    };
    @Override
    public void showRefundRecords(List<OrderRefundRecordListResponse.ResultBean.DataBean> records, boolean isRefresh) {
        stl_load_more.setVisibility(View.VISIBLE);
        statusLayout.showContent();
        // The first call creates the adapter with these records whatever isRefresh is; no header
        // is added here, unlike the apply list.
        if (adapter == null) {
            adapter = new QuitApplyRecordAdapter(records, adapterListener);
            swipeTarget.setAdapter(adapter);
        } else {
            // Refresh replaces the rows and load-more appends them.
            if (isRefresh) {
                adapter.setItems(records);
            } else {
                adapter.addItems(records);
            }
        }
    }

    /**
     * After the presenter reports an outcome, the message is shown as a toast and the list is
     * fetched again with the current filter, so the record's new state appears.
     */
    @Override
    public void showMessage(String result) {
        showToast(result);
        filterByStatus(statusFilter);
    }

    /*
      * 取消申请弹框
     */
    private void showCancelDialog(String id) {
        // Stored before showing because the dialog is built once and its listener reads this field
        // at click time; a captured parameter would stay fixed at the first id.
        this.selectedRecordId = id;
        if (cancelDialog == null) {
            cancelDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivity())
                    .setMessage(getString(R.string.tip_cancel_apply_refund))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissAdapter() {
                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            // Dismisses first, then asks the presenter to act on the stored id;
                            // the outcome comes back through showMessage.
                            dialog.dismiss();
                            ((RefundRecordPresenter) QuitApplyRecordActivity.this.presenter).applyRefund(selectedRecordId);
                        }
                    }).build();
        }
        cancelDialog.show();
    }
}
