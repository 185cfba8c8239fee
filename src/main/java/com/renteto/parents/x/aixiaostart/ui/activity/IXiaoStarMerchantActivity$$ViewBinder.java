/*
 * Binds the merchant screen's toolbar and merchant grid to their ids, failing if either view is
 * missing or has the wrong type. unbind clears both fields.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoStarMerchantActivity$$ViewBinder<T extends com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fgv_merchant, "field 'fgv_merchant'");
    target.fgv_merchant = finder.castView(view, R.id.fgv_merchant, "field 'fgv_merchant'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.fgv_merchant = null;
  }
}
