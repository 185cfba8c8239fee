/*
 * Shows a list of students, each row an inflated item with the student's name, and tints the row
 * whose id matches the stored selected id. The two item hooks override HeaderRecyclerAdapter, and
 * the one piece of state they share is selectedId.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;

public class ChildSelectAdapter extends HeaderRecyclerAdapter<StudentsResponse.Student> {

    /**
     * Id of the highlighted student. It is null until setSelectedId, and while null
     * TextUtils.equals matches only a student whose id is also null.
     */
    private String selectedId;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_child_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, StudentsResponse.Student student) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        childViewHolder.childName.setText(student.name);
        // Both branches set a colour, so a recycled row never keeps the highlight of the student
        // it showed before.
        if(TextUtils.equals(student.id,selectedId)){
            childViewHolder.itemView.setBackgroundColor(Color.parseColor("#FDE8E8"));
        }else {
            childViewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Only stores the id. Rows already on screen keep their colour until they are bound again.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    class ChildViewHolder extends HeaderViewHolder {

        @Bind(R.id.childName)
        TextView childName;

        public ChildViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
