/*
 * Connects the trades activity's list field to the ListView with the tradesList id, throwing with
 * the field name if it is missing, and nulls the field on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TradesActivity$$ViewBinder<T extends TradesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tradesList, "field 'tradesList'");
    target.tradesList = finder.castView(view, R.id.tradesList, "field 'tradesList'");
  }

  @Override
  public void unbind(T target) {
    target.tradesList = null;
  }
}
