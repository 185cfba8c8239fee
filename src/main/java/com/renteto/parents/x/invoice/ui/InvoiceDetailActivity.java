/*
 * Shows one invoice record, identified by the id in the launching intent, after the presenter
 * loads it through loadDetail. showInvoiceDetail keeps the result and sets the labels, stamp and
 * buttons from its type and status strings. The kept result later feeds both the resend action and
 * the re-invoice screen. The invoice image string is either shown in ImagesDisplayActivity or,
 * after storage permission is granted for request code 1, decoded from Base64 and saved to the
 * camera directory. Two labels copy their text to the clipboard, and the resend result appears in
 * a one-button dialog.
 */
package com.renteto.parents.x.invoice.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.runtime.permission.PermissionInvoker;
import com.renteto.parents.common.runtime.permission.PermissionRequest;
import com.renteto.parents.common.runtime.permission.PermissionType;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.util.ImageUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.BitmapUtils;
import com.renteto.parents.x.invoice.presenter.InvoiceDetailPresenter;
import com.renteto.parents.x.invoice.utils.InvoiceValue;
import com.renteto.parents.x.invoice.view.InvoiceDetailView;
import com.renteto.parents.x.widget.SimpleTipDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

public class InvoiceDetailActivity extends BaseMvpActivity implements InvoiceDetailView {

    private TextView pageNameText;  // 名称
    private TextView invoiceTypeText;// 发票类型
    private TextView studentNameText;
    private TextView invoiceTitleText;  // 发票抬头
    private TextView invoiceGoodsText;  // 发票项目
    private TextView amountText;
    private TextView invoiceDateText;
    private TextView displayButton;
    private TextView downloadButton;
    private TextView electronicInvoiceText;
    private TextView taxBureauText;
    private Button   resendButton;

    private ImageView statusStamp;

    private LinearLayout timeLayout;
    private LinearLayout failedReasonLayout;
    private LinearLayout operateLayout;
    private TextView     protocolText;  // 协议区

    private String invoiceId;

    /**
     * Set only from a non-empty invoice_img, and null until such a detail arrives; the same string
     * is handed to ImagesDisplayActivity and decoded as Base64 when saving.
     */
    private String invoiceImageUrl;
    /**
     * Null until showInvoiceDetail runs; the resend click checks for this, while onInvoiceDone
     * expects it to be set already.
     */
    private InvoiceDetailResponse.Result invoiceResult;

    /**
     * Started without a result; the id travels in the extra named INVOICE_ID.
     */
    public static void start(Activity activity, String invoiceId) {
        Intent intent = new Intent(activity, InvoiceDetailActivity.class);
        intent.putExtra("INVOICE_ID", invoiceId);
        activity.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "InvoiceDetailActivity";
    }

    @Override
    public String getInvoiceId() {
        return invoiceId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected InvoiceDetailPresenter newPresenter() {
        return new InvoiceDetailPresenter();
    }

    @Override
    protected void initViews() {
        invoiceId = getIntent().getStringExtra("INVOICE_ID");

        // An empty id shows a toast and finishes the activity before any view or listener is set
        // up or any load is requested.
        if (TextUtils.isEmpty(invoiceId)) {
            showToast(R.string.toast_error_empty_record_id);
            finish();
        } else {
            electronicInvoiceText = findViewById(R.id.tvFapiao);
            taxBureauText = findViewById(R.id.tvChinatax);
            resendButton = findViewById(R.id.resendInvoice);
            invoiceTitleText = findViewById(R.id.invoiceHeaderContent);
            invoiceTypeText = findViewById(R.id.tv_invoice_type);
            pageNameText = findViewById(R.id.invoicePageName);
            studentNameText = findViewById(R.id.invoiceChildName);
            invoiceGoodsText = findViewById(R.id.invoiceCourseName);
            amountText = findViewById(R.id.invoiceTotalCoins);
            invoiceDateText = findViewById(R.id.invoiceDate);

            statusStamp = findViewById(R.id.invoiceDetailStatusStamp);

            timeLayout = findViewById(R.id.ll_invoice_time);
            failedReasonLayout = findViewById(R.id.ll_failed_reason);

            displayButton = findViewById(R.id.tv_invoice_display);
            downloadButton = findViewById(R.id.tv_invoice_download);

            protocolText = findViewById(R.id.tv_invoice_protocol);
            operateLayout = findViewById(R.id.ll_invoice_operate);

            /** 重新发送邮件 */
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored until the detail has loaded, because the invoice id and email are
                    // taken from the loaded result.
                    if (invoiceResult != null)
                        ((InvoiceDetailPresenter) presenter).verifyInvoice(invoiceResult.invoice_id, invoiceResult.email);
                }
            });


