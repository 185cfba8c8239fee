/*
 * Shows an order awaiting payment and lets the user choose Alipay, WeChat or a zero-amount
 * payment. It starts the payment through PayOrderPresenter and then opens a result page. The order
 * comes either as an AddOrderResponse extra, which is rendered at once, or as an id that loadData
 * hands to the presenter. showAddOrderResult fills the views, picks zero or normal mode and starts
 * a countdown to the payment deadline. The pay button acts on payType, which is set by row clicks
 * or by zero mode. The flags paying, pendingPayCheck, countDownFinished and isActive are shared by
 * onResume, the countdown listener and showPaymentLoading to decide between a status recheck and
 * the timeout dialog.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.GetPayMethodResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.wxpay.WeChatPayHelper;
import com.renteto.parents.x.api.wxprogram.WxMiniProgram;
import com.renteto.parents.x.b.event.CodeLabelPair;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.config.Constants;
import com.renteto.parents.x.invoice.ui.InvoiceRecordsActivity;
import com.renteto.parents.x.ui.mine.activity.CodePayWebActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.timetable.view.PaymentView;
import com.renteto.parents.x.ui.timetable.presenter.PayOrderPresenter;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.DateUtils2;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.CountDownTimerView;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * 订单支付
 */
public class PayOrderConfirmActivity extends BaseMvpStatusActivity<PayOrderPresenter> implements PaymentView {

