/*
 * Shows invoice records in a RecyclerView. newViewHolder builds an InvoiceRecordHolder from the
 * record layout, onBindViewHolder casts back to it, and bindItem fills it with the record and its
 * position. bindItem also forwards row taps to an optional listener.
 */
package com.renteto.parents.x.invoice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.adapter2.InvoiceRecordHolder;

import java.util.List;

public class InvoiceRecordAdapter extends SimpleRecyclerAdapter {

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public InvoiceRecordAdapter(List items) {
        super(items);
    }

    @Override
    protected SimpleRecyclerViewHolder newViewHolder(LayoutInflater inflater, int viewType) {
        return createViewHolder(inflater, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem(((InvoiceRecordHolder) viewHolder), position);
    }

    /**
     * A subclass overriding this must still return an InvoiceRecordHolder, because
     * onBindViewHolder casts to it.
     */
    protected InvoiceRecordHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new InvoiceRecordHolder(inflater.inflate(R.layout.widget_invoice_record, null));
    }

    public void bindItem(final InvoiceRecordHolder holder, final int position) {
        holder.bindData(((InvoiceRecordsResponse.Result.InvoiceRecord) getItem(position)), position);
        // The handler captures the position given at bind time and reports that item and position.
        // With no listener set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getItem(position), position);
                }
            }
        });
    }
}
