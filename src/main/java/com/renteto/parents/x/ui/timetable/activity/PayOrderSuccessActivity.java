/*
 * Shows the outcome of a course purchase. start puts the order id, amount and a type flag into
 * Intent extras. initViews reads them back, posts a HostHolder naming this page on the EventBus,
 * and picks a layout: success with the paid amount, or an in-progress notice. Tapping the
 * order-detail link opens the orders list and closes this screen. The presenter is a
 * TimetablePresenter built through createPresenter.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.HostHolder;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.timetable.view.BareView;
import com.renteto.parents.x.ui.timetable.presenter.TimetablePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

/**
 * 添加订单成功界面
 */
public class PayOrderSuccessActivity extends BaseMvpActivity implements BareView {

    /**
     * These are the values callers pass as activityType. Only TYPE_PAY_SUCCESS is checked, so
     * TYPE_PAY_IN_HAND, null or any other value gets the in-progress layout.
     */
    public static String TYPE_PAY_SUCCESS = "PAYSUCCESS";
    public static String TYPE_PAY_IN_HAND = "PAYINHAND";
    @Bind(R.id.payCoins)
    TextView payCoins;
    @Bind(R.id.browserOrderDetail)
    TextView browserOrderDetail;

    @Bind(R.id.tvStatus)
    TextView tvStatus;

    @Bind(R.id.tvInHand)
    TextView tvInHand;

    @Bind(R.id.ivOrderStatus)
    ImageView ivOrderStatus;

    /**
     * Delegates to createPresenter, so overriding that one method changes the presenter used.
     */
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * All three values travel as String extras under fixed keys that initViews reads back by the
     * same names.
     */
    public static void start(Activity activity, String orderID, String realAmount, String activityType) {
        Intent intent = new Intent(activity, PayOrderSuccessActivity.class);
        intent.putExtra("orderID", orderID);
        intent.putExtra("realAmount", realAmount);
        intent.putExtra("activityType", activityType);
        NavigatorProvider.navigator.start(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_order_success;
    }

    @Override
    protected void initViews() {
        String orderID = getIntent().getStringExtra("orderID");
        String realAmount = getIntent().getStringExtra("realAmount");
        String activityType = getIntent().getStringExtra("activityType");
        // Tells EventBus subscribers that this page has opened, using the same name that
        // getPageName returns.
        HostHolder holder = new HostHolder("PayOrderSuccessActivity");
        EventBus.post(holder);
        // Calling equals on the constant keeps a null activityType from throwing; null falls
        // through to the in-progress branch.
        if (TYPE_PAY_SUCCESS.equals(activityType)) {
            tvStatus.setText("课程购买成功!");
            payCoins.setVisibility(View.VISIBLE);
            // payCoins is made visible only in this branch, with realAmount passed as its raw
            // string to NumberUtils.formatDecimal.
            payCoins.setText("实付金额 " + NumberUtils.formatDecimal(realAmount, NumberUtils.DecimalPattern.BIT_2));
        } else {
            tvStatus.setText("订单处理中!");
            // The in-progress branch swaps the status icon and shows tvInHand instead of the
            // amount.
            ivOrderStatus.setImageResource(R.mipmap.ic_pay_inhand);
            tvInHand.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.browserOrderDetail})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.browserOrderDetail:
                MyOrdersActivity.start(getActivity(), 0, 0);
                // Finishing after the orders screen starts means pressing back from there does not
                // return to this result page.
                finish();
                break;
        }
    }

    protected TimetablePresenter createPresenter() {
        return new TimetablePresenter();
    }

    @Override
    public String getPageName() {
        return "PayOrderSuccessActivity";
    }
}
