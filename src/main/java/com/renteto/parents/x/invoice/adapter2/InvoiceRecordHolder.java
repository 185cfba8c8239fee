/*
 * Shows one invoice record row. bindData writes the amount, the issue date and a type label, then
 * picks a status stamp and an enabled look from the record's type and status codes. The small
 * predicates compare those string codes. The combined predicates (recycled, wasted) pair a type
 * with the cancelled status, so a cancelled record gets a different stamp for paper than for
 * electronic. All views are found once in the constructor and reused on every bind.
 */
package com.renteto.parents.x.invoice.adapter2;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;

public class InvoiceRecordHolder extends SimpleRecyclerViewHolder<InvoiceRecordsResponse.Result.InvoiceRecord> {

    TextView coinsText;

    TextView typeText;

    ImageView statusImage;

    TextView dateText;

    public InvoiceRecordHolder(View itemView) {
        super(itemView);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        coinsText = (TextView) findView(R.id.recordCoins);
        typeText = (TextView) findView(R.id.invoiceTypeName);
        dateText = (TextView) findView(R.id.invoiceDate);
        statusImage = (ImageView) findView(R.id.invoiceStatusStamp);
    }

    /**
     * The branches are tested in order and at most one runs. Issued records hide the stamp.
     * Cancelled records are greyed out with a recycled stamp for paper (type "1") or a waste stamp
     * for electronic (type "2"). Making and failed records stay enabled but show their stamp.
     * Example: type "2" with status "2" skips issued and paper-recycled and lands on the waste
     * stamp.
     */
    public void bindData(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord, int position) {
        //金额
        coinsText.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_invoice_record_coins, invoiceRecord.amount));
        dateText.setText("开票时间：" + invoiceRecord.invoice_date);
        //类型
        typeText.setText(typeLabel(invoiceRecord));


        // Issued is checked first, so a record with status "1" shows no stamp whatever its type.
        if (isIssued(invoiceRecord)) {
            setEnabledState(true);
            statusImage.setVisibility(View.INVISIBLE);
        } else if (isPaperRecycled(invoiceRecord)) {
            setEnabledState(false);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.ic_invoice_record_status_recycled);
        } else if (isElectronicWasted(invoiceRecord)) {
            setEnabledState(false);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.ic_invoice_record_status_waste);
        } else if (isMaking(invoiceRecord)) {
            setEnabledState(true);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.ic_invoice_record_status_making);
        } else if (isFailed(invoiceRecord)) {
            setEnabledState(true);
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.ic_invoice_record_status_failed);
        }
    }

    /**
     * Turns the type code into a localised label; any code other than "1" or "2", including null
     * or empty, gives an empty label.
     */
    private String typeLabel(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        if (isPaper(invoiceRecord)) {
            return ResourceUtils.getString(itemView.getContext(), R.string.text_invoice_type_pager);
        } else if (isElectronic(invoiceRecord)) {
            return ResourceUtils.getString(itemView.getContext(), R.string.text_invoice_type_electronic);
        } else {
            return "";
        }
    }

    /**
     * Only the amount and type texts change; the date text and the stamp keep their current
     * enabled state.
     */
    private void setEnabledState(boolean enabled) {
        coinsText.setEnabled(enabled);
        typeText.setEnabled(enabled);
    }

    //发票类型，1纸质,2电子
    private boolean isPaper(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        // A null or empty type is never paper; the same holds for electronic below.
        return !TextUtils.isEmpty(invoiceRecord.type) && "1".equals(invoiceRecord.type);
    }

    private boolean isElectronic(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        return !TextUtils.isEmpty(invoiceRecord.type) && "2".equals(invoiceRecord.type);
    }

    //1发票开具下载,2发票被取消,3发票开具中,4发票开具失败
    private boolean isStatusIssued(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        // Each status predicate matches exactly one code, so a null, empty or unknown status makes
        // all four false.
        return !TextUtils.isEmpty(invoiceRecord.status) && "1".equals(invoiceRecord.status);
    }

    private boolean isStatusCancelled(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        return !TextUtils.isEmpty(invoiceRecord.status) && "2".equals(invoiceRecord.status);
    }

    private boolean isStatusMaking(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        return !TextUtils.isEmpty(invoiceRecord.status) && "3".equals(invoiceRecord.status);
    }

    private boolean isStatusFailed(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        return !TextUtils.isEmpty(invoiceRecord.status) && "4".equals(invoiceRecord.status);
    }


    /**
     * True only for paper records with status "2"; an electronic record with that status matches
     * isElectronicWasted instead.
     */
    private boolean isPaperRecycled(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        return isPaper(invoiceRecord) && isStatusCancelled(invoiceRecord);
    }

    private boolean isElectronicWasted(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        return isElectronic(invoiceRecord) && isStatusCancelled(invoiceRecord);
    }

    /**
     * isMaking, isFailed and isIssued look at the status only, so they apply to paper and
     * electronic records alike.
     */
    private boolean isMaking(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        return isStatusMaking(invoiceRecord);
    }

    private boolean isFailed(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        return isStatusFailed(invoiceRecord);
    }

    private boolean isIssued(InvoiceRecordsResponse.Result.InvoiceRecord invoiceRecord) {
        return isStatusIssued(invoiceRecord);
    }
}
