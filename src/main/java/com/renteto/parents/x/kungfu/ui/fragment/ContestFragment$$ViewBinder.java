/*
 * Fills the three view fields ContestFragment uses. bind finds each id in source through the
 * ButterKnife Finder, casts the view to the field's type and assigns it. unbind sets the same
 * three fields back to null, so the fragment stops holding those views.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class ContestFragment$$ViewBinder<T extends com.renteto.parents.x.kungfu.ui.fragment.ContestFragment> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout missing
    // any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.emptyPage = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
