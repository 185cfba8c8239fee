/*
 * Connects the news list fragment to its layout: each view field is looked up by id, cast to the
 * field's declared type and assigned, and the tvAttention view gets a click listener. bind must
 * run after the fragment's view exists and before any code reads these fields. unbind clears the
 * fields so the fragment no longer holds the old views.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class NewsListFragment$$ViewBinder<T extends NewsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error; the description string names the field in
    // that error, so a layout lacking any of these ids fails here rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.rlAttention, "field 'rlAttention'");
    target.rlAttention = finder.castView(view, R.id.rlAttention, "field 'rlAttention'");
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'slidingTabLayout'");
    target.slidingTabLayout = finder.castView(view, R.id.tabLayout, "field 'slidingTabLayout'");
    view = finder.findRequiredView(source, R.id.tvAttention, "method 'onViewClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listener stays on the tvAttention view.
   */
  @Override public void unbind(T target) {
    target.emptyPage = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.rlAttention = null;
    target.viewPager = null;
    target.slidingTabLayout = null;
  }
}
