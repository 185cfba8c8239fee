/*
 * List adapter that shows at most eight students as rows and highlights the one student passed to
 * setSelectedStudent. Rows are inflated from widget_order_filter_child and filled by
 * OrderFilterChildViewHolder.bindStudent, and getView then sets the highlight on top.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

import java.util.List;

public class StudentAdapter extends SimpleListAdapter {
    final int maxVisibleCount = 8;

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createChildViewHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int position) {
        bindChildViewHolder((OrderFilterChildViewHolder) viewHolder, position);
    }

    private StudentsResponse.Student selectedStudent;

    public StudentAdapter(List data) {
        super(data);

    }

    protected OrderFilterChildViewHolder createChildViewHolder(LayoutInflater inflater, int position) {
        View convertView = inflater.inflate(R.layout.widget_order_filter_child, null);
        return new OrderFilterChildViewHolder(convertView);
    }

    protected void bindChildViewHolder(OrderFilterChildViewHolder holder, int position) {
        StudentsResponse.Student student = (StudentsResponse.Student) getItem(position);
        holder.bindStudent(student, position);
    }

    /**
     * Caps the count without trimming the data: with 12 students this returns 8 and only the first
     * eight positions are shown; with 5 it returns 5.
     */
    @Override
    public int getCount() {
        int count = super.getCount();
        return count <= maxVisibleCount ? count : maxVisibleCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The highlight is applied after the base getView because bindStudent clears it; the
        // view's tag must hold an OrderFilterChildViewHolder for this cast.
        View view = super.getView(position, convertView, parent);
        OrderFilterChildViewHolder holder = (OrderFilterChildViewHolder) view.getTag();
        holder.setChecked(isSelectedAt(position));
        return view;
    }

    /**
     * Matches by reference rather than equals, so a different Student object carrying the same
     * data is not highlighted.
     */
    private boolean isSelectedAt(int position) {
        return selectedStudent != null && selectedStudent == getItem(position);
    }

    public void setSelectedStudent(StudentsResponse.Student student) {
        selectedStudent = student;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        setSelectedStudent(null);
    }
}
