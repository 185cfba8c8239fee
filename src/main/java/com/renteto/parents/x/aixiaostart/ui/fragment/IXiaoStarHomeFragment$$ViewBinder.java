/*
 * Binds the home fragment's four annotated view fields: bind looks up each required view by
 * resource id in the source, casts it to the field's type and stores it on the target. unbind
 * clears the same four fields so the target no longer holds the views.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoStarHomeFragment$$ViewBinder<T extends IXiaoStarHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and its message uses the given
    // field description.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
  }

  @Override
  public void unbind(T target) {
    target.search = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.city = null;
  }
}
