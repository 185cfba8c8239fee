/*
 * Lists schools from ChildSchoolsResponse, creating a SchoolViewHolder from widget_school for each
 * row and giving it the School at that position. The constructor takes a raw List, so every item
 * must be a ChildSchoolsResponse.Result.School or the cast in bindSchool throws when that row is
 * bound.
 */
package com.renteto.parents.x.student.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.adapter.holder.SchoolViewHolder;

import java.util.List;

public class SchoolAdapter extends SimpleListAdapter {

    public SchoolAdapter(List schools) {
        super(schools);
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createSchoolHolder(inflater, viewType);
    }

    protected SchoolViewHolder createSchoolHolder(LayoutInflater inflater, int viewType) {
        return new SchoolViewHolder(inflater.inflate(R.layout.widget_school, null));
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindSchool((SchoolViewHolder) holder, position);
    }

    protected void bindSchool(SchoolViewHolder holder, int position) {
        holder.bind((ChildSchoolsResponse.Result.School) getItem(position),position);
    }

}
