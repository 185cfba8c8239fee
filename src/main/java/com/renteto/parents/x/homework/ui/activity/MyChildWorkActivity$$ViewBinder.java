/*
 * Connects the four view fields of MyChildWorkActivity to views found by id in a layout source,
 * and clears them again. bind looks up each required view, casts it to its field's type and
 * assigns it. unbind sets every one of those fields back to null, so the activity must not touch
 * them after unbinding.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MyChildWorkActivity$$ViewBinder<T extends MyChildWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so each of
    // these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myChildWorkPager, "field 'myChildWorkPager'");
    target.myChildWorkPager = finder.castView(view, R.id.myChildWorkPager, "field 'myChildWorkPager'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvRightButton, "field 'tvRightButton'");
    target.tvRightButton = finder.castView(view, R.id.tvRightButton, "field 'tvRightButton'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.myChildWorkPager = null;
    target.ivBack = null;
    target.tvRightButton = null;
  }
}
