/*
 * Hub page for invoices that links to issuing a new invoice and to the invoice records, and shows
 * a service telephone passed in through the intent. On every resume it asks InvoiceFilterPresenter
 * to checkCampusFilter, and the view callback setEnabled stores the answer in needsConfirmExit.
 * While that flag is true, both the toolbar back arrow and the hardware back key show a reminder
 * dialog instead of closing. The dialog's confirm button opens the invoice page.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.view.InvoiceOptionView;
import com.renteto.parents.x.invoice.presenter.InvoiceFilterPresenter;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class MyInvoicesActivity extends BaseMvpActivity implements InvoiceOptionView {
    /**
     * Starts false, so the page closes normally until setEnabled(true) arrives.
     */
    private boolean needsConfirmExit = false;
    /**
     * Built lazily on first use and then reused, so repeated back presses show the same dialog
     * instead of stacking new ones.
     */
    private SimpleTipDialog remindDialog;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * 开启页面
     */
    public static void start(Activity activity, @NonNull String telephone) {
        Intent intent = new Intent(activity, MyInvoicesActivity.class);
        // The telephone string travels under the PARCELABLE_ARGUMENTS key, and initView reads it
        // back with the same key.
        intent.putExtra("PARCELABLE_ARGUMENTS", telephone);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_invoices;
    }

    protected InvoiceFilterPresenter createPresenter() {
        return new InvoiceFilterPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.invoice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceActivity.start(getActivity());
            }
        });

        findViewById(R.id.invoiceRecords).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceRecordsActivity.start(getActivity());
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needsConfirmExit) {
                    showRemindDialog();
                } else {
                    finish();
                }
            }
        });
        TextView serviceTel = findViewById(R.id.serviceTel);
        String telephone = getIntent().getStringExtra("PARCELABLE_ARGUMENTS");
        // INVISIBLE rather than GONE keeps the space the text would take, so the layout around it
        // does not shift.
        if (TextUtils.isEmpty(telephone)) {
            serviceTel.setVisibility(View.INVISIBLE);
        } else {
            serviceTel.setText(ResourceUtils.getString(getActivity(), R.string.text_service_tel, telephone));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onResume() {
        // Running the check in onResume re-evaluates the flag each time the user comes back, for
        // example after returning from the invoice page.
        super.onResume();
        ((InvoiceFilterPresenter) presenter).checkCampusFilter();
    }

    private void showRemindDialog() {
        if (remindDialog == null) {
            remindDialog = new SimpleTipDialog.Builder()
                    .setContext(getActivity())
                    .setTitle("温馨提示")
                    .setMessage(getString(R.string.invoice_remind))
                    .setConfirmText("去开票")
                    .setSingleButton(true)
                    .setCanceledOnTouchOutside(false)
                    .setListener(new SimpleTipDialog.ButtonListener() {

                        @Override
                        public void onLeftClick(DialogInterface dialog) {
                        }

                        @Override
                        public void onRightClick(DialogInterface dialog) {
                            // Opening the invoice page is the only action offered, and the dialog
                            // is dismissed right after it starts.
                            InvoiceActivity.start(getActivity());
                            dialog.dismiss();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .build();
        }
        remindDialog.show();
    }

    @Override
    public void setEnabled(boolean enabled) {
        needsConfirmExit = enabled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // With the flag set, the key is consumed by returning true, so the activity stays.
            // Otherwise finish is called and the event still reaches the base class.
            case KeyEvent.KEYCODE_BACK:
                if (needsConfirmExit) {
                    showRemindDialog();
                    return true;
                } else {
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
