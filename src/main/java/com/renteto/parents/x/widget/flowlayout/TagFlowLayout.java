/*
 * FlowLayout whose children come from a TagFlowAdapter, with at most one tag selected at a time.
 * setAdapter rebuilds every tag view and keeps only the first item the adapter marks as selected.
 * A tap clears every child's selected state, then selects the tapped tag unless it was the
 * selected one. It then notifies the tag-click listener and the select listener, in that order.
 */
package com.renteto.parents.x.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of tags from a TagFlowAdapter with one selectable tag: a tap selects the tag (or
 * clears it when already selected), then reports the tap and the selected positions.
 */
public class TagFlowLayout extends FlowLayout {
    /**
     * Positions of selected tags; it holds zero or one entry.
     */
    private final Set<Integer> selected = new HashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so changes by the caller leave the selection as it is.
        return new HashSet<>(selected);
    }

    public <T> void setAdapter(TagFlowAdapter<T> adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            T item = adapter.getItem(i);
            View tag = adapter.getView(this, i, item);
            // Once one item is chosen, later items the adapter marks as selected are ignored.
            if (adapter.isSelected(i, item) && selected.isEmpty()) {
                selected.add(i);
                tag.setSelected(true);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before clearing, so a second tap on the selected tag deselects it.
                    boolean wasSelected = selected.contains(position);
                    for (int c = 0; c < getChildCount(); c++) getChildAt(c).setSelected(false);
                    selected.clear();
                    if (!wasSelected) {
                        selected.add(position);
                        v.setSelected(true);
                    }
                    // The boolean the tag listener returns is not used.
                    if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    if (onSelectListener != null) onSelectListener.onSelected(getSelectedList());
                }
            });
            addView(tag);
        }
    }
}
