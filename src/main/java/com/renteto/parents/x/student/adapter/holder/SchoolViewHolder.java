/*
 * Holds one school row: it finds the name TextView once in the constructor and sets it to the
 * school's name on each bind.
 */
package com.renteto.parents.x.student.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class SchoolViewHolder extends SimpleViewHolder<ChildSchoolsResponse.Result.School> {

    private TextView nameView;

    public SchoolViewHolder(View view) {
        super(view);
        nameView = (TextView) findView(R.id.name);
    }

    public void bind(ChildSchoolsResponse.Result.School school, int position) {
        nameView.setText(school.name);
    }
}
