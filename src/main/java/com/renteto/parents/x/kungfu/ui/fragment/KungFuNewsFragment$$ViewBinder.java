/*
 * Binds the news fragment's four view fields by looking each one up by id in the source view and
 * casting it to the field's type, then sets them back to null on unbind.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.flyco.tablayout.SlidingTabLayout;

public class KungFuNewsFragment$$ViewBinder<T extends KungFuNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when the id is missing, and the quoted field
    // description goes into that error message, so a layout without one of these ids cannot be
    // bound.
    view = finder.findRequiredView(source, R.id.newsSlidingTabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.newsSlidingTabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.newsViewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.newsViewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.newsInputBox, "field 'inputBox'");
    target.inputBox = finder.castView(view, R.id.newsInputBox, "field 'inputBox'");
    view = finder.findRequiredView(source, R.id.newsEmptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.newsEmptyPage, "field 'emptyPage'");
  }

  /**
   * Nulling the fields leaves the fragment with no references to the old views. Its view-using
   * code must not run between unbind and the next bind.
   */
  @Override public void unbind(T target) {
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.inputBox = null;
    target.emptyPage = null;
  }
}
