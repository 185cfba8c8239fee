/*
 * Order detail header that shows one status panel, chosen by the order's numeric status. The
 * constructor inflates the header layout and binds six ViewStub fields. bindOrder stores the order
 * and then inflates only the stub that matches its status, so the order must be bound before any
 * step that reads it. The paying panel counts down to the payment deadline and tells the
 * CancelListener when the countdown ends. The host can then call showCanceled to switch to the
 * canceled panel, while showEvaluating and setRefundCoins fill in later states.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.OrdersResult;
import com.renteto.parents.app.utils.DateUtils2;
import com.renteto.parents.x.widget.CountDownTimerView;

import java.util.Calendar;
import java.util.Date;

public class OrderHeaderLayout extends FrameLayout {
    private CountDownTimerView countDownTimer;
    private TextView refundCoinsView;
    private TextView canceledDateView;
    private OrderHeaderActionDelegate actionDelegate;
    private Context context;
    private CancelListener cancelListener;
    private OrdersResult.Orders.Order order;

    private boolean canceledInflated = false;

    public void setOnCancleListener(CancelListener cancleListener) {
        this.cancelListener = cancleListener;
    }

    public OrderHeaderLayout(Context context) {
        this(context, null);
    }

    public OrderHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Attaching the layout to this view first is what lets ButterKnife.bind(this) find the
        // stub ids among this view's children.
        LayoutInflater.from(context).inflate(R.layout.widget_order_header, this, true);
        ButterKnife.bind(this);
    }

    @Bind(R.id.paying)
    ViewStub paying;//待付款

    @Bind(R.id.paied)
    ViewStub paid;//已付款

    @Bind(R.id.evaluating)
    ViewStub evaluating;//已评价

    @Bind(R.id.canceled)
    ViewStub canceled;//已撤单

    @Bind(R.id.exitLesson)
    ViewStub exitLesson;//退费

    @Bind(R.id.inHand)
    ViewStub inHand;//上课中

    public void bindOrder(OrdersResult.Orders.Order order) {
        this.order = order;
        // This must follow the assignment above, because the countdown and canceled-date steps
        // read this.order.
        setOrderStatus(order.getStatus());

    }

    public void showCanceled() {
        paying.setVisibility(GONE);
        // When bindOrder already inflated the canceled stub for status 4, this flag is already set
        // and the inflate is skipped.
        if (!canceledInflated) {
            canceled.inflate();
            showCanceledDate();
            canceledInflated = true;
        }
    }

    /**
     * Statuses other than 2, 4, 5, 6 and 7 inflate nothing and leave the header empty. A ViewStub
     * can be inflated only once and a second inflate throws, so bindOrder is to be called at most
     * once per view.
     */
    private void setOrderStatus(int status) {
        switch (status) {
            case 2:
                paying.inflate();
                startCountDown();
                break;
            case 4://已撤单
                canceled.inflate();
                showCanceledDate();
                canceledInflated = true;
                break;
            case 5:
                paid.inflate();
                break;
            case 6://退费
                exitLesson.inflate();
                // The refund text view exists only inside the exit layout, so this lookup works
                // only after the inflate above; setRefundCoins writes through it.
                refundCoinsView = this.findViewById(R.id.refundCoins);
                break;
            case 7://上课中
                inHand.inflate();
                break;
            default:
                break;
        }
    }

    public void showEvaluating(boolean isEvaluated) {
        if (isEvaluated) {
            if (paid != null) paid.setVisibility(GONE);
            evaluating.inflate();
            onEvaluationShown();
        }
    }

    private void startCountDown() {
        countDownTimer = this.findViewById(R.id.orderCountDownTimer);
        // The payment deadline is the creation time plus the pay timeout in minutes: created at
        // 10:00:00 with a 30-minute timeout gives 10:30:00.
        Date date = DateUtils2.parseDate(order.getCreateTime(), DateUtils2.DateFormatPattern.yyyy_MM_dd__HH___mm___ss);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        mCalendar.add(Calendar.MINUTE, order.getPayTimeoutMinutes());
        // The listener reads cancelListener only when the timer stops or finishes, so a listener
        // set after bindOrder is still reached; both endings report the same event.
        countDownTimer.setCountDownDelegate(new CountDownTimerView.CountDownListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onStopped() {
                if (cancelListener != null) cancelListener.onCountDownFinished();
            }

            @Override
            public void onFinished() {
                if (cancelListener != null) cancelListener.onCountDownFinished();
            }

            @Override
            public void onTick(int millisUntilFinished) {
            }
        });
        // Remaining time is measured against the order's server time, not the device clock: a
        // deadline of 10:30:00 and a server time of 10:20:00 give 600000 ms.
        long time = mCalendar.getTimeInMillis() - new Date(order.getServerTime()).getTime();
        countDownTimer.startCountDown(time);
    }

    /**
     * Needs the exit stub inflated first (status 6), since refundCoins only exists inside that
     * layout.
     */
    public void setRefundCoins(String coins) {
        refundCoinsView.setText("\uffe5" + coins);
    }

    private void showCanceledDate() {
        canceledDateView = this.findViewById(R.id.orderCanceledDate);
        // Shows the same deadline the countdown uses, in the pattern the creation time was parsed
        // with; the date view lies inside the canceled layout, so both callers inflate that stub
        // first.
        Date date = DateUtils2.parseDate(order.getCreateTime(), DateUtils2.DateFormatPattern.yyyy_MM_dd__HH___mm___ss);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        mCalendar.add(Calendar.MINUTE, order.getPayTimeoutMinutes());
        canceledDateView.setText(DateUtils2.formatDate(mCalendar.getTime(), DateUtils2.DateFormatPattern.yyyy_MM_dd__HH___mm___ss));
    }

    private void onEvaluationShown() {
    }

    public void setOrderHeaderActionDelegate(OrderHeaderActionDelegate actionDelegate) {
        this.actionDelegate = actionDelegate;
    }



    public interface OrderHeaderActionDelegate {

    }

    public interface CancelListener {
        void onCountDownFinished();
    }

}
