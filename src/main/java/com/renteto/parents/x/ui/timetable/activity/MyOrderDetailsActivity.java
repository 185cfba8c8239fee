/*
 * Shows one order's details. The order id comes from the launching intent, and an OrderPresenter
 * loads the details in loadData and again on each resume. Each response fills a course list, the
 * payment and price texts, and a header that shows status and countdown. The status also decides
 * which action buttons appear. The status and online flag from the last response are kept in
 * fields that the click handler reads to choose between a payment screen, a tip, or a confirm
 * dialog that asks the presenter to cancel or delete. showLoading and hideLoading both post an
 * event with the order id and close the screen.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.OrdersResult;
import com.renteto.parents.x.b.event.CodeLabelPair;
import com.renteto.parents.x.ui.mine.widget.OrderHeaderLayout;
import com.renteto.parents.x.ui.timetable.adapter.OrderDetailsAdapter;
import com.renteto.parents.x.ui.timetable.presenter.OrderPresenter;
import com.renteto.parents.x.ui.timetable.view.OrderDetailsView;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

import java.util.ArrayList;
import java.util.List;

public class MyOrderDetailsActivity extends BaseMvpStatusActivity implements OrderHeaderLayout.CancelListener, OrderDetailsView {

    @Bind(R.id.rcyCourseView)
    RecyclerView rcyCourseView;

    @Bind(R.id.tv_quit_query)
    TextView tv_quit_query;     //退款查询

    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;      //课程评价

    @Bind(R.id.orderHeader)
    OrderHeaderLayout orderHeader;

    @Bind(R.id.tv_order_create_time)
    TextView tv_order_create_time;

    @Bind(R.id.tv_order_pay_method)
    TextView tv_order_pay_method;

    @Bind(R.id.tv_order_tradeNo)
    TextView tv_order_tradeNo;

    @Bind(R.id.tvOriPrice)
    TextView tvOriPrice;

    @Bind(R.id.tvBookPrice)
    TextView tvBookPrice;

    @Bind(R.id.tvDisPrice)
    TextView tvDisPrice;

    @Bind(R.id.tvRealPrice)
    TextView tvRealPrice;

    @Bind(R.id.ll_actionBar)
    LinearLayout ll_actionBar;               // Actionboar

    @Bind(R.id.actionLayout)
    LinearLayout actionLayout;               // 操作布局

    @Bind(R.id.tvPayOrder)
    TextView tvPayOrder;                   // 支付订单

    @Bind(R.id.tvCancelOrder)
    TextView tvCancelOrder;                // 取消订单

    /**
     * Read from the "orderID" extra, so it is null when the activity is launched without going
     * through start().
     */
    private String orderId;
    private String userId;
    private OrderDetailsAdapter adapter;


    /**
     * Rebuilt on every successful response; updateOrderState reads it, so it must run after
     * showOrderDetails has assigned it.
     */
    private OrdersResult.Orders.Order order;

    /**
     * Last known status. onCountDownFinished also sets it to 4, and onViewClick uses it to choose
     * between the cancel and delete dialogs.
     */
    private int orderStatus;
    /**
     * When this equals "2", the pay button shows a tip instead of opening payment.
     */
    private String isOnline;
    /**
     * Both dialogs are built on first use and then reused for later taps.
     */
    private SimpleTipDialog deleteOrderDialog;
    private SimpleTipDialog cancelOrderDialog;

    /**
     * Never changed in this class, so updateOrderState always compares the order's time value
     * against 0.
     */
    int timeOffset = 0;


    /**
     * The extra key must match the one read in initCourseView.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, MyOrderDetailsActivity.class);
        intent.putExtra("orderID", orderId);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        initCourseView();
        initListeners();
    }


    /**
     * Runs from initView, so orderId and userId are set before loadData or onResume ask the
     * presenter for details. Nested scrolling is turned off so the list does not run its own
     * nested scroll with a scrolling parent.
     */
    public void initCourseView() {
        orderId = getIntent().getStringExtra("orderID");
        userId = UserSession.getParentId();
        rcyCourseView.setLayoutManager(new LinearLayoutManager(this));
        rcyCourseView.setNestedScrollingEnabled(false);
        adapter = new OrderDetailsAdapter(getActivity(), new OrderDetailsAdapter.OnOrderActionListener() {
            @Override
            public void onSubOrderClick(MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean item) {
                // A sub-order opens its course only when is_click is "1"; any other value,
                // including null, shows the item's own message instead.
                if ("1".equals(item.is_click))
                    AppConfigHelper.openCourseDetail(getActivity(), item.goods_id);
                else
                    showTipDialog(item.is_click_msg);
            }


            @Override
            public void onRefundClick(String status) {

            }



        });
        rcyCourseView.setAdapter(adapter);
    }

    public void showTipDialog(String msg) {
        // A single-button tip that a touch outside cannot close; the confirm button dismisses it.
        new SimpleTipDialog.Builder()
                .setContext(getActivity())
                .setMessage(msg)
                .setTitle("提示")
                .setConfirmText("我知道了")
                .setSingleButton(true)
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {

                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build().show();
    }


    public void initListeners() {
        orderHeader.setOnCancleListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myorder_details;
    }

    @Override
    protected void initTitle() {
        setTitleText("订单详情");
    }

    @Override
    protected void loadData() {
        ((OrderPresenter) presenter).loadOrderDetails(orderId, userId);
    }


    protected OrderPresenter newPresenter() {
        return new OrderPresenter();
    }


    /**
     * Flattens the campus groups into adapter rows: a header of type 1 with the campus id and
     * name, each sub-order marked type 2, then an empty footer of type 3. Two campuses with 2 and
     * 1 sub-orders give header, item, item, footer, header, item, footer, which is 7 rows.
     * item_type is written onto the response's own sub-order objects, and a null sub_order list
     * would throw.
     */
    public List<MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean> buildOrderItems(List<MyOrderDetailsResponse.ResultBean.CampusOrderBean> list) {
        List<MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean> orderItems = new ArrayList<>();
        for (MyOrderDetailsResponse.ResultBean.CampusOrderBean order : list) {
            MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean header = new MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean();
            header.campus_id = order.campus_id;
            header.campus_name = order.campus_name;
            header.item_type = 1;
            orderItems.add(header);


            for (MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean item : order.sub_order) {
                item.item_type = 2;
                orderItems.add(item);
            }

            MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean footer = new MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean();
            footer.item_type = 3;
            orderItems.add(footer);
        }
        return orderItems;
    }

    @Override
    public void showOrderDetails(MyOrderDetailsResponse response) {
        // When status is false nothing on screen changes, including the loading state.
        if (response.status) {
            loadingHelper.showContent();
            MyOrderDetailsResponse.ResultBean result = response.result;
            List<MyOrderDetailsResponse.ResultBean.CampusOrderBean> campus = result.campus_order;
            // Status and refund flag are handed to the adapter before the rows are set.
            adapter.setOrderStatus(result.status);
            adapter.setRefundFlag(result.is_online);
            adapter.setItems(buildOrderItems(campus));

            tv_order_tradeNo.setText(getString(R.string.order_trade_number, result.trade_no));
            tv_order_create_time.setText(getString(R.string.order_create_date, result.created));
            tv_order_pay_method.setText(getString(R.string.order_pay_method, result.payment_method));
            tvOriPrice.setText(getString(R.string.total, result.total_amount));
            tvBookPrice.setText(getString(R.string.total, result.books_amount));
            tvDisPrice.setText(getString(R.string.discount_cost, result.discount_amount));
            tvRealPrice.setText(getString(R.string.total, result.all_total_amount));

            //保存操作状态
            orderStatus = result.status;
            isOnline = result.is_online;

            //headerview
            order = new OrdersResult.Orders.Order();
            order.setStatus(result.status);
            order.setCreated(result.created);
            order.setTimeLength(result.time_length);

            // An empty or missing sub_system_time leaves the order's system time unset.
            if (!TextUtils.isEmpty(result.sub_system_time)) {
                order.setSystemTime(NumberUtils.parseLong(result.sub_system_time));
            }

            orderHeader.bindOrder(order);

            //设置可处理订单操作按钮
            switch (order.getStatus()) {
                case 2:           //待支付
                    tvCancelOrder.setText("取消订单");
                    actionLayout.setVisibility(View.VISIBLE);
                    break;
                case 4:               //已关闭
                    tvCancelOrder.setText("删除订单");
                    tvPayOrder.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:               //已支付
                    actionLayout.setVisibility(View.GONE);
                    break;
                case 6:
                    tvCancelOrder.setText("删除订单");
                    tvPayOrder.setVisibility(View.GONE);
                    actionLayout.setVisibility(View.VISIBLE);
                    break;
            }
            //设置评价按钮显示与否
            updateOrderState(response.result);
        }
    }

    public void updateOrderState(MyOrderDetailsResponse.ResultBean result) {
        // Only status 5 can show the evaluate option. It is shown when timeOffset, which is 0, is
        // greater than the order's time value, so only a negative time value turns it on.
        switch (order.getStatus()) {
            case 5:              //已支付
                boolean isEvaluate = timeOffset > order.getTimeValue();
                orderHeader.showEvaluating(isEvaluate);
                break;
            default:
                break;
        }

    }


    /**
     * Shown instead of opening payment when isOnline is "2".
     */
    public void showCampusPayTip() {
        new SimpleTipDialog.Builder()
                .setContext(getActivity())
                .setMessage("校区报名的订单不能在APP支付哦~")
                .setTitle("温馨提示")
                .setConfirmText("我知道了")
                .setSingleButton(true)
                .setCanceledOnTouchOutside(false)
                .setListener(new SimpleTipDialog.ButtonListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialog) {

                    }

                    @Override
                    public void onRightClick(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                }).build().show();
    }

    @OnClick({R.id.tvPayOrder, R.id.tvCancelOrder})
    public void onViewClick(View v) {
        // Pay opens PayOrderConfirmActivity for this order unless isOnline is "2". Cancel opens
        // the cancel dialog for status 2 and the delete dialog for status 4 or 6; any other status
        // ignores the tap.
        switch (v.getId()) {
            case R.id.tvPayOrder:
                if ("2".equals(isOnline)) {
                    showCampusPayTip();
                } else {
                    PayOrderConfirmActivity.start(getActivity(), orderId, false,"1");
                }

                break;
            case R.id.tvCancelOrder:
                if (orderStatus == 2) {    // 取消订单
                    showCancelOrderDialog();
                } else if (orderStatus == 6 || orderStatus == 4) { //删除订单
                    showDeleteOrderDialog();
                }
                break;
        }
    }

    /**
     * 显示删除对话框
     */
    private void showDeleteOrderDialog() {
        // The dialog is created once. Confirm closes it and then asks the presenter to delete
        // orderId, which stays the same for the life of the activity.
        if (deleteOrderDialog == null) {
            deleteOrderDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivity())
                    .setMessage(getString(R.string.tip_delete_order))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_delete))
                    .setListener(new SimpleTipDialog.DismissAdapter() {
                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            dialog.dismiss();
                            ((OrderPresenter) presenter).deleteOrder(orderId);
                        }
                    })
                    .build();
        }
        deleteOrderDialog.show();
    }

    /**
     * 显示取消对话框
     */
    private void showCancelOrderDialog() {
        // Built and reused the same way as the delete dialog. Confirm asks the presenter to cancel
        // this order.
        if (cancelOrderDialog == null) {
            cancelOrderDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivity())
                    .setMessage(getString(R.string.tip_cancel_order))
                    .setCancelText(getString(R.string.text_button_cancel))
                    .setConfirmText(getString(R.string.text_button_sure))
                    .setListener(new SimpleTipDialog.DismissAdapter() {
                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            dialog.dismiss();
                            ((OrderPresenter) presenter).cancelOrder(orderId);
                        }
                    })
                    .build();
        }
        cancelOrderDialog.show();

    }


    @Override
    public void showLoading() {
        // Posts code 6 with the order id and closes the screen. hideLoading does the same, so
        // whichever of the two the presenter calls ends this screen.
        EventBus.post(new CodeLabelPair(6, orderId));
        finish();
    }

    @Override
    public void hideLoading() {
        EventBus.post(new CodeLabelPair(6, orderId));
        finish();

    }

    @Override
    public void showEmpty() {
        loadingHelper.showEmpty();
    }


    @Override
    public void onCountDownFinished() {
        // When the countdown ends, the screen switches to the same layout as status 4. orderStatus
        // becomes 4, so a tap on the button then opens the delete dialog rather than the cancel
        // one.
        orderHeader.showCanceled();
        tvCancelOrder.setText("删除订单");
        tvPayOrder.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
        orderStatus = 4;
    }

    /**
     * Details are reloaded on every resume, so returning from payment refreshes the state.
     */
    @Override
    protected void onResume() {
        // Uses the orderId and userId stored in initCourseView.
        super.onResume();
        ((OrderPresenter) presenter).loadOrderDetails(orderId, userId);
    }
}
