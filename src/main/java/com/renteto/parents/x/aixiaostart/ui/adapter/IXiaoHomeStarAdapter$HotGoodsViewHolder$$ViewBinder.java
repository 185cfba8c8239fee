/*
 * Finds the view with the rv_homepageradapter_artist id and stores it, cast to the field's type,
 * in the hot-goods holder's rvtype field. Unbind clears the field.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$HotGoodsViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.HotGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id and the field name differ here, so the description string is what identifies
    // rvtype in a lookup error.
    view = finder.findRequiredView(source, R.id.rv_homepageradapter_artist, "field 'rvtype'");
    target.rvtype = finder.castView(view, R.id.rv_homepageradapter_artist, "field 'rvtype'");
  }

  @Override public void unbind(T target) {
    target.rvtype = null;
  }
}
