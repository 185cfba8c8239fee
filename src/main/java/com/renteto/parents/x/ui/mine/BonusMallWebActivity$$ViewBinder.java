/*
 * Binds BonusMallWebActivity's container field to the LinearLayout with id container, failing with
 * the field name if that view is missing, and clears the field on unbind. initPresenter adds the
 * bridge WebView to this container, so binding has to come before that call.
 */
package com.renteto.parents.x.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class BonusMallWebActivity$$ViewBinder<T extends BonusMallWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.<LinearLayout>castView(view, R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
