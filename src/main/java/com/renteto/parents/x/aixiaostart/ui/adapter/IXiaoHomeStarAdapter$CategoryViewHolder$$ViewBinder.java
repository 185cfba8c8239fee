/*
 * Fills the category holder's roundSowingView field from the view with that id in a source. Unbind
 * nulls the field again to drop the reference.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.roundview.RoundSowingView;

public class IXiaoHomeStarAdapter$CategoryViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.CategoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes this required lookup fail with an error that quotes the field
    // description.
    view = finder.findRequiredView(source, R.id.roundSowingView, "field 'roundSowingView'");
    target.roundSowingView = finder.castView(view, R.id.roundSowingView, "field 'roundSowingView'");
  }

  @Override public void unbind(T target) {
    target.roundSowingView = null;
  }
}
