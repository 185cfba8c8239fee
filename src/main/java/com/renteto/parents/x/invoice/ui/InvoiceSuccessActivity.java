/*
 * Shows the confirmation page after an invoice request: start packs the total coins and invoice id
 * into the intent, and initView reads them back to fill the total text and to decide whether the
 * detail link is shown. Both exits finish this page, one going to the main screen by class name
 * and the other to the invoice detail page.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public class InvoiceSuccessActivity extends BaseMvpActivity implements PageView {
    private TextView totalCoinsView;
    private String invoiceId;
    private View detailView;

    @Override
    protected BasePresenter providePresenter() {
        // The presenter is an anonymous subclass that adds nothing to BaseMvpPresenter, since this
        // page only displays the intent extras.
        return createPresenter();
    }

    /**
     * 开启页面
     */
    public static void start(Activity activity, String totalCoins, String invoiceId) {
        Intent intent = new Intent(activity, InvoiceSuccessActivity.class);
        intent.putExtra("INVOICE_TOTAL_COINS", totalCoins);
        intent.putExtra("INVOICE_ID", invoiceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_success;
    }

    protected BaseMvpPresenter<PageView> createPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initView() {
        invoiceId = getIntent().getStringExtra("INVOICE_ID");
        totalCoinsView = findViewById(R.id.totalInvoiceCoins);
        String totalCoins = getIntent().getStringExtra("INVOICE_TOTAL_COINS");
        // The coin total arrives as a string and is inserted unchanged into the
        // text_total_invoice_coins format.
        totalCoinsView.setText(ResourceUtils.getString(getActivity(), R.string.text_total_invoice_coins, totalCoins));
        findViewById(R.id.goHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回首页
                returnToMain();
            }
        });

        detailView = findViewById(R.id.detail);
        // Without an invoice id there is nothing to open in the detail page, so the link is
        // hidden.
        if (TextUtils.isEmpty(invoiceId)) {
            detailView.setVisibility(View.GONE);
        }

        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceDetailActivity.start(getActivity(),invoiceId);
                finish();
            }
        });
    }

    /**
     * 回到首页
     */
    private void returnToMain() {
        String packageName = getPackageName();
        // MainActivity is named by a string and resolved inside this app's own package, so no
        // compile-time reference to that class is needed.
        ComponentName componentName = new ComponentName(packageName, "com.renteto.parents.app.ui.MainActivity");
        Intent i = new Intent();
        i.setComponent(componentName);
        startActivity(i);
        finish();
    }
}
