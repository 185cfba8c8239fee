/*
 * Lists a parent's students as StudentsResponse.Student rows, each built from a ChildViewHolder
 * inflated from widget_child. The mode is fixed at construction. When selectable, the row whose id
 * matches selectedChild gets the selected checker icon. Otherwise, each row's checker icon reports
 * that row's student to the ChildSelectListener when tapped. setSelectedChild and setDefaultChild
 * change the held state and redraw every row through notifyDataSetChanged.
 */
package com.renteto.parents.x.student.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.adapter.holder.ChildViewHolder;

import java.util.List;

public class ChildrenAdapter extends SimpleListAdapter {

    /**
     * Callback used only in the non-selectable mode, called with the student of the tapped row.
     */
    public interface ChildSelectListener {
        void onChildSelected(StudentsResponse.Student child);
    }

    /**
     * Set once in the constructor and never changed, so every row of one adapter uses the same
     * branch in bindChild.
     */
    private boolean selectable;
    private StudentsResponse.Student selectedChild;
    private ChildSelectListener listener;

    public ChildrenAdapter(List<StudentsResponse.Student> children, boolean selectable, StudentsResponse.Student selectedChild, ChildSelectListener listener) {
        super(children);
        this.selectable = selectable;
        this.selectedChild = selectedChild;
        this.listener = listener;
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createChildHolder(inflater, viewType);
    }

    protected ChildViewHolder createChildHolder(LayoutInflater inflater, int viewType) {
        return new ChildViewHolder(inflater.inflate(R.layout.widget_child, null));
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder holder, int position) {
        bindChild((ChildViewHolder) holder, position);
    }

    /**
     * Runs after holder.bind. In selectable mode, setSelected replaces the checker icon that bind
     * picked from is_default. In the other mode, the is_default icon stays and only a click
     * listener is added.
     */
    protected void bindChild(ChildViewHolder holder, int position) {
        holder.bind((StudentsResponse.Student) getItem(position), position);
        if (selectable) {
            holder.setSelected(isSelected(position));
        } else {
            holder.checkerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getItem is read when the tap happens, so the listener gets whichever student
                    // is at that position then. With a null listener, the tap does nothing.
                    if (listener != null) listener.onChildSelected((StudentsResponse.Student) getItem(position));
                }
            });
        }
    }

    /**
     * Matches by id, not by object identity. A null selectedChild, or a null id on it, throws
     * inside the try and counts as not selected, so no row is marked.
     */
    private boolean isSelected(int position) {
        StudentsResponse.Student child = (StudentsResponse.Student) getItem(position);
        try {
            return selectedChild.id.equals(child.id);
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Puts the passed object in the slot whose id matches and sets is_default to "0" on every
     * other item. For example, with ids A, B, C and child B, B's slot now holds the passed object
     * and A and C get "0". A null child changes nothing and skips the redraw.
     */
    public void setDefaultChild(StudentsResponse.Student child) {
        if (child != null) {
            for (int i = 0; i < items.size(); i++) {
                if (((StudentsResponse.Student) items.get(i)).id.equals(child.id)) {
                    // Removing and then inserting at the same index keeps the list's size and
                    // order, so the loop index stays valid.
                    items.remove(i);
                    items.add(i, child);
                } else {
                    ((StudentsResponse.Student) items.get(i)).is_default = "0";
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Selection is found by id in isSelected, so any student object with the same id marks that
     * row.
     */
    public void setSelectedChild(StudentsResponse.Student child) {
        this.selectedChild = child;
        notifyDataSetChanged();
    }
}
