/*
 * Binds the container LinearLayout of ParentCommentsWebActivity by id through the Finder's
 * required-view check, casting it to LinearLayout. unbind clears that single field again.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ParentCommentsWebActivity$$ViewBinder<T extends ParentCommentsWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.container = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
  }

  @Override
  public void unbind(T target) {
    target.container = null;
  }
}
