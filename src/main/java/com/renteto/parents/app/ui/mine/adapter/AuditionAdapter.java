/*
 * Shows a list of auditions through SimpleListAdapter, building each row as an AuditionViewHolder
 * and wiring its cancel view to an AuditionActionListener. The click handler reads the holder's
 * auditionStatus to choose between a redo callback and a cancel callback. updateAudition and
 * removeAudition find an entry by id in the shared items list, change it in place and then refresh
 * the whole list.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.adapter.SimpleListAdapter;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.AuditionViewHolder;

import java.util.List;

public class AuditionAdapter extends SimpleListAdapter {
    /**
     * May be null; taps on the cancel view are then ignored.
     */
    private AuditionActionListener listener;

    public AuditionAdapter(List<ParentAuditionsResponse.Result.Audition> list, AuditionActionListener listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    protected SimpleViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createAuditionViewHolder(inflater,position);
    }

    @Override
    protected void bindViewHolder(SimpleViewHolder viewHolder, int position) {
        bindAudition((AuditionViewHolder) viewHolder, position);
    }

    protected AuditionViewHolder createAuditionViewHolder(LayoutInflater inflater, int position) {
        return new AuditionViewHolder(inflater.inflate(R.layout.widget_audition, null));
    }

    /**
     * auditionStatus is read only after bind, so it reflects whatever bind set for this item. A
     * status of NONE attaches no handler here. Any other status makes the cancel view report a
     * redo when the status is REDO and a cancel otherwise.
     */
    protected void bindAudition(final AuditionViewHolder viewHolder, final int position) {
        viewHolder.bind((ParentAuditionsResponse.Result.Audition) getItem(position), position);
        if (viewHolder.auditionStatus == AuditionViewHolder.AuditionStatus.NONE) {
        } else {
            viewHolder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up by position at click time, so the callback receives
                    // whatever entry occupies that position when tapped.
                    if (listener != null) {
                        if (viewHolder.auditionStatus == AuditionViewHolder.AuditionStatus.REDO) {
                            listener.onRedo((ParentAuditionsResponse.Result.Audition) getItem(position));
                        } else {
                            listener.onCancel((ParentAuditionsResponse.Result.Audition) getItem(position));
                        }
                    }
                }
            });
        }
    }

    /**
     * Copies only the status, and only into the first item whose id equals audition.id.
     * audition.id must be non-null, and if no item matches, the list and the view stay as they
     * were.
     */
    public void updateAudition(ParentAuditionsResponse.Result.Audition audition) {
        if (audition == null || items == null) {
            return;
        }
        for (ParentAuditionsResponse.Result.Audition item : (List<ParentAuditionsResponse.Result.Audition>) items) {
            if (audition.id.equals(item.id)) {
                item.status = audition.status;
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Removes the first item with a matching id. Breaking right after the removal keeps the
     * for-each from advancing an iterator over a list it just changed, which java.util lists such
     * as ArrayList reject with ConcurrentModificationException.
     */
    public void removeAudition(ParentAuditionsResponse.Result.Audition audition) {
        if (audition == null || items == null) {
            return;
        }
        for (ParentAuditionsResponse.Result.Audition item : (List<ParentAuditionsResponse.Result.Audition>) items) {
            if (audition.id.equals(item.id)) {
                items.remove(item);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public interface AuditionActionListener {
        void onRedo(ParentAuditionsResponse.Result.Audition audition);

        void onCancel(ParentAuditionsResponse.Result.Audition audition);
    }
}
