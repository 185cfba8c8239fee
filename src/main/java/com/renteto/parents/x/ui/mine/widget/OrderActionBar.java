/*
 * Two-button bar that routes taps to an OrderActionListener according to an order status code.
 * Both buttons share clickListener, which is attached in onFinishInflate. Status 2 maps to the
 * primary callbacks and status 4 to the secondary ones; other codes do nothing.
 * setEvaluationEnable toggles the right button.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderActionBar extends LinearLayout {
    private  OrderActionListener actionListener;
    private int status=-1;
    private OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run on each tap before any id switch: an unset status of -1 throws
            // IllegalArgumentException, and a missing listener throws NullPointerException.
            if (status==-1){
                throw new IllegalArgumentException("订单状态未获取");
            }
            if (actionListener==null){
                throw new NullPointerException("订单详情页底部操作栏点击未设定");
            }
            switch (v.getId()) {
                case R.id.actionLeft:
                    // For example, with status 2 a left tap calls onLeftPrimaryClick, and with
                    // status 4 it calls onLeftSecondaryClick; any other status ignores the tap.
                    switch (status) {
                        case 2:
                            actionListener.onLeftPrimaryClick();
                            break;
                        case 4:
                            actionListener.onLeftSecondaryClick();
                            break;
                    }
                    break;
                case R.id.actionRight:
                    switch (status) {
                        case 2:
                            actionListener.onRightPrimaryClick();
                            break;
                        case 4:
                            actionListener.onRightSecondaryClick();
                            break;
                    }
                    break;
            }
        }
    };
    @Bind(R.id.actionLeft)
    TextView actionLeft;
    @Bind(R.id.actionRight)
    TextView actionRight;

    public OrderActionBar(Context context) {
        this(context,null);
    }

    public OrderActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_order_action_bar, this, true);
        // Binding happens in the constructor, so both action views exist before onFinishInflate
        // attaches their listeners.
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Listeners are attached only when the bar is inflated from XML, since Android does not
        // call onFinishInflate for a bar built in code.
        actionLeft.setOnClickListener(clickListener);
        actionRight.setOnClickListener(clickListener);
    }

    public void setEvaluationEnable(boolean enabled) {
        actionRight.setEnabled(enabled);
        // Disabling also paints the background #666666; the enabled branch leaves the background
        // as it is.
        if(!enabled){
            actionRight.setBackgroundColor(Color.parseColor("#666666"));
        }
    }


    /**
     * Primary callbacks serve status 2 and secondary callbacks serve status 4, each split by left
     * or right button.
     */
    public interface OrderActionListener{
        void onLeftPrimaryClick();
        void onRightPrimaryClick();
        void onLeftSecondaryClick();
        void onRightSecondaryClick();
    }
}
