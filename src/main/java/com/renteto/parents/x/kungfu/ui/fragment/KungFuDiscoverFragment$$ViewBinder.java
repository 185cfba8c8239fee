/*
 * Fills the four view fields KungFuDiscoverFragment uses. bind finds each id in source through the
 * ButterKnife Finder, casts the view to the field's type and assigns it. unbind clears the fields
 * again.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class KungFuDiscoverFragment$$ViewBinder<T extends com.renteto.parents.x.kungfu.ui.fragment.KungFuDiscoverFragment> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every one of
    // these four views must be in the layout.
    view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.inputBox, "field 'inputBox'");
    target.inputBox = finder.castView(view, R.id.inputBox, "field 'inputBox'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
  }

  @Override
  public void unbind(T target) {
    // After this, any use of these fields sees null until bind runs again.
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.inputBox = null;
    target.emptyPage = null;
  }
}
