/*
 * Lets the user pick one of three payment methods. The constructor inflates the panel's layout
 * into itself and binds its views, so the panel works from code or XML. A tap on a method's row or
 * its checkbox checks that method's box alone and reports the matching PayType to the listener set
 * through setPayChangeDelegate.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 支付面板
 */

public class PayPanel extends LinearLayout {

    @Bind(R.id.wechatPayChecker) CheckBox wechatPayChecker;
    @Bind(R.id.aliPayChecker) CheckBox aliPayChecker;
    @Bind(R.id.balancePayTag) TextView balancePayTag;
    @Bind(R.id.balancePayExtras) TextView balancePayExtras;
    @Bind(R.id.balancePayChecker) CheckBox balancePayChecker;
    @Bind(R.id.balancePayDivider) View balancePayDivider;
    @Bind(R.id.balancePay) View balancePay;
    private PayChangeListener changeListener;

    public PayPanel(Context context) {
        this(context, null);
    }

    public PayPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the layout's views children of this LinearLayout, which
        // ButterKnife.bind(this) then searches, so binding must follow inflation.
        LayoutInflater.from(context).inflate(R.layout.widget_pay_panel, this, true);
        ButterKnife.bind(this);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @OnClick({R.id.wechatPay, R.id.wechatPayChecker, R.id.aliPayChecker, R.id.aliPay, R.id.balancePayChecker, R.id.balancePay})
    public void onClick(View view) {
        // Without a listener none of the selection logic runs, so the checkboxes are left to their
        // own toggling.
        if (changeListener != null) {
            switch (view.getId()) {
                // A row and its checkbox share one branch. For a checkbox tap, CheckBox toggles
                // itself before this runs. Tapping an already checked aliPayChecker first unchecks
                // it, then selectChecker checks it again, so one box stays checked.
                case R.id.aliPay:
                case R.id.aliPayChecker:
                    selectChecker(R.id.aliPayChecker);
                    changeListener.onPayTypeSelected(PayType.AliPay);
                    break;
                case R.id.wechatPay:
                case R.id.wechatPayChecker:
                    selectChecker(R.id.wechatPayChecker);
                    changeListener.onPayTypeSelected(PayType.WeChatPay);
                    break;
                case R.id.balancePay:
                case R.id.balancePayChecker:
                    selectChecker(R.id.balancePayChecker);
                    changeListener.onPayTypeSelected(PayType.Balance);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears all three boxes and then checks the one named by id; an id outside the three leaves
     * every box unchecked.
     */
    private void selectChecker(int id) {
        wechatPayChecker.setChecked(false);
        aliPayChecker.setChecked(false);
        balancePayChecker.setChecked(false);
        switch (id) {
            case R.id.wechatPayChecker:
                wechatPayChecker.setChecked(true);
                break;
            case R.id.aliPayChecker:
                aliPayChecker.setChecked(true);
                break;
            case R.id.balancePayChecker:
                balancePayChecker.setChecked(true);
                break;
            default:
                break;
        }
    }


    public void setPayChangeDelegate(PayChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface PayChangeListener {
        void onPayTypeSelected(PayType payType);
    }
    /**
     * Each constant stores a string code given to its constructor: WeChatPay "4", AliPay "2",
     * Balance "0".
     */
    public static enum PayType {
        WeChatPay("4"), //微信
        AliPay("2"), //支付宝
        Balance("0"); //余额
        private String code;
        PayType(String code) {
            this.code = code;
        }
    }
}
