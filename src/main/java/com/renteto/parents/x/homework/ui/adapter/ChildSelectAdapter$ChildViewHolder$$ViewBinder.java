/*
 * Looks up the childName view in a ChildSelectAdapter row and stores it as a TextView on the
 * holder; unbind clears that reference again.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ChildSelectAdapter$ChildViewHolder$$ViewBinder<T extends ChildSelectAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the inflated layout has no
    // childName view.
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
  }

  @Override public void unbind(T target) {
    target.childName = null;
  }
}
