/*
 * Finds the wallet layout's R.id.container, casts it into the activity's container field, and
 * clears that field on unbind; findRequiredView fails if the layout lacks that id.
 */
package com.renteto.parents.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MyWalletWebActivity$$ViewBinder<T extends MyWalletWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
