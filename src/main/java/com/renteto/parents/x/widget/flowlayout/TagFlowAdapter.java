package com.renteto.parents.x.widget.flowlayout;

import android.view.View;

import java.util.List;

/** Gives a TagFlowLayout its tags: one view per item, and which items start selected. */
public abstract class TagFlowAdapter<T> {
    private final List<T> data;

    public TagFlowAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        // A null list counts as empty, so getItem is never reached.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * By default no tag starts selected.
     */
    public boolean isSelected(int position, T t) {
        return false;
    }
}
