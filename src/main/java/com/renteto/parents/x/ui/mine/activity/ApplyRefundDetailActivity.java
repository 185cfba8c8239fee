/*
 * Shows the detail of one refund application, identified by a service number from the launching
 * Intent, and lets the user cancel it, resubmit it or phone support. initData and loadData both
 * ask RefundDetailsPresenter for the details, and the presenter answers through the
 * RefundDetailsView callbacks. showRefundDetails fills the text fields, lists course names, joins
 * the reasons and walks the process steps to set icons and choose which bottom buttons are
 * visible. It also stores orderId, subOrderIds and refundType, which the reSubmit button passes
 * on, so resubmitting relies on details having been shown first.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.IntBox;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.mine.presenter.RefundDetailsPresenter;
import com.renteto.parents.x.ui.mine.view.RefundDetailsView;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.List;

/**
 * 退款详情界面
 */
public class ApplyRefundDetailActivity extends BaseMvpStatusActivity implements RefundDetailsView{

    /**
     * These view fields are assigned by ApplyRefundDetailActivity$$ViewBinder in bind and set back
     * to null in unbind, so they are only usable between the two.
     */
    @Bind(R.id.orderNumber)
    TextView orderNumber;
    @Bind(R.id.refundMethod)
    TextView refundMethod;
    @Bind(R.id.refundReasonLayout)
    TextView refundReasonLayout;
    @Bind(R.id.specify)
    TextView specify;
    @Bind(R.id.tvApplyInstruction)
    TextView tvApplyInstruction;
    @Bind(R.id.ivApplyLine)
    ImageView ivApplyLine;
    @Bind(R.id.tvApplyDate)
    TextView tvApplyDate;
    @Bind(R.id.ivVerifyDate)
    ImageView ivVerifyDate;
    @Bind(R.id.ivVerifyLine)
    ImageView ivVerifyLine;
    @Bind(R.id.tvVerifyInstruction)
    TextView tvVerifyInstruction;
    @Bind(R.id.tvVerifyDate)
    TextView tvVerifyDate;
    @Bind(R.id.ivArriveDate)
    ImageView ivArriveDate;
    @Bind(R.id.tvArriveInstruction)
    TextView tvArriveInstruction;
    @Bind(R.id.tvArriveDate)
    TextView tvArriveDate;
    @Bind(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @Bind(R.id.callService)
    TextView callService;
    @Bind(R.id.reSubmit)
    TextView reSubmit;
    @Bind(R.id.refundMoney)
    TextView refundMoney;
    @Bind(R.id.courseNameLayout)
    LinearLayout courseNameLayout;
    @Bind(R.id.cancelApply)
    TextView cancelApply;
    @Bind(R.id.bottomLinearLayout)
    LinearLayout bottomLinearLayout;
    @Bind(R.id.lastLayout)
    LinearLayout lastLayout;

    /**
     * Built on the first cancel tap and reused afterwards; its confirm listener reads
     * cancelServiceNumber when clicked rather than capturing a value.
     */
    private SimpleTipDialog cancelDialog;
    private String cancelServiceNumber;
    /**
     * Read from the launch Intent in initData and reused by loadData and the cancel button.
     */
    private String serviceNumber;
    /**
     * refundType, orderId and subOrderIds stay null until showRefundDetails runs; only the
     * reSubmit branch of onViewClick reads them.
     */
    private String refundType;
    private String orderId;
    private List<String> subOrderIds;


    /**启动当前Activity的方法*/
    public static void start(Activity activity, String serviceNumber) {
        // The "service_number" key must match the one read in initData; ApplyRefundSuccessActivity
        // also opens this screen through this method.
        Intent intent = new Intent(activity, ApplyRefundDetailActivity.class);
        intent.putExtra("service_number", serviceNumber);
        NavigatorProvider.navigator.navigateTo(activity, intent);
    }

    /**初始化数据*/
    @Override
    protected void initData() {
        // Stored before the first request so loadData can repeat the same request later.
        serviceNumber = getIntent().getStringExtra("service_number");
        ((RefundDetailsPresenter) presenter).loadRefundDetails(serviceNumber);
    }

    /**覆写返回的Layout的id*/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    /**设置标题*/
    @Override
    protected void initTitle() {
        setTitle("退班详情");
    }

    /**加载数据*/
    @Override
    protected void loadData() {
        ((RefundDetailsPresenter) presenter).loadRefundDetails(serviceNumber);
    }

    /**按钮的功能实现*/
    @OnClick({R.id.callService, R.id.reSubmit, R.id.cancelApply})
    public void onViewClick(View view) {
        // All three clickable views share this handler; any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.callService:
                callService();
                break;
            // Forwards the values captured by showRefundDetails; if no details have arrived yet,
            // all three are still null.
            case R.id.reSubmit:
                //重新提交
                ApplyRefundActivity.start(getActivityContext(),orderId,subOrderIds,refundType);
                break;
            case R.id.cancelApply:
                // The field serviceNumber is passed, so cancelling always targets the application
                // shown on this screen.
                showCancelDialog(serviceNumber);
                break;
        }
    }

