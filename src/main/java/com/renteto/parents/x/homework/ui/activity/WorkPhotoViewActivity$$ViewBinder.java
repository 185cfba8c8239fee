/*
 * Binds WorkPhotoViewActivity's tip text, pager and photo layout to views found by id, and nulls
 * them in unbind. The field mPager is bound to the id pager. Each lookup is required, so a missing
 * id stops binding with the quoted field description.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class WorkPhotoViewActivity$$ViewBinder<T extends WorkPhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pointTips, "field 'pointTips'");
    target.pointTips = finder.castView(view, R.id.pointTips, "field 'pointTips'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.photoLayout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photoLayout, "field 'photoLayout'");
  }

  @Override
  public void unbind(T target) {
    target.pointTips = null;
    target.mPager = null;
    target.photoLayout = null;
  }
}
