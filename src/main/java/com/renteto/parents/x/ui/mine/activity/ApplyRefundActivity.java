/*
 * Refund application screen. start packs the order id, sub-order ids and order type into the
 * intent, and initData reads them back and asks RefundPresenter for refund details; the presenter
 * answers through showRefundDetails, showAddRefund or finishRefund. The user picks reasons in a
 * popup window, which fills a flow layout and the selectedReasons list. Submit sends the reasons,
 * the comment, the quoted amount and the sub-order ids. If the server refuses, a dialog offers to
 * phone customer service, and on API 23 and later that first goes through a CALL_PHONE permission
 * request.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.AddOrderRefundResponse;
import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.app.ui.mine.adapter.ApplyRefundAdapter;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.IntBox;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.mine.presenter.RefundPresenter;
import com.renteto.parents.x.ui.mine.view.RefundOrderView;
import com.renteto.parents.x.ui.mine.widget.ApplyRefundReasonWindow;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApplyRefundActivity extends BaseMvpStatusActivity implements RefundOrderView {
    @Bind(R.id.rlChooseReason) RelativeLayout rlChooseReason;
    @Bind(R.id.tvSubmit) TextView tvSubmit;
    @Bind(R.id.refundLesson) RecyclerView refundLesson;
    @Bind(R.id.reasonFlowLayout) FlowLayout reasonFlowLayout;
    @Bind(R.id.tvRefundAmount) TextView tvRefundAmount;
    @Bind(R.id.commentContentBox) EditText commentContentBox;
    /**
     * These three values are read from the intent in loadRefundInfo and reused by reloadData and
     * submit.
     */
    public String orderType;
    public String orderId;
    public List<String> subOrderIds;
    ApplyRefundAdapter refundAdapter;
    /**
     * Set only from the details response. loadRefundInfo turns tvSubmit off, and only
     * showRefundDetails turns it back on, after this amount has been set.
     */
    private String refundAmount;
    private ApplyRefundReasonWindow reasonWindow;
    private SimpleTipDialog contactServiceDialog;
    /**
     * Replaced as a whole each time the reason window reports a choice; an empty list blocks
     * submission.
     */
    private List<String> selectedReasons = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    /**
     * The extra keys here must match the ones read in loadRefundInfo. The list is cast to
     * Serializable, so a caller must pass a Serializable List implementation such as ArrayList, or
     * the cast throws ClassCastException.
     */
    public static void start(Activity activity, String orderID, List<String> subOrderIds, String orderType) {
        Intent intent = new Intent(activity, ApplyRefundActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("SUBORDERIDS", (Serializable) subOrderIds);
        intent.putExtra("ORDERTYPE", orderType);
        NavigatorProvider.navigator.startIntent(activity, intent);
    }

    @Override
    protected void initData() {
        loadRefundInfo();
    }

    private void loadRefundInfo() {
        ViewUtils.setEnabledWithAlpha(tvSubmit, false);
        orderType = getIntent().getStringExtra("ORDERTYPE");
        orderId = getIntent().getStringExtra("orderID");
        // An unchecked cast of the serialized extra back to the list that start stored.
        subOrderIds = (List<String>) getIntent().getSerializableExtra("SUBORDERIDS");
        refundLesson.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so the list does not scroll separately from its parent.
        refundLesson.setNestedScrollingEnabled(false);
        ((RefundPresenter) presenter).loadRefundDetails(UserSession.getParentId(), orderId, orderType, subOrderIds);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initToolbar() {
        setToolbarTitle("申请退班");
    }

    @Override
    protected void reloadData() {
        ((RefundPresenter) presenter).loadRefundDetails(UserSession.getParentId(), orderId, orderType, subOrderIds);
    }

    protected RefundPresenter providePresenter() {
        return new RefundPresenter();
    }

    @OnClick({R.id.rlChooseReason, R.id.tvSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rlChooseReason:
                // The window is created once, and its listener stays tied to this activity's flow
                // layout and list for every later opening.
                if (reasonWindow == null) {
                    reasonWindow = new ApplyRefundReasonWindow(this, new ApplyRefundReasonWindow.ReasonSelectListener() {
                        @Override
                        public void onReasonsSelected(List<String> reasons) {
                            // Previous choices are cleared from both the list and the flow layout
                            // before the new ones are added, so the two always hold the same
                            // reasons in the same order. For example, picking two reasons and then
                            // one leaves one chip and one entry.
                            selectedReasons.clear();
                            reasonFlowLayout.removeAllViews();
                            for (String reason : reasons) {
                                TextView reasonTextView = (TextView) View.inflate(getHostActivity(), R.layout.refund_reason_text, null);
                                reasonTextView.setText(reason);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // LayoutParams margins are in pixels, so these gaps do not scale
                                // with screen density.
                                layoutParams.leftMargin = 10;
                                layoutParams.bottomMargin = 5;
                                reasonTextView.setLayoutParams(layoutParams);
                                reasonFlowLayout.addView(reasonTextView);
                                selectedReasons.add(reason);
                            }
                        }
                    });
                }
                reasonWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvSubmit:
                // An empty selection stops here with a toast and sends no request.
                if (selectedReasons.isEmpty()) {
                    showToast("请选择退班原因");
                    return;
                }
                // The comment is trimmed, so an entry of only spaces is sent as an empty string.
                String comment = commentContentBox.getText().toString().trim();
                ((RefundPresenter) presenter).submitRefund(orderId, orderType, comment, refundAmount, selectedReasons, subOrderIds);
                break;
        }
    }

    @Override
    public void showRefundDetails(OrderRefundDetailsResponse.ResultBean resultBean) {
        // Switches the status layout to content and re-enables submit before filling in the amount
        // and the list.
        statusLayoutManager.showContent();
        ViewUtils.setEnabledWithAlpha(tvSubmit, true);
        refundAmount = resultBean.data.quit_amount;
        tvRefundAmount.setText(getString(R.string.mall_cost, resultBean.data.quit_amount));
        // The adapter is created on the first response and reused on reloads, where only its items
        // are replaced.
        if (refundAdapter == null) {
            refundAdapter = new ApplyRefundAdapter(getHostActivity(), resultBean.data.sub_order);
            refundLesson.setAdapter(refundAdapter);
        } else {
            refundAdapter.setItems(resultBean.data.sub_order);
        }
    }


    @Override
    public void showAddRefund(AddOrderRefundResponse.ResultBean resultBean) {
        // The status is compared with the string "1", so any other value, including null, leads to
        // the contact dialog. Putting the constant first avoids a NullPointerException when the
        // status is null.
        if ("1".equals(resultBean.status)) {
            // Posts IntBox(2) for subscribers before opening the success screen with the service
            // number.
            EventBus.post(new IntBox(2));
            ApplyRefundSuccessActivity.start(getHostActivity(), resultBean.service_number);
        } else {
            showContactServiceDialog();
        }
    }


    @Override
    public void finishRefund() {
        // Reached when the presenter ends the load without details, and shows the error layout
        // instead of content.
        statusLayoutManager.showError();
    }

    public void showContactServiceDialog() {
        // Built once and reused. Touching outside does not close it, so the user must press one of
        // the two buttons.
        if (contactServiceDialog == null) {
            contactServiceDialog = new SimpleTipDialog.Builder()
                    .setContext(getHostActivity())
                    .setMessage("抱歉，该课程无法退班，如有疑问可联系校方客服人员。")
                    .setTitle("提示")
                    .setCancelText("确定")
                    .setConfirmText("联系客服")
                    .setCanceledOnTouchOutside(false)
                    .setListener(new SimpleTipDialog.ButtonListener() {
                        @Override
                        public void onLeftClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            // The permission check runs before the dialog is dismissed. The call
                            // may start now, or later when the permission result arrives.
                            checkCallPermission();
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    }).build();
        }
        contactServiceDialog.show();
    }

    private void checkCallPermission() {
        // Runtime permissions exist only from API 23. On earlier versions the permission is
        // granted at install time, so the call goes straight through.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(getHostActivity(), Manifest.permission.CALL_PHONE);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 must match the case in onRequestPermissionsResult, which makes
                // the call once the user grants the permission.
                ActivityCompat.requestPermissions(getHostActivity(), new String[]{Manifest.permission.CALL_PHONE}, 100);
                return;
            } else {
                callCustomerService();
            }
        } else {
            callCustomerService();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // A denial or an empty result, such as a cancelled request, does nothing: there is
                // no call and no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callCustomerService();
                }
                break;
            default:
                // Other request codes are passed to the base implementation.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void callCustomerService() {
        Intent intent = new Intent();
        // ACTION_CALL dials immediately instead of opening the dialer, which is why CALL_PHONE is
        // requested first.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + HomeLayoutConfig.getBaseUrl()));
        startActivity(intent);
    }
}
