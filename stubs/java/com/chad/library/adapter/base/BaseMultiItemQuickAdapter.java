// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseMultiItemQuickAdapter):
// picks each row's layout by the item's type and expands or collapses expandable items in place.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // An unregistered type gives layout 0 in this stub; the library answers with its not-found
        // layout id instead.
        return layouts.get(viewType);
    }

    /** Inserts the sub items of the expandable item at this adapter position; returns how many. */
    public int expand(int position) {
        IExpandable item = expandable(position);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List subItems = item.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            mData.addAll(position - getHeaderLayoutCount() + 1, subItems);
        }
        notifyDataSetChanged();
        return count;
    }

    /** Removes the shown descendants of the expandable item at this adapter position; returns how many. */
    public int collapse(int position) {
        IExpandable item = expandable(position);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        int count = removeSubItems(item);
        notifyDataSetChanged();
        return count;
    }

    private IExpandable expandable(int position) {
        Object item = getItem(position - getHeaderLayoutCount());
        return item instanceof IExpandable ? (IExpandable) item : null;
    }

    private int removeSubItems(IExpandable item) {
        int count = 0;
        item.setExpanded(false);
        if (item.getSubItems() != null) {
            for (Object sub : item.getSubItems()) {
                if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) {
                    count += removeSubItems((IExpandable) sub);
                }
                if (mData.remove(sub)) {
                    count++;
                }
            }
        }
        return count;
    }
}
