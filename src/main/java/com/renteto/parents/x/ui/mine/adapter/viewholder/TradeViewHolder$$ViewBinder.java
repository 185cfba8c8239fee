/*
 * Fills TradeViewHolder's single @Bind field from the view with id tradeName, and clears it again
 * in unbind.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TradeViewHolder$$ViewBinder<T extends TradeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field, if the row layout has no tradeName view.
        view = finder.findRequiredView(source, R.id.tradeName, "field 'tradeName'");
        target.tradeName = finder.castView(view, R.id.tradeName, "field 'tradeName'");
    }

    @Override public void unbind(T target) {
        target.tradeName = null;
    }
}
