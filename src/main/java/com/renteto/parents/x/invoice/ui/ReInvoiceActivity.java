/*
 * Resends an existing invoice to an email address. start passes the invoice detail as a parcelable
 * extra; initView binds the views, and fillInvoiceData copies the detail's fields into them, with
 * the email prefilled but editable. Submitting runs validateEmail, then a confirmation dialog,
 * then InvoiceEmailPresenter.sendEmail. The presenter's hideLoading callback on this view is what
 * shows the success dialog, whose button opens MyInvoicesActivity with the merchant phone.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.view.InvoiceLoadingView;
import com.renteto.parents.x.invoice.presenter.InvoiceEmailPresenter;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class ReInvoiceActivity extends BaseMvpActivity implements InvoiceLoadingView {

    /**
     * Read from the INVOICE_DETAIL extra in initView. It is null when the extra is absent, and in
     * that case fillInvoiceData leaves every field as laid out.
     */
    private InvoiceDetailResponse.Result invoiceDetail;
    private XEditText emailInput;
    private TextView phoneView;
    private TextView nameView;
    private TextView headerView;
    private TextView coursesView;
    private TextView coinsView;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * 开启页面
     */
    public static void start(Activity activity, String invoiceId, InvoiceDetailResponse.Result invoiceDetail) {
        Intent intent = new Intent(activity, ReInvoiceActivity.class);
        intent.putExtra("INVOICE_DETAIL", invoiceDetail);
        intent.putExtra("INVOICE_ID", invoiceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resend_invoice;
    }

    protected InvoiceEmailPresenter createPresenter() {
        return new InvoiceEmailPresenter();
    }

    @Override
    protected void initView() {
        invoiceDetail = getIntent().getParcelableExtra("INVOICE_DETAIL");
        emailInput = findViewById(R.id.email);
        phoneView = findViewById(R.id.invoicePhone);
        nameView = findViewById(R.id.childName);
        headerView = findViewById(R.id.invoiceHeader);
        coursesView = findViewById(R.id.coursesName);
        coinsView = findViewById(R.id.totalCoins);

        findViewById(R.id.reInvoiceOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateEmail();
            }
        });

        // Filling runs only after every view has been looked up, because fillInvoiceData writes
        // into all of those fields.
        fillInvoiceData();
    }

    private void fillInvoiceData() {
        if (invoiceDetail != null) {
            emailInput.setText(invoiceDetail.email);
            phoneView.setText(invoiceDetail.phone);
            nameView.setText(invoiceDetail.student_name);
            headerView.setText(invoiceDetail.invoice_title);
            coursesView.setText(invoiceDetail.invoice_goods);
            // The total is summed from the order lines rather than read from the detail, and with
            // no lines the coins view keeps its layout text. Example: amounts "10.5" and "2.25"
            // add to 12.75, and String.valueOf gives "12.75", which is formatted with
            // DecimalPattern.BIT_2 before display.
            if (invoiceDetail.goods_order != null && invoiceDetail.goods_order.size() != 0) {
                float totalCoins = 0;
                for (InvoiceCoursesResponse.Result.InvoiceCourse course : invoiceDetail.goods_order) {
                    totalCoins = totalCoins + NumberUtils.parseFloat(course.amount);
                }
                coinsView.setText(getString(R.string.text_invoice_coins, NumberUtils.formatDecimal(String.valueOf(totalCoins), NumberUtils.DecimalPattern.BIT_2)));
            }

        }

    }


    private void validateEmail() {
        // Validation uses getNonSeparatorText, the same text later shown in the confirm dialog and
        // sent, so what is checked is what is sent.
        if (TextUtils.isEmpty(emailInput.getNonSeparatorText())) {
            showToast(R.string.toast_empty_invoice_email);
        } else if (!InvoiceUtils.isValidEmail(emailInput.getNonSeparatorText())) {
            showToast(R.string.toast_error_format_email);
        } else {
            confirmResend();
        }
    }

    /**
     * 确认发送邮箱
     */
    private void confirmResend() {
        // Each call builds a fresh confirm dialog whose message embeds the entered address, so the
        // user can check it before anything is sent.
        InvoiceUtils.showConfirmDialog(getActivity(), new SimpleTipDialog.DismissAdapter() {
            @Override
            public void onRightClick(DialogInterface dialog) {
                // The dialog is closed before the request starts, and the address is read from the
                // input at click time.
                dialog.dismiss();
                ((InvoiceEmailPresenter) presenter).sendEmail(invoiceDetail.invoice_id, emailInput.getNonSeparatorText());
            }
        }, getString(R.string.dialog_content_msg_confirm_email, emailInput.getNonSeparatorText()));
    }

    @Override
    public void hideLoading() {
        // Any hideLoading call from the presenter is taken as a completed resend and opens the
        // success dialog.
        showResendSuccess();
    }

    /**
     * 重新发送成功
     */
    public void showResendSuccess() {
        // Not cancellable by an outside touch. Its single button leads on to MyInvoicesActivity
        // with the merchant phone from AppConfigHelper, and this page is not finished.
        new SimpleTipDialog.Builder()
                .setContext(getActivity())
                .setMessage(getString(R.string.invoice_resend_success))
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
                        MyInvoicesActivity.start(getActivity(),AppConfigHelper.getMerchantPhone());
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();
    }
}
