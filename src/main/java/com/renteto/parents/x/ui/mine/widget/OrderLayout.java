/*
 * Order info block that inflates the base-info layout into itself and binds eleven text fields for
 * the host to fill. Taps on the addressOnMap view are forwarded to an optional
 * OrderActionDelegate, which is read at click time, so it can be set at any point.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderLayout extends LinearLayout {
    OrderActionDelegate actionDelegate;

    public OrderLayout(Context context) {
        this(context, null);
    }

    public OrderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true makes the layout's views children of this one, which is where
        // ButterKnife.bind(this) searches next.
        LayoutInflater.from(context).inflate(R.layout.widget_order_base_info, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The framework calls onFinishInflate after inflating this view from XML; the fields are
        // already bound by then because the constructor has run.
        addressOnMap.setOnClickListener(addressClickListener);
    }


    @Bind(R.id.lessonAddress)
    TextView lessonAddress;

    @Bind(R.id.addressOnMap)
    TextView addressOnMap;

    @Bind(R.id.lessonName)
    TextView lessonName;

    @Bind(R.id.merchantName)
    TextView merchantName;

    @Bind(R.id.orderNumber)
    TextView orderNumber;

    @Bind(R.id.orderCreated)
    TextView orderCreated;

    @Bind(R.id.orderPayStyle)
    TextView orderPayStyle;

    @Bind(R.id.lessonCoins)
    TextView lessonCoins;

    @Bind(R.id.booksCoins)
    TextView booksCoins;

    @Bind(R.id.discountCoins)
    TextView discountCoins;

    @Bind(R.id.coinsSum)
    TextView coinsSum;

    private OnClickListener addressClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.addressOnMap:
                    // Ignored when no delegate is set; any view id other than addressOnMap is
                    // ignored as well.
                    if (actionDelegate != null) actionDelegate.onAddressClick();
                    break;
            }
        }
    };

    public void setOrderActionDelegate(OrderActionDelegate actionDelegate) {
        this.actionDelegate = actionDelegate;
    }

    public interface OrderActionDelegate {
        void onAddressClick();
    }

}
