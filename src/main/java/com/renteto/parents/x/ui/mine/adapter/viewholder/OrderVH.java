/*
 * Shows one parent order as a list row and routes its taps to an order action listener. bind fills
 * the header, the sub-order list and the total. bindWithListener runs bind, stores the listener
 * and then picks one status panel from the parsed status code; each panel method sets the status
 * text, the visibility of the paying, canceled and payedVRetracted containers, and its own click
 * handlers. The pending-payment panel counts down to a payment deadline, taking the current time
 * as the order's server time plus the milliseconds from the static ElapsedClock, which all holders
 * share and which reports 0 until start has run.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.ParentOrderAdapter;
import com.renteto.parents.app.ui.mine.adapter.SubOrderAdapter2;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.DateUtils2;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.widget.CountDownTimerView;
import com.renteto.parents.x.widget.FixedListView;

import java.util.HashMap;
import java.util.Map;

/**
 * Views are bound by ButterKnife in the constructor, and the same holder is rebound for different
 * orders. For that reason every panel method sets all three containers and the countdown state
 * again instead of relying on defaults.
 */
public class OrderVH extends SimpleViewHolder<ParentOrdersResponse.Result.ParentOrder> {
    @Bind(R.id.createTime)
    TextView createTime;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.orders)
    FixedListView orders;
    @Bind(R.id.totalCoinsTag)
    TextView totalCoinsTag;
    @Bind(R.id.totalCoins)
    TextView totalCoins;
    @Bind(R.id.cancel)
    TextView cancel;
    @Bind(R.id.pay)
    CountDownTimerView pay;
    @Bind(R.id.paying)
    LinearLayout paying;
    @Bind(R.id.comment)
    TextView comment;
    @Bind(R.id.payedVRetracted)
    LinearLayout payedVRetracted;
    @Bind(R.id.delete)
    TextView delete;
    @Bind(R.id.canceled)
    LinearLayout canceled;
    /**
     * Sub-order list adapter for the order last bound; it is kept across binds and only reassigned
     * when order_type matches one of the four class type codes.
     */
    private SubOrderAdapter2 adapter;
    /**
     * Set by bindWithListener and read at tap time by the header and list handlers, so a holder
     * bound only through bind forwards no header taps.
     */
    private ParentOrderAdapter.OrderActionListener listener;

    public OrderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The header shows the campus name for an order with a campus that is not marked is_class_otos
     * "1"; otherwise it shows a fixed label and created. For example, campus_id "12" with
     * is_class_otos "0" shows campus_name, while the same campus_id with is_class_otos "1" shows
     * the label and time.
     */
    public void bind(ParentOrdersResponse.Result.ParentOrder order, int position) {
        if (!TextUtils.isEmpty(order.campus_id) && !"1".equals(order.is_class_otos)) {
            createTime.setText(order.campus_name);
        } else {
            createTime.setText("下单时间:" + order.created);
        }
        // The handler reads the listener field when tapped, not at bind time, and forwards
        // campus_id only when it is non-empty, so an order without a campus ignores header taps.
        createTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(order.campus_id)) {
                    if (listener != null) {
                        listener.onContactClick(order.campus_id);
                    }
                }
            }
        });
        // On SDK M and below the first bind builds the adapter and later binds replace it with one
        // built from the new order's list; above M every bind builds a new adapter from the order's list.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (null == adapter) {
                if (AppConstants.ClassType.CourseType.getCode() == order.order_type) {
                    adapter = new SubOrderAdapter2(order.sub_goods);
                } else if (AppConstants.ClassType.OtoType.getCode() == order.order_type) {
                    adapter = new SubOrderAdapter2(order.oto_courses);
                } else if (AppConstants.ClassType.RollingType.getCode() == order.order_type) {
                    adapter = new SubOrderAdapter2(order.course_roll);
                } else if (AppConstants.ClassType.FullTimeClassType.getCode() == order.order_type) {
                    adapter = new SubOrderAdapter2(order.full_roll);
                }
                orders.setAdapter(adapter);
            } else {
                if (AppConstants.ClassType.CourseType.getCode() == order.order_type) {
                    adapter = new SubOrderAdapter2(order.sub_goods);
                } else if (AppConstants.ClassType.OtoType.getCode() == order.order_type) {
                    adapter = new SubOrderAdapter2(order.oto_courses);
                } else if (AppConstants.ClassType.RollingType.getCode() == order.order_type) {
                    adapter = new SubOrderAdapter2(order.course_roll);
                } else if (AppConstants.ClassType.FullTimeClassType.getCode() == order.order_type) {
                    adapter = new SubOrderAdapter2(order.full_roll);
                }
                orders.setAdapter(adapter);
            }
        } else {
            if (AppConstants.ClassType.CourseType.getCode() == order.order_type) {
                adapter = new SubOrderAdapter2(order.sub_goods);
            } else if (AppConstants.ClassType.OtoType.getCode() == order.order_type) {
                adapter = new SubOrderAdapter2(order.oto_courses);
            } else if (AppConstants.ClassType.RollingType.getCode() == order.order_type) {
                adapter = new SubOrderAdapter2(order.course_roll);
            } else if (AppConstants.ClassType.FullTimeClassType.getCode() == order.order_type) {
                adapter = new SubOrderAdapter2(order.full_roll);
            }
            // If order_type matched none of the four codes above, adapter still holds the previous
            // order's adapter, or null if none was built yet, and that is what the list shows.
            orders.setAdapter(adapter);
        }
        // real_amount is appended as-is after a yuan sign with no formatting, so 99.5 shows as
        // ￥99.5.
        totalCoins.setText("￥" + order.real_amount);
    }

    /**
     * Decides whether payedVRetracted is shown, and only course orders can yield true. The loop
     * returns true at the first sub_goods entry whose is_finished is "1" and false if there is
     * none. One-to-one, rolling, full-time and unknown order types all give false. A null
     * sub_goods on a course order throws when iterated.
     */
    public boolean isAllSubOrdersFinished(ParentOrdersResponse.Result.ParentOrder order) {
        if (AppConstants.ClassType.CourseType.getCode() == order.order_type) {
            for (ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder : order.sub_goods) {
                if ("1".equals(subOrder.is_finished)) {
                    return true;
                }
            }
            return false;
        } else if (AppConstants.ClassType.OtoType.getCode() == order.order_type) {
            return false;
        } else if (AppConstants.ClassType.RollingType.getCode() == order.order_type) {
            return false;
        }else if (AppConstants.ClassType.FullTimeClassType.getCode() == order.order_type){

        }
        return false;
    }

    /**
     * Runs bind before storing listener; the header handler set in bind reads the field at tap
     * time, so it still sees this listener. retractTimeout is the payment window in minutes and is
     * used only for status 2.
     */
    public void bindWithListener(final ParentOrdersResponse.Result.ParentOrder order, int position, int retractTimeout, final ParentOrderAdapter.OrderActionListener listener) {
        bind(order, position);
        this.listener = listener;
        // Any sub-order row tap forwards the whole order's id and type through the listener field,
        // whichever row was tapped.
        orders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OrderVH.this.listener.onRefundClick(order.order_id, order.order_type);
            }
        });
        // Statuses 1 and 5 share one panel. A status outside 1, 2, 4, 5, 6 and 7 matches no case,
        // which leaves the panels and handlers from whatever order this holder showed before.
        int iStatus = NumberUtils.parseInt(order.status);
        switch (iStatus) {
            case 1:
                showPaidWithComment(order, this.listener);
                break;
            case 2://待付款
                showPendingPayment(order, retractTimeout, this.listener);
                break;
            case 4://已取消
                showCanceled(order, this.listener);
                break;
            case 5:
                showPaidWithComment(order, this.listener);
                break;
            case 6:
                showPaid(order, this.listener);
                break;
            case 7://处理中
                showProcessing(order, this.listener);
                break;
        }
    }

    /**
     * Pending payment shows only the paying container, wires the cancel and pay buttons, and runs
     * the payment countdown on pay.
     */
    private void showPendingPayment(final ParentOrdersResponse.Result.ParentOrder order, int retractTimeout, final ParentOrderAdapter.OrderActionListener listener) {
        status.setText("待付款");
        paying.setVisibility(View.VISIBLE);
        payedVRetracted.setVisibility(View.GONE);
        canceled.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailClick(order.order_id);
                }
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(order.order_id, order.is_online, order.order_type);
                }
            }
        });

        //倒计时
        long currentTimestamp = NumberUtils.parseTimestamp(order.system_time) * 1000L + ElapsedClock.getElapsed();
        // created is parsed with the yyyy_MM_dd__HH___mm___ss pattern. system_time is taken as
        // seconds, scaled to milliseconds and advanced by ElapsedClock's count, so the countdown
        // measures against server time plus time passed since the clock started, not the device
        // clock.
        long orderTimestamp = DateUtils2.parseDate(order.created, DateUtils2.DateFormatPattern.yyyy_MM_dd__HH___mm___ss).getTime();
        // Stops any countdown left from this holder's previous order before the new delegate and
        // duration are set.
        pay.stopCountDown();
        pay.setCountDownDelegate(new CountDownTimerView.CountDownListenerAdapter() {
            @Override
            public void onStopped() {
                if (listener != null) {
                }
                // Once the countdown stops, pay no longer takes taps. A later bind re-enables it,
                // because View.setOnClickListener makes a view clickable.
                pay.setClickable(false);
            }
        });
        // Remaining time is the deadline minus now. Example: created 10:00:00, retractTimeout 30,
        // system_time 10:10:00 and 60000 ms elapsed give 10:30:00 minus 10:11:00, which is
        // 1,140,000 ms. A deadline already past gives a negative value.
        pay.startCountDown(orderTimestamp + retractTimeout * 60000L - currentTimestamp);
    }

    /**
     * Canceled orders show only the canceled container, stop any countdown and wire delete.
     */
    private void showCanceled(final ParentOrdersResponse.Result.ParentOrder order, final ParentOrderAdapter.OrderActionListener listener) {
        status.setText("已取消");
        paying.setVisibility(View.GONE);
        pay.stopCountDown();
        canceled.setVisibility(View.VISIBLE);
        payedVRetracted.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayClick(order.order_id);
                }
            }
        });
    }

    /**
     * Used for status 6. The canceled container is shown alongside the paid text, payedVRetracted
     * follows isAllSubOrdersFinished, and both comment and delete get handlers. It differs from
     * showPaidWithComment only in the canceled container and the delete handler.
     */
    private void showPaid(final ParentOrdersResponse.Result.ParentOrder order, final ParentOrderAdapter.OrderActionListener listener) {
        status.setText("已付款");
        paying.setVisibility(View.GONE);
        pay.stopCountDown();
        canceled.setVisibility(View.VISIBLE);
        ViewUtils.setVisibleOrGone(payedVRetracted, isAllSubOrdersFinished(order));
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderClick(order);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPayClick(order.order_id);
                }
            }
        });
    }

    /**
     * Processing hides all three containers and sets no handlers, so handlers from an earlier bind
     * stay attached to the hidden views.
     */
    private void showProcessing(final ParentOrdersResponse.Result.ParentOrder order, final ParentOrderAdapter.OrderActionListener listener) {
        status.setText("处理中");
        paying.setVisibility(View.GONE);
        pay.stopCountDown();
        canceled.setVisibility(View.GONE);
        payedVRetracted.setVisibility(View.GONE);
    }

    /**
     * Used for statuses 1 and 5. The canceled container is hidden, payedVRetracted follows
     * isAllSubOrdersFinished, and only comment gets a handler.
     */
    private void showPaidWithComment(final ParentOrdersResponse.Result.ParentOrder order, final ParentOrderAdapter.OrderActionListener listener) {
        status.setText("已付款");
        paying.setVisibility(View.GONE);
        pay.stopCountDown();
        canceled.setVisibility(View.GONE);
        ViewUtils.setVisibleOrGone(payedVRetracted, isAllSubOrdersFinished(order));
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderClick(order);
                }
            }
        });
    }

    /**
     * Static millisecond counter shared by every holder and added to the order's server time in
     * showPendingPayment. It keeps one key, TimeElapseBuffer, in bufferValues and adds 1000 to it
     * about once a second on the handler's thread, so the value moves in one-second steps.
     */
    public static class ElapsedClock {
        // 主要的handler
        private static Handler handler;
        // handler tick
        private static Runnable ticker;
        // 同步锁
        private static final Object lock = new Object();
        // TimeBuffer 集合 值为自动添加的毫秒数
        private static Map<String, Long> bufferValues;

        /**
         * The first call creates the handler with new Handler(), which ties it to the calling
         * thread's Looper, so start must run on a thread that has one. While the key is present,
         * further calls do nothing, so ticking is never doubled. After stop the map is empty but
         * not null, so the same handler is reused and the key restarts at 0.
         */
        public static void start() {
            synchronized (lock) {
                if (bufferValues == null) {
                    handler = new Handler();
                    bufferValues = new HashMap<>();
                }
                if (bufferValues.containsKey("TimeElapseBuffer")) {
                } else {
                    bufferValues.put("TimeElapseBuffer", 0L);
                    ticker = new Runnable() {
                        @Override
                        public void run() {
                            // Every key in the map is advanced, and the runnable then reposts
                            // itself, so it keeps ticking until stop removes it.
                            for (String key : bufferValues.keySet()) {
                                bufferValues.put(key, bufferValues.get(key) + 1000L);
                            }
                            handler.postDelayed(ticker, 1000L);
                        }
                    };
                    handler.postDelayed(ticker, 1000L);
                }
            }
        }

        // 取出时间缓冲值
        public static long getElapsed() {
            // Returns 0 before start and after stop, because the key is then absent; otherwise it
            // returns the milliseconds counted so far. Each call logs the value.
            long retVal = 0;
            if (bufferValues != null && bufferValues.containsKey("TimeElapseBuffer")) {
                Logger.Holder.logger.info("TimeElapseBuffer", "%s", bufferValues.get("TimeElapseBuffer"));
                retVal = bufferValues.get("TimeElapseBuffer");
            } else {
                Logger.Holder.logger.info("TimeElapseBuffer", "0L");
            }
            return retVal;
        }

        /**
         * Removing the callback ends the ticking, and clearing the map drops the count, so
         * getElapsed reads 0 until start runs. Before any start, handler is null and the first
         * line throws; the empty catch absorbs this, so stop does nothing.
         */
        public static void stop() {
            try {
                handler.removeCallbacks(ticker);
                bufferValues.clear();
                ticker = null;
            } catch (Exception e) {
            }
        }

        /**
         * Resets the count to 0 and starts ticking again; stop removes the key, so start takes its
         * adding branch.
         */
        public static void restart() {
            stop();
            start();
        }
    }
}