    /**
     * Parent id from UserSession. Zero-pay and method-based submissions do nothing when it is
     * empty.
     */
    private String userId;
    private AddOrderResponse addOrderResponse;
    /**
     * Set by showAddOrderResult and null before that. The WeChat mini-program path cannot proceed
     * without it.
     */
    private AddOrderResponse.ResultBean orderResult;
    @Bind(R.id.zeroPay)
    RelativeLayout zeroPay;
    @Bind(R.id.zeroChecker)
    CheckBox zeroChecker;
    @Bind(R.id.aLiPayChecker)
    CheckBox aLiPayChecker;
    @Bind(R.id.weChatChecker)
    CheckBox weChatChecker;
    @Bind(R.id.aliPay)
    RelativeLayout aliPay;
    @Bind(R.id.weChatPay)
    RelativeLayout weChatPay;
    @Bind(R.id.tv_order_num)
    TextView tv_order_num;
    @Bind(R.id.tv_pay_cost)
    TextView tv_pay_cost;
    @Bind(R.id.ll_course_list)
    LinearLayout ll_course_list;
    @Bind(R.id.countDownTimer)
    CountDownTimerView countDownTimer;
    @Bind(R.id.btn_pay)
    Button btn_pay;
    @Bind(R.id.sv_pay_view)
    ScrollView sv_pay_view;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.ll_more_paymethod)
    LinearLayout ll_more_paymethod;
    /**
     * Order money as text. It is parsed to choose zero-pay mode and passed on to the result page.
     */
    private String payAmount;

    /**
     * Comes from the PAYMENT extra or the orderID extra. It is used for submissions, for the
     * onResume status check and for the event posted on every result.
     */
    private String orderId;
    /**
     * Taken from the intent and passed only to dispatchConfirmPayment.
     */
    private String orderType;

    private boolean fromSubOrder;//是否从提交订单跳转过来
    private boolean paying;//是否正在支付，供onResume使用
    private boolean isActive;//代表页面是否尚未销毁
    private boolean countDownFinished;//代表倒计时是否结束
    private boolean pendingPayCheck;//代表是否正在等待查询支付结果
    /**
     * Minutes allowed for payment, kept as text. Integer.parseInt reads it for the deadline, so a
     * non-numeric value throws there; it is also formatted into the exit dialog message.
     */
    private String timeLength;
    /**
     * Written only by showPayError and read only by hideLoading for its status check. It stays
     * null until showPayError runs.
     */
    private String payTradeNo;
    /**
     * Starts as NoCheck, so the pay button only prompts until a method row is clicked or zero mode
     * is chosen.
     */
    PayMethodType payType = PayMethodType.NoCheck;
    /**
     * Exit confirmation dialog. It is built on first use and then reused, so its message keeps the
     * timeLength from that first build.
     */
    private SimpleTipDialog dialog;

    /**
     * Passes only the order id. loadIntentData reads the orderID extra only when FROM_SUBORDER is
     * false, and only then does loadData ask the presenter about the order.
     */
    public static void start(Activity act, String orderId, boolean isFromSubOrder, String orderType) {
        Intent intent = new Intent(act, PayOrderConfirmActivity.class);
        intent.putExtra("orderID", orderId);
        intent.putExtra("ORDERTYPE", orderType);
        intent.putExtra("FROM_SUBORDER", isFromSubOrder);
        NavigatorProvider.navigator.start(act, intent);
    }

    /**
     * Passes the whole AddOrderResponse as a parcelable extra. With isFromSubOrder true, the page
     * renders it directly and loadData skips the presenter request.
     */
    public static void startFromPayment(Activity act, AddOrderResponse response, boolean isFromSubOrder, String orderType) {
        Intent intent = new Intent(act, PayOrderConfirmActivity.class);
        intent.putExtra("PAYMENT", response);
        intent.putExtra("ORDERTYPE", orderType);
        intent.putExtra("FROM_SUBORDER", isFromSubOrder);
        NavigatorProvider.navigator.start(act, intent);
    }

    @Override
    protected void initTitle() {
        setTitle("确认支付");
    }

    @Override
    protected void loadData() {
        // Skipped for orders passed in whole, because loadIntentData has already rendered them.
        if (!fromSubOrder) presenter.dispatchConfirmPayment(orderId, userId, orderType);
    }

    @Override
    protected void initView() {
        loadIntentData();
        bindListeners();
    }

    /**
     * On return while paying is set, this schedules one status check for orderId 800 ms later.
     * pendingPayCheck keeps repeated resumes from queuing more checks until showPaymentLoading
     * clears it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paying && !pendingPayCheck) {
            pendingPayCheck = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //查询支付结果
                    presenter.checkPayStatus(orderId);
                }
            }, 800);
        }

    }

    public void bindListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        // Reveals the Alipay row only on request. showAddOrderResult shows this row instead of
        // Alipay when both methods are allowed.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(ll_more_paymethod)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void aVoid) {
                        ll_more_paymethod.setVisibility(View.GONE);
                        aliPay.setVisibility(View.VISIBLE);
                    }
                })
        );

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(btn_pay)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(final Void aVoid) {
                        // NoCheck only prompts. Alipay and WeChat first load pay methods, and
                        // showPayMethod acts on that result using this same payType. ZeroPay
                        // submits directly, but only when both orderId and userId are non-empty.
                        switch (payType) {
                            case NoCheck:
                                showMessage("请先选择您的支付方式");
                                break;
                            case AliPay:
                            case WeChatPay:
                                presenter.loadPayMethods(payType);
                                break;
                            case ZeroPay:
                                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(userId))
                                    presenter.submitZeroPay(orderId, userId);
                                break;
                        }
                    }
                })
        );
    }


    /**
     * Registers the app key with the WeChat SDK. It then returns true only if the client is
     * installed and its supported API level reaches the SDK's payment minimum.
     */
    private boolean isWeChatInstalled() {
        final com.tencent.mm.opensdk.openapi.IWXAPI api = WXAPIFactory.createWXAPI(PayOrderConfirmActivity.this, null);
        api.registerApp(AppConfig.getWechatPayKey());
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    public void loadIntentData() {
        isActive = true;
        orderType = getIntent().getStringExtra("ORDERTYPE");
        // Defaults to true when the extra is absent. In that case the PAYMENT extra is read, and
        // its order_id becomes orderId.
        fromSubOrder = getIntent().getBooleanExtra("FROM_SUBORDER", true);
        userId = UserSession.getParentId();
        if (fromSubOrder) {
            addOrderResponse = getIntent().getParcelableExtra("PAYMENT");
            orderId = addOrderResponse.result.order_id;
            showAddOrderResult(addOrderResponse);//显示订单详情
        } else {
            orderId = getIntent().getStringExtra("orderID");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_confirm;
    }

    @Override
    protected PayOrderPresenter createPresenter() {
        return newPresenter();
    }


    protected PayOrderPresenter newPresenter() {
        return new PayOrderPresenter();
    }

    /**
     * Opens CodePayWebActivity with the given message under an order-payment title.
     */
    @Override
    public void showOrderError(String msg) {
        CodePayWebActivity.start(getHostActivity(), "订单支付", msg);
    }


    //支付宝
    @Override
    public void showPaymentInfo(String code, String data) {
        // Only 9000 leads on, to hideLoading, which checks pay status using payTradeNo. Codes 6001
        // and 8000 each show a message, and any other code is ignored.
        if (TextUtils.equals("9000", code)) {
            hideLoading();
        } else if (TextUtils.equals("6001", code)) {
            showMessage("支付取消");
        } else if (TextUtils.equals("8000", code)) {
            showMessage("支付异常");
        }
    }

    /**
     * Posts CodeLabelPair(1, orderId) on every call, then chooses a path. Success opens the
     * success page. A failure while paying resets paying and shows the timeout that onStopped held
     * back, if the countdown has ended. A failure with no payment under way opens the in-progress
     * page. pendingPayCheck is cleared last, so a later onResume may check again.
     */
    @Override
    public void showPaymentLoading(boolean success) {
        EventBus.post(new CodeLabelPair(1, orderId));
        if (success) {
            PayOrderSuccessActivity.start(getActivity(), orderId, payAmount, PayOrderSuccessActivity.TYPE_PAY_SUCCESS);
            finish();
        } else if (paying) {
            paying = false;
            if (isActive && countDownFinished) {
                //倒计时结束
                ViewUtils.setEnabledWithAlpha(btn_pay, false);
                showTimeoutDialog();
            }
        } else {
            PayOrderSuccessActivity.start(getActivity(), orderId, payAmount, PayOrderSuccessActivity.TYPE_PAY_IN_HAND);
            finish();
        }
        pendingPayCheck = false;
    }

    @Override
    public void showLoading() {
        showMessage("支付异常");
    }

    @Override
    public void showPaymentResult(OrderPaymentResponse.ResultBean.DataBean content) {
        // Creates a new WeChatPayHelper on each call and hands it the payment data.
        new WeChatPayHelper(getHostActivity()).sendPayRequest(content);
    }

    @Override
    public void showPaymentStep(int index) {
        // Index 0 opens my orders with both arguments set to 0, and 1 opens invoice records. Both
        // finish this page, and any other index does nothing.
        switch (index) {
            case 0:
                MyOrdersActivity.start(getHostActivity(), 0, 0);
                finish();
                break;
            case 1:
                InvoiceRecordsActivity.start(getHostActivity());
                finish();
                break;
        }
    }

    @Override
    public void showPayMethod(GetPayMethodResponse.PayMethod data) {
        // Both methods need a non-empty orderId and userId. For Alipay, paying is set before
        // submitting. Only the typeFour value also requires the Alipay client, and any other
        // ali_pay value is submitted as given.
        switch (payType) {
            case AliPay:
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(userId)) {
                    paying = true;
                    if (Constants.typeFour.equals(data.ali_pay)) {
                        //支付宝支付
                        if (isAlipayInstalled()) {
                            presenter.submitOrderPayment(data.ali_pay, orderId, userId);
                        } else {
                            //没有安装支付宝客户端
                            showMessage("请您先安装支付宝客户端");
                        }
                    } else {
                        presenter.submitOrderPayment(data.ali_pay, orderId, userId);
                    }
                }

                break;
            // WeChat needs the installed client first. typeTwo submits an app payment without
            // setting paying. typeThree opens the mini program with orderResult and sets paying.
            // Any other wx_pay value does nothing.
            case WeChatPay:
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(userId)) {
                    if (!isWeChatInstalled()) {
                        //微信客户端没安装
                        showMessage("请您先安装微信5.0以上客户端");
                        return;
                    }
                    if (Constants.typeTwo.equals(data.wx_pay)) {
                        //微信APP支付
                        presenter.submitOrderPayment(Constants.typeTwo, orderId, userId);

                    } else if (Constants.typeThree.equals(data.wx_pay)) {
                        //微信小程序支付
                        if (orderResult != null) {
                            paying = true;
                            new WxMiniProgram(getHostActivity()).launchOrderPage(orderResult, Constants.typeThree);
                        } else {
                            // orderResult stays null until showAddOrderResult has rendered the
                            // order.
                            showMessage("正在获取订单信息，请稍候");
                        }
                    }
                }


                break;
            default:
                break;

        }
    }


    @Override
    public void showPayError(String msg) {
        // Keeps the message string as payTradeNo for the status check in hideLoading.
        payTradeNo = msg;
    }

    @Override
    public void hideLoading() {
        // Checks status with payTradeNo, not orderId. The value is null unless showPayError has
        // run.
        presenter.checkPayStatus(payTradeNo);
    }

    @Override
    public void showEmpty() {
        loadingHelper.showEmpty();
    }

    //显示订单结果页面
    @Override
    public void showAddOrderResult(AddOrderResponse data) {
        // Shows the content, then picks the mode. A money value that NumberUtils.parseFloat turns
        // into 0 selects zero pay. Anything else selects normal pay with no method checked.
        loadingHelper.showContent();
        sv_pay_view.setVisibility(View.VISIBLE);
        orderResult = data.result;
        tv_order_num.setText(orderResult.trade_no);
        payAmount = orderResult.money;
        if (0 == NumberUtils.parseFloat(payAmount)) {
            showZeroPayMode();
        } else {
            showNormalPayMode();
        }
        boolean wxPayAble = data.result.merchant_pay_type.wechat_pay;
        boolean aliPayAble = data.result.merchant_pay_type.ali_pay;
        // When both methods are allowed, only WeChat is made visible here. Alipay stays as the
        // layout left it until the more-methods row is tapped. Otherwise each row follows its own
        // flag.
        if (wxPayAble && aliPayAble) {
            ViewUtils.setVisibleOrGone(weChatPay, wxPayAble);
            ll_more_paymethod.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.setVisibleOrGone(aliPay, aliPayAble);
            ViewUtils.setVisibleOrGone(weChatPay, wxPayAble);
        }
        this.timeLength = orderResult.time_length;
        tv_pay_cost.setText(String.format(getString(R.string.mall_cost), payAmount));
        List<String> goods_names = orderResult.goods_names;
        // Adds one 13dip TextView per goods name to ll_course_list. Each one after the first gets
        // a 25-pixel top margin, and the list is appended to, not cleared.
        for (int i = 0; i < goods_names.size(); i++) {
            TextView view = new TextView(getActivity());
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) params.topMargin = 25;
            view.setLayoutParams(params);
            view.setText(goods_names.get(i));
            ll_course_list.addView(view);
        }
        //倒计时
        Date date = DateUtils2.parseDate(orderResult.created, DateUtils2.DateFormatPattern.yyyy_MM_dd__HH___mm___ss);
        // The deadline is created plus time_length minutes, and the remaining time is the deadline
        // minus system_time, given in seconds and multiplied by 1000. For example, created
        // 10:00:00, time_length "15" and a system_time for 10:05:00 give 10 minutes, or 600000 ms.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, Integer.parseInt(timeLength));
        countDownTimer.setCountDownDelegate(new CountDownTimerView.CountDownListener() {
            @Override
            public void onStarted() {

            }

            // Marks the countdown as done. The timeout dialog shows now only if the page is alive
            // and no payment is under way; otherwise showPaymentLoading shows it after a failed
            // check.
            @Override
            public void onStopped() {
                countDownFinished = true;
                if (isActive && !paying) {
                    //倒计时结束
                    ViewUtils.setEnabledWithAlpha(btn_pay, false);
                    showTimeoutDialog();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onTick(int minutesLeft) {

            }
        });
        countDownTimer.startCountDown(calendar.getTimeInMillis() - new Date(Long.parseLong(orderResult.system_time) * 1000).getTime());
    }

    /**
     * Looks through all installed packages for the Alipay client's package name, ignoring case. It
     * stops at the first match and returns false when nothing matches.
     */
    public boolean isAlipayInstalled() {
        PackageManager pm = ParentApplication.getApplication().getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        boolean isInstalled = false;
        for (int i = 0; i < list.size(); i++) {
            PackageInfo packageInfo = list.get(i);
            if (packageInfo.packageName.equalsIgnoreCase("com.eg.android.AlipayGphone")) {
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }

    @Override
    public void showVerifyError(String msg) {
        showMessage(msg);
    }

    public Activity getActivity() {
        return PayOrderConfirmActivity.this;
    }


    public void showExitDialog() {
        if (null == dialog) {
            // The left button gives up by finishing the page. The right button only dismisses the
            // dialog and keeps the page open.
            dialog = new SimpleTipDialog.Builder()
                    .setContext(getHostActivity())
                    .setMessage(String.format(getString(R.string.time_length), timeLength))
                    .setTitle("您确定要放弃支付吗？")
                    .setCancelText("确定放弃")
                    .setConfirmText("继续支付")
                    .setCanceledOnTouchOutside(false)
                    .setListener(new SimpleTipDialog.ButtonListener() {
                        @Override
                        public void onLeftClick(DialogInterface dialog) {
                            PayOrderConfirmActivity.this.finish();
                        }

                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    }).build();
        }
        dialog.show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void showTimeoutDialog() {
        // A new dialog is built on each call. Its onDismiss also finishes the page, so the page
        // closes however the dialog goes away.
        new SimpleTipDialog.Builder()
                .setContext(getHostActivity())
                .setMessage("支付超时，请重新下单")
                .setTitle("提示")
                .setConfirmText("确定")
                .setSingleButton(true)
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {
                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        dialog.dismiss();
                        PayOrderConfirmActivity.this.finish();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PayOrderConfirmActivity.this.finish();
                    }
                })
                .build()
                .show();
    }

    @OnClick({R.id.aliPay, R.id.weChatPay})
    public void onClickView(View view) {
        // Makes the two rows act as a single choice. The clicked row's method becomes payType, and
        // only its checkbox stays checked.
        switch (view.getId()) {
            case R.id.aliPay:
                payType = PayMethodType.AliPay;
                aLiPayChecker.setChecked(true);
                weChatChecker.setChecked(false);
                break;
            case R.id.weChatPay:
                payType = PayMethodType.WeChatPay;
                weChatChecker.setChecked(true);
                aLiPayChecker.setChecked(false);
                break;
        }
    }

    public void showZeroPayMode() {
        // In zero mode both method rows stop taking clicks, so payType stays ZeroPay and the pay
        // button submits a zero payment.
        payType = PayMethodType.ZeroPay;
        zeroPay.setVisibility(View.VISIBLE);
        aliPay.setClickable(false);
        weChatPay.setClickable(false);
        zeroChecker.setChecked(true);
        aLiPayChecker.setChecked(false);
        weChatChecker.setChecked(false);
    }


    public void showNormalPayMode() {
        // Clears any earlier choice, so the pay button keeps prompting until a method row is
        // clicked.
        payType = PayMethodType.NoCheck;
        zeroPay.setVisibility(View.GONE);
        aliPay.setClickable(true);
        weChatPay.setClickable(true);
        aLiPayChecker.setChecked(false);
        zeroChecker.setChecked(false);
        weChatChecker.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        // isActive is cleared first, so countdown or payment callbacks that arrive later do not
        // open the timeout dialog on a destroyed page.
        isActive = false;
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Payment choices, each holding a code string set by its constructor.
     */
    public enum PayMethodType {
        WeChatPay("4"), AliPay("2"), ZeroPay("3"), NoCheck("1");

        private String code;

        PayMethodType(String code) {
            this.code = code;
        }
    }
}
