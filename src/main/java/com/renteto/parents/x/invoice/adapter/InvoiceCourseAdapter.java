/*
 * Shows invoice courses in a RecyclerView and tracks which ones are checked, keyed by list
 * position in a SparseArray. bindItem gives each holder its course, position and checked flag, and
 * reports row taps to the listener. toggleChecked flips one flag and rebinds that row, while
 * getCheckedCourses and isAllChecked read the flags back. setItems clears every flag, so a new
 * list starts fully unchecked.
 */
package com.renteto.parents.x.invoice.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.adapter2.InvoiceCourseHolder;

import java.util.ArrayList;
import java.util.List;

public class InvoiceCourseAdapter extends SimpleRecyclerAdapter {

    private ItemClickListener listener;

    private SparseArray<Boolean> checkedStates = new SparseArray<>();

    public InvoiceCourseAdapter(List items) {
        super(items);
        initCheckStates();
    }

    /**
     * Runs after the field initializer, so the array is empty here and each position below the
     * item count gets an explicit false. Positions without an entry also read as false through
     * get(i, false).
     */
    private void initCheckStates() {
        int cnt = getItemCount();
        if (cnt > 0) {
            for (int i = 0; i < cnt; i++) {
                if (!checkedStates.get(i, false)) {
                    checkedStates.put(i, false);
                }
            }
        }
    }

    @Override
    protected SimpleRecyclerViewHolder newViewHolder(LayoutInflater inflater, int viewType) {
        return createViewHolder(inflater, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because newViewHolder builds its holders through createViewHolder, which
        // returns InvoiceCourseHolder.
        bindItem(((InvoiceCourseHolder) viewHolder), position);
    }

    protected InvoiceCourseHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new InvoiceCourseHolder(inflater.inflate(R.layout.widget_invoice_course, null));
    }

    public void bindItem(final InvoiceCourseHolder holder, final int position) {
        holder.bindData(
                (InvoiceCoursesResponse.Result.InvoiceCourse) getItem(position),
                position,
                checkedStates.get(position, false));
        // Taps are only reported to the listener; a checked flag changes only through
        // toggleChecked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(getItem(position), position);
                }
            }
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * For example, position 2 reading false becomes true. notifyItemChanged then rebinds that row,
     * so its holder receives the new flag.
     */
    public void toggleChecked(int position) {
        checkedStates.put(position, !checkedStates.get(position, false));
        notifyItemChanged(position);
    }

    public ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> getCheckedCourses() {
        int cnt = getItemCount();
        ArrayList checkedCourses = new ArrayList<>();
        for (int i = 0; i < cnt; i++) {
            if (checkedStates.get(i, false)) {
                checkedCourses.add(getItem(i));
            }
        }
        return checkedCourses;
    }

    /**
     * Returns true for an empty list. With flags true, true, false, it returns false at the third
     * position.
     */
    public boolean isAllChecked() {
        int cnt = getItemCount();
        for (int i = 0; i < cnt; i++) {
            if (!checkedStates.get(i, false)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setItems(List items) {
        checkedStates.clear();
        super.setItems(items);
    }
}
