// Stand-in for chaychan's MultipleItemRvAdapter (com.chaychan.adapter.BaseItemProvider), which no registry
// serves: binds the rows of one view type for a MultipleItemRvAdapter.
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    /** Set by the adapter before each convert. */
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);
}
