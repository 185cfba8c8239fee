/*
 * Holds one relation row. bind shows the option's name. setChecked puts the CheckedTextView and
 * the CheckBox in the same check state. Check state is kept apart from bind so the adapter can
 * apply the current selection on every getView.
 */
package com.renteto.parents.x.student.adapter.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.widget.adapter.FilterOption;

public class RelationViewHolder extends SimpleViewHolder<FilterOption> {

    CheckedTextView nameView = (CheckedTextView) findView(R.id.relationName);
    CheckBox checkBox = (CheckBox) findView(R.id.relationChecker);

    public RelationViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(FilterOption relation, int position) {
        nameView.setText(relation.getName());
    }

    public void setChecked(boolean checked) {
        nameView.setChecked(checked);
        checkBox.setChecked(checked);
    }
}
