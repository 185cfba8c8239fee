/*
 * Sets and clears the four OneToOneVH view fields. bind finds each id as a required view in source
 * and casts it to the field's type, and unbind nulls the same fields. A missing id makes bind
 * fail.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OneToOneVH$$ViewBinder<T extends OneToOneVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.oFlowLayout, "field 'oFlowLayout'");
    target.oFlowLayout = finder.castView(view, R.id.oFlowLayout, "field 'oFlowLayout'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.jie, "field 'jie'");
    target.jie = finder.castView(view, R.id.jie, "field 'jie'");
  }

  /**
   * The holder must be bound again before its fields are used after this.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.oFlowLayout = null;
    target.title = null;
    target.jie = null;
  }
}