            electronicInvoiceText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(electronicInvoiceText.getText().toString());
                }
            });
            taxBureauText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyToClipboard(taxBureauText.getText().toString());
                }
            });
            displayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does nothing until an invoice image string has been received.
                    if (!TextUtils.isEmpty(invoiceImageUrl)) {
                        Intent intent = new Intent(getActivity(), ImagesDisplayActivity.class);
                        intent.putExtra("image", new InvoiceValue(invoiceImageUrl));
                        startActivity(intent);
                    }
                }
            });
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving waits for storage permission; the image is written in
                    // onLocationPermissionGranted.
                    requestStoragePermission();
                }
            });

            ((InvoiceDetailPresenter) presenter).loadDetail(invoiceId);
        }
    }

    /** 复制文本 */
    public void copyToClipboard(String str) {
        // Replaces the clipboard content with the given text through ClipboardManager.setText and
        // confirms with a toast.
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        manager.setText(str);
        showToast("复制成功");
    }

    @Override
    public void showInvoiceDetail(InvoiceDetailResponse.Result result) {
        invoiceResult = result;

        // Type "2" picks the electronic prefix for the page name and any other value picks the
        // paper prefix; the block below applies the same test.
        pageNameText.setText(getString(R.string.text_invoice_paper_name,
                "2".equals(result.type) ? getString(R.string.text_invoice_type_electronic_prefix)
                        : getString(R.string.text_invoice_type_pager_prefix)));

        /** 发票类型：2 为电子发票，其余为纸质发票 */
        if (!"2".equals(result.type)) {
            invoiceTypeText.setText("纸质发票");
            protocolText.setVisibility(View.GONE);
            operateLayout.setVisibility(View.GONE);
        } else {
            invoiceTypeText.setText("电子发票");
            protocolText.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.VISIBLE);
        }

        // A missing image leaves any earlier value in place rather than clearing it.
        if (!TextUtils.isEmpty(result.invoice_img)) {
            invoiceImageUrl = result.invoice_img;
        }
        invoiceTitleText.setText(result.invoice_title);
        invoiceGoodsText.setText(result.invoice_goods);
        amountText.setText(result.amount);

        // Status "1" hides the stamp and enables view and download; "3" and "2" show a stamp and
        // disable both buttons, with "2" choosing its stamp by type; "4" shows the failure-reason
        // block and sets no date. Any other status leaves the stamp, date row and buttons as they
        // were.
        if ("1".equals(result.status)) {
            statusStamp.setVisibility(View.GONE);
            invoiceDateText.setText(result.invoice_date);
            timeLayout.setVisibility(View.VISIBLE);
            setDownloadEnabled(true);
        } else if ("3".equals(result.status)) {
            invoiceDateText.setText(result.invoice_date);
            timeLayout.setVisibility(View.VISIBLE);
            statusStamp.setVisibility(View.VISIBLE);
            statusStamp.setImageResource(R.mipmap.ic_invoice_status_making);
            setDownloadEnabled(false);
        } else if ("2".equals(result.status)) {
            invoiceDateText.setText(result.invoice_date);
            timeLayout.setVisibility(View.VISIBLE);
            statusStamp.setVisibility(View.VISIBLE);

            /* 此状态的印章按发票类型显示 */
            if ("1".equals(result.type)) {
                // For status "2", type "1" gets the recycled stamp and type "2" the waste stamp;
                // any other type hides the stamp.
                statusStamp.setImageResource(R.mipmap.ic_invoice_status_recycled);
            } else if ("2".equals(result.type)) {
                statusStamp.setImageResource(R.mipmap.ic_invoice_status_waste);
            } else {
                statusStamp.setVisibility(View.GONE);
            }

            setDownloadEnabled(false);
        } else if ("4".equals(result.status)) {
            failedReasonLayout.setVisibility(View.VISIBLE);
            statusStamp.setVisibility(View.VISIBLE);
            statusStamp.setImageResource(R.mipmap.ic_invoice_status_failed);
            setDownloadEnabled(false);
        }
        studentNameText.setText(result.student_name);

    }

    private void setDownloadEnabled(boolean enabled) {
        // Enables or disables the view and download buttons together, coloring them white when
        // enabled and grey 999999 when disabled.
        if (enabled) {
            displayButton.setEnabled(true);
            displayButton.setTextColor(getResources().getColor(R.color.white));
            downloadButton.setEnabled(true);
            downloadButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            displayButton.setEnabled(false);
            displayButton.setTextColor(getResources().getColor(R.color.color_common_999999));
            downloadButton.setEnabled(false);
            downloadButton.setTextColor(getResources().getColor(R.color.color_common_999999));
        }
    }

    /** 邮件通知结果  */
    @Override
    public void showVerifyResult(VerifyInvoiceValidResponse response) {
        // Reads response.result.msg directly, so both the response and its result must be
        // non-null.
        showResultDialog(response.result.msg);
    }


    /* 打开重新开票页面 */
    @Override
    public void onInvoiceDone() {
        // Opens the re-invoice screen with the kept result and its invoice id, so
        // showInvoiceDetail must have run first.
        ReInvoiceActivity.start(getActivity(), invoiceResult.invoice_id, invoiceResult);
    }

    /*------------------------------Save Invoice Image------------------------------*/
    private void requestStoragePermission() {
        // Request code 1 must match the PermissionGranted and PermissionDenied annotations below
        // for the outcome to reach those handlers.
        PermissionRequest.newInstance()
                .attach(this)
                .withPermissions(PermissionType.PermissionConstants.STORAGE)
                .withRequestCode(1)
                .dispatch();

    }

    @PermissionGranted(requestCode = 1)
    public void onLocationPermissionGranted() {
        if (!TextUtils.isEmpty(invoiceImageUrl)) {
            // Decodes the image string from Base64 into a bitmap and saves it to the camera
            // directory; with no image string nothing is saved and no message is shown.
            ImageUtils.saveBitmap(getActivity(), BitmapUtils.fromBase64(invoiceImageUrl), ImageUtils.getCameraDirectory());
        }
    }

    @PermissionDenied(requestCode = 1)
    public void onLocationPermissionDenied(String permission) {
        showToast("无法获取存储权限，请在设置中打开权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system callback, together with this activity, to PermissionInvoker, so it can
        // route the outcome to the annotated request-code-1 handlers.
        PermissionInvoker.dispatchResult(this, requestCode, permissions, grantResults);
    }
    /*------------------------------Save Invoice Image------------------------------*/

    /** 邮件发送结果 dialog */
    public void showResultDialog(String msg) {
        // Builds a single-button dialog that touching outside does not cancel; only onRightClick
        // dismisses it, and the left and dismiss callbacks do nothing.
        new SimpleTipDialog.Builder()
                .setContext(getActivity())
                .setMessage(msg)
                .setTitle("邮件正在发送中")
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
                })
                .build()
                .show();
    }
}
