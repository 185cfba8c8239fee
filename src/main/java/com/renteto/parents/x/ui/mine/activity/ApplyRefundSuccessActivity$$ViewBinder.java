/*
 * Binds ApplyRefundSuccessActivity's toolbar field to the view with the toolbar id, failing if it
 * is absent, and sets it back to null on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ApplyRefundSuccessActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.ApplyRefundSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
  }
}
