/*
 * Row holder for a FilterOption with a CheckedTextView name and a CheckBox, both set by its
 * ViewBinder; the constructor passes null to the base holder.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.Bind;

import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;

public class RelationViewHolder extends SimpleViewHolder<FilterOption> {
    @Bind(R.id.relationName)
    CheckedTextView relationName;
    @Bind(R.id.relationChecker)
    CheckBox relationChecker;
    protected RelationViewHolder() {
        super(null);
    }
}