    /**显示取消退款申请界面*/
    private void showCancelDialog(String serviceNumber) {
        // Kept on the activity because the dialog and its listener are created only once and must
        // still see the latest number.
        this.cancelServiceNumber = serviceNumber;
        // Built lazily; later taps show the same dialog instead of creating new ones.
        if (null == cancelDialog) {
            cancelDialog = new
                    SimpleTipDialog.Builder()
                    .setContext(getActivityContext())
                    .setMessage(getString(R.string.tip_cancel_apply_refund))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissAdapter() {

                        // Confirming dismisses the dialog first and then asks the presenter,
                        // through applyRefund, to act on cancelServiceNumber.
                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            dialog.dismiss();
                            ((RefundDetailsPresenter) presenter).applyRefund(cancelServiceNumber);
                        }

                    }).build();
        }
        cancelDialog.show();
    }

    /**展示退款详情*/
    @Override
    public void showRefundDetails(RefundDetailsResponse.ResultBean data) {
         // Switches the status view to its content state before the fields are filled.
         statusView.showContent();
         // mall_cost is a format string that receives real_amount as its argument.
         refundMoney.setText(getString(R.string.mall_cost,data.real_amount));
         orderNumber.setText(data.service_number);
         refundMethod.setText(data.refund_method);
         specify.setText(data.specify);

        //获取后台传来的参数
        List<String> goodsName=data.goods_name;
        List reasons=data.quit_reason;
        // Stored here so a later reSubmit tap can pass them to ApplyRefundActivity.
        refundType=data.type;
        orderId = data.order_id;
        subOrderIds = data.sub_order_id;

        //申请退班名称
        for (int i = 0; i < goodsName.size(); i++) {
            // One TextView per course name, 13sp, added in list order; every row after the first
            // gets a top margin of 20 pixels, so three names get margins 0, 20 and 20.
            TextView textView=new TextView(getActivityContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setTextColor(Color.parseColor("#333333"));
            if (i!=0){
                params.topMargin=20;
            }
            textView.setLayoutParams(params);
            textView.setText(goodsName.get(i));
            // Rows are appended after any children courseNameLayout already has.
            courseNameLayout.addView(textView);
        }


        //申请原因
        StringBuffer accept=new StringBuffer();
        // Each reason is followed by "; ", so ["a", "b"] becomes "a; b; " including the trailing
        // separator, and an empty list gives an empty string; the raw List requires the cast to
        // String.
        for (int i = 0; i < reasons.size(); i++) {
            accept.append((String) reasons.get(i)+"; ");
        }
        refundReasonLayout.setText(accept.toString());

        //详情
        List<RefundDetailsResponse.ResultBean.RefundProcessBean> refund_process = data.refund_process;
        // Steps are handled by index: 0 fills the apply row, 1 the verify row and 2 the arrive
        // row, and later entries are ignored. Each index overwrites what the previous one set, so
        // the last step present decides the final icons and buttons.
        for (int i = 0; i < refund_process.size(); i++) {
            RefundDetailsResponse.ResultBean.RefundProcessBean procedureBean=refund_process.get(i);
            // If only this first step exists, the first connector shows a half icon and the bottom
            // area offers only the cancel button.
            if (i==0){
                tvApplyInstruction.setText(procedureBean.type_name);
                tvApplyDate.setText(procedureBean.created);
                ivApplyLine.setImageResource(R.mipmap.withdraw_half_icon);
                bottomLayout.setVisibility(View.VISIBLE);
                cancelApply.setVisibility(View.VISIBLE);
                bottomLinearLayout.setVisibility(View.GONE);
            }else if (i==1){
                // A second step completes the first connector and fills the verify row; its type
                // code picks the icon and bottom buttons, and a code other than the three listed
                // leaves the buttons as step 0 set them.
                tvVerifyInstruction.setText(procedureBean.type_name);
                tvVerifyDate.setText(procedureBean.created);
                ivApplyLine.setImageResource(R.mipmap.withdraw_all_icon);
                switch (procedureBean.type){
                    // Code "7": error icon and grey connector, with cancel hidden and
                    // bottomLinearLayout shown in its place.
                    case "7" :
                        ivVerifyDate.setImageResource(R.mipmap.with_draw_err);
                        ivVerifyLine.setImageResource(R.mipmap.withdraw_all_gray_icon);
                        bottomLayout.setVisibility(View.VISIBLE);
                        cancelApply.setVisibility(View.GONE);
                        bottomLinearLayout.setVisibility(View.VISIBLE);
                        break;
                    // Code "8": success icon and half connector, and the whole bottom area is
                    // hidden.
                    case "8" :
                        ivVerifyDate.setImageResource(R.mipmap.draw_with_success);
                        ivVerifyLine.setImageResource(R.mipmap.withdraw_half_icon);
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    // Code "11": success icon, with the connector and last row hidden so the
                    // process ends at the verify row; bottomLinearLayout replaces the cancel
                    // button.
                    case "11" :
                        ivVerifyDate.setImageResource(R.mipmap.draw_with_success);
                        ivVerifyLine.setVisibility(View.GONE);
                        lastLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        cancelApply.setVisibility(View.GONE);
                        bottomLinearLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }else if(i==2){
                // A third step shows again the connector and last row that code "11" may have
                // hidden, and completes the second connector.
                ivVerifyLine.setVisibility(View.VISIBLE);
                lastLayout.setVisibility(View.VISIBLE);
                tvArriveInstruction.setText(procedureBean.type_name);
                tvArriveDate.setText(procedureBean.created);
                ivVerifyLine.setImageResource(R.mipmap.withdraw_all_icon);
                // "9" gives a success icon and no bottom area; "10" gives an error icon with
                // bottomLinearLayout instead of cancel; any other code keeps the buttons step 1
                // chose.
                switch (procedureBean.type){
                    case "9" :
                        ivArriveDate.setImageResource(R.mipmap.draw_with_success);
                        bottomLayout.setVisibility(View.GONE);
                        break;
                    case "10" :
                        ivArriveDate.setImageResource(R.mipmap.with_draw_err);
                        bottomLayout.setVisibility(View.VISIBLE);
                        cancelApply.setVisibility(View.GONE);
                        bottomLinearLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    @Override
    public void showEmpty() {
        // When the presenter reports nothing to show, an IntBox is posted on EventBus for
        // subscribers elsewhere before this screen closes.
        EventBus.post(new IntBox(1));
        finish();
    }

    /**
     * Always switches the status view to its error state, whether or not content was shown before.
     */
    @Override
    public void finishRefresh() {
        statusView.showError();
    }

    @Override
    protected BasePresenter getPresenterWrapper() {
        // The base class gets its presenter here; createPresenter supplies the concrete
        // RefundDetailsPresenter that the casts in this class expect.
        return createPresenter();
    }

    /**创建Presenter*/
    protected RefundDetailsPresenter createPresenter() {
        return new RefundDetailsPresenter();
    }

    /**以下代码与打电话有关*/

    /**打电话*/
    private void callService() {
        // CALL_PHONE is checked at runtime only from API 23; on older versions the install-time
        // grant applies, so dialing goes ahead directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivityContext(),
                    Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is the value onRequestPermissionsResult matches; in this case
                // the call is placed only from that callback after a grant.
                ActivityCompat.requestPermissions(getActivityContext(),
                        new String[]{Manifest.permission.CALL_PHONE}, 100);
            } else {
                dialPhone();
            }
        } else {
            dialPhone();
        }
    }

    /**权限请求结果，授权后拨打电话*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100: {
                // An empty grantResults or a denial leaves the call unmade, with no message to the
                // user.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialPhone();
                }
                break;
            }
            // Any other request code is handed to the base class.
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }

    /**拨打电话的逻辑*/
    private void dialPhone() {
        Intent intent = new Intent();
        // ACTION_CALL places the call at once instead of opening the dialer, which is why
        // CALL_PHONE is required first.
        intent.setAction("android.intent.action.CALL");
        // The number is whatever HomeLayoutConfig.getBaseUrl returns, prefixed with the tel:
        // scheme.
        intent.setData(Uri.parse("tel:" + HomeLayoutConfig.getBaseUrl()));
        startActivity(intent);
    }
}
