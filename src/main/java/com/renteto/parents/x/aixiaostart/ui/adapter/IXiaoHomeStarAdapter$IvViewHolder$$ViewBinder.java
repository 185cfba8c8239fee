/*
 * Assigns the view with the iv_background id to the image holder's field of the same name during
 * bind, and resets it to null during unbind.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$IvViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.IvViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so an absent id fails instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
    target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
  }

  @Override public void unbind(T target) {
    target.iv_background = null;
  }
}
