/*
 * Shows relation choices (FilterOption items) as single-choice rows built with RelationViewHolder
 * from widget_relation. One option is held as the current selection. getView marks each row
 * checked when its code equals that option's code. selectRelation moves the selection to a
 * position and redraws the list.
 */
package com.renteto.parents.x.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.adapter.holder.RelationViewHolder;
import com.renteto.parents.x.ui.mine.widget.adapter.FilterOption;

import java.util.List;

public class RelationAdapter extends SimpleListAdapter {

    private FilterOption selectedRelation;

    public RelationAdapter(List<FilterOption> relations, FilterOption selectedRelation) {
        super(relations);
        // With no preselected option, the first option becomes the selection. An empty list makes
        // relations.get(0) throw here.
        this.selectedRelation = selectedRelation==null?relations.get(0):selectedRelation;
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createRelationHolder(inflater,viewType);
    }

    protected RelationViewHolder createRelationHolder(LayoutInflater inflater, int viewType) {
        return new RelationViewHolder(inflater.inflate(R.layout.widget_relation, null));
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindRelation((RelationViewHolder) holder, position);
    }

    protected void bindRelation(RelationViewHolder holder, int position) {
        holder.bind((FilterOption) getItem(position),position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check state is applied after the base class has built or reused the row, so reused rows
        // get the current selection. This step expects the view's tag to be the
        // RelationViewHolder.
        View view = super.getView(position, convertView, parent);
        RelationViewHolder holder = (RelationViewHolder) view.getTag();
        holder.setChecked(isSelected(position));
        return view;
    }

    private boolean isSelected(int position) {
        // Rows are matched by code, so a different FilterOption object with the same code still
        // shows as checked.
        return selectedRelation.getCode()== ((FilterOption)getItem(position)).getCode();
    }

    public void selectRelation(int position) {
        selectedRelation= (FilterOption) getItem(position);
        notifyDataSetChanged();
    }

}
