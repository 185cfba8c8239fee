/*
 * Lists refund entries for the current parent, with pull-to-refresh and load-more, and routes each
 * row's actions. OrderRefundListPresenter fetches pages for UserSession.getParentId() and calls
 * back into the RefundListView methods here. showRefunds builds the adapter on the first page,
 * then replaces or appends rows. onResume reloads on every return, so the list reflects anything
 * submitted in ApplyRefundActivity. Rows that cannot be withdrawn open a dialog whose confirm
 * button checks the call permission before dialing.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.app.ui.mine.adapter.QuitApplyAdapter;
import com.renteto.parents.x.ui.mine.presenter.OrderRefundListPresenter;
import com.renteto.parents.x.ui.mine.view.RefundListView;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

/*
*   退班申请 页面
 */
public class QuitApplyActivity extends BaseMvpStatusActivity implements RefundListView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    /**
     * Null until the first showRefunds call; whether it exists decides if a page builds the list
     * or updates it.
     */
    private QuitApplyAdapter adapter;
    /**
     * Built on the first showCallDialog call and reused afterwards.
     */
    private SimpleTipDialog cancelDialog;
    @Override
    protected BasePresenter createPresenter() {
        return createPresenterWrapper();
    }

    public static void start(Activity from) {
        Intent intent = new Intent(from, QuitApplyActivity.class);
        // Starts through the shared navigator rather than calling startActivity directly.
        NavigatorProvider.navigator.start(from, intent);
    }

    @Override
    protected void initData() {
        setEmptyImage(R.mipmap.icon_empty_order);
        // Both swipe listeners use the same arguments as loadData; they differ only in calling
        // refresh or loadMore.
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((OrderRefundListPresenter) presenter).refresh(UserSession.getParentId(),5);
            }
        });
        stl_load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((OrderRefundListPresenter) presenter).loadMore(UserSession.getParentId(),5);
            }
        });
    }

    /**
     * Asks for a fresh first page, whose results come back through showRefunds and finishRefresh.
     * Called from onResume and reloadData.
     */
    public void loadData(){
        ((OrderRefundListPresenter) presenter).refresh(UserSession.getParentId(), 5);
    }

    @Override
    public void showRefunds(List<OrderRefundListResponse.ResultBean.DataBean> refunds, boolean isRefresh) {
        stl_load_more.setVisibility(View.VISIBLE);
        statusLayout.showContent();
        // On the first page the header is inflated and attached before setAdapter, the order older
        // ListView versions need for headers. Later pages never add it again, so the header
        // appears once. The adapter starts with these items whatever isRefresh is.
        if (adapter == null){
            View view = View.inflate(getActivity(), R.layout.refund_apply_head, null);
            adapter = new QuitApplyAdapter(refunds, adapterListener);
            swipeTarget.addHeaderView(view);
            swipeTarget.setAdapter(adapter);
        }else {
            // Refresh replaces the rows and load-more appends them; for example, rows A, B plus a
            // page with C gives A, B, C.
            if (isRefresh){
                adapter.setItems(refunds);
            }else {
                adapter.addItems(refunds);
            }
        }
    }

    @Override
    public void finishRefresh() {
        // Clears both spinners because this one callback ends either a refresh or a load-more.
        this.stl_load_more.setLoadingMore(false);
        stl_load_more.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        statusLayout.showEmpty();
        setEmptyText(getString(R.string.toast_empty_refund_apply));
    }

    @Override
    public void hideLoading() {
        Snackbar.make(this.stl_load_more, R.string.toast_no_more_data, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {
        statusLayout.showError();
    }


    @Override
    protected void onResume() {
        // Reloading here means the list is fetched on first show and again on every return from
        // another page.
        super.onResume();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quit_apply;
    }

    @Override
    protected void initToolbar() {
        setToolbarTitle("退班申请");
    }


    @Override
    protected void reloadData() {
        loadData();
    }

    protected OrderRefundListPresenter createPresenterWrapper() {
        return new OrderRefundListPresenter();
    }

    /**
     * The field initialiser runs at construction, before any list exists, so showRefunds can pass
     * it to the adapter on the first page.
     */
    private QuitApplyAdapter.QuitApplyListener adapterListener = new QuitApplyAdapter.QuitApplyListener() {
        @Override
        public void onSubmitApply(String orderId, List<String> subOrderIds,String type) {
            // Passes the row's order, sub-orders and type straight to the application page;
            // onResume refreshes the list when the user comes back.
            ApplyRefundActivity.start(getActivity(),orderId,subOrderIds,type);
        }

        @Override
        public void onDismiss() {
            showCallDialog();
        }
    };

	/*
    *   显示联系客服
    */
    public void showCallDialog() {
        if (cancelDialog == null) {
            // The right button checks the permission before dismissing; the left button only
            // dismisses.
            cancelDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivity())
                    .setMessage("抱歉，该课程无法退班，如有疑问可联系校方客服人员。")
                    .setTitle("提示")
                    .setCancelText("取消")
                    .setConfirmText("联系客服")
                    .setCanceledOnTouchOutside(false)
                    .setListener(new SimpleTipDialog.ButtonListener() {
                        @Override
                        public void onLeftClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            checkCallPermission();
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    }).build();
        }
        cancelDialog.show();
    }

    private void checkCallPermission() {
        // Below Android 6.0 the permission is granted at install, so the call goes ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 ties this request to the matching case in
                // onRequestPermissionsResult; the call then waits for the user's answer.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE},
                        100);
            } else {
                callService();
            }
        } else {
            callService();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Only the first result is checked because just one permission was requested. A
                // denial, or an empty result when the request is cancelled, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callService();
                }
                return;
            default:
                // Other request codes are handed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * ACTION_CALL dials at once without showing a dialer screen, which is why CALL_PHONE is
     * checked before this runs.
     */
    private void callService() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + HomeLayoutConfig.getBaseUrl()));
        startActivity(intent);
    }
}
