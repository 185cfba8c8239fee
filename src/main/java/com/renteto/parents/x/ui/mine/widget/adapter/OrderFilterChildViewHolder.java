/*
 * Row holder that shows one student's name and marks the row through the text view's selected
 * state.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class OrderFilterChildViewHolder extends SimpleViewHolder<StudentsResponse.Student> {
    @Bind(R.id.childName)
    TextView childName;

    public OrderFilterChildViewHolder(View view) {
        super(view);
        childName = view.findViewById(R.id.childName);
    }

    /**
     * Clears the selected state before setting the name, so a reused row starts unmarked;
     * StudentAdapter then sets the real state through setChecked.
     */
    public void bindStudent(StudentsResponse.Student student, int position) {
        childName.setSelected(false);
        childName.setText(student.name);
    }

    public void setChecked(boolean checked) {
        childName.setSelected(checked);
    }

}
