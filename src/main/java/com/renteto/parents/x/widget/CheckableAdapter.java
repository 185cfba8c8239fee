/*
 * Keeps the checked rows as a list of positions, and every bind restores the check box of a row
 * from that list. Each box's listener reads the row from the box's tag, updates the list according
 * to the select mode, tells the listener, and in single mode redraws all rows so the previously
 * checked box clears. Subclasses bind their own content in onBindItemViewHolder and must tag the
 * box with its position.
 */
package com.renteto.parents.x.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of rows holding a check box (tagged with the row's position by the subclass): in single
 * mode checking a row unchecks the others, in multi mode rows toggle on their own. Changing the
 * mode clears the checks.
 */
public abstract class CheckableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public enum SelectMode {SINGLE_SELECT, MULTI_SELECT}

    public interface OnItemCheckListener {
        void onItemCheck(int position, boolean isCheck);
    }

    /**
     * Positions in the order they were checked; in single mode it holds at most one.
     */
    private final List<Integer> selected = new ArrayList<>();
    private SelectMode selectMode = SelectMode.SINGLE_SELECT;
    private OnItemCheckListener onItemCheckListener;

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Only the selection is cleared; boxes already on screen keep their look until they are next
     * bound.
     */
    public void setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        selected.clear();
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.onItemCheckListener = listener;
    }

    /**
     * Returns a copy, so callers cannot change the selection through it.
     */
    public List<Integer> getSelectedPositions() {
        return new ArrayList<>(selected);
    }

    /** The checked row in single mode, or -1. */
    public int getSelectedPosition() {
        // In multi mode this gives the earliest still-checked row.
        return selected.isEmpty() ? -1 : selected.get(0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
        // Only the first CompoundButton found in the row is managed; rows without one are bound
        // and left alone.
        final CompoundButton box = findCheckBox(holder.itemView);
        if (box == null) return;
        // The old listener is removed before restoring the state, so rebinding does not count as a
        // user check.
        box.setOnCheckedChangeListener(null);
        box.setChecked(selected.contains(position));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Rows whose box has no Integer tag are ignored and never enter the selection.
                Integer row = button.getTag() instanceof Integer ? (Integer) button.getTag() : null;
                if (row == null) return;
                if (isChecked) {
                    if (selectMode == SelectMode.SINGLE_SELECT) selected.clear();
                    // The check guards against adding a row twice, since a box can report checked
                    // again after a rebind.
                    if (!selected.contains(row)) selected.add(row);
                } else {
                    // row is an Integer, so this removes that value from the list, not the element
                    // at that index; for example, unchecking row 3 in [5, 3] leaves [5].
                    selected.remove(row);
                }
                if (onItemCheckListener != null) onItemCheckListener.onItemCheck(row, isChecked);
                // Posting delays the full redraw until the check callback has returned; the redraw
                // is what unchecks the other row on screen.
                if (selectMode == SelectMode.SINGLE_SELECT) button.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Searches depth first and returns the first CompoundButton, which may be the row view itself.
     */
    private static CompoundButton findCheckBox(View view) {
        if (view instanceof CompoundButton) return (CompoundButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = findCheckBox(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
