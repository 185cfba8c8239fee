/*
 * Connects OrderFilterChildViewHolder's childName to the R.id.childName view through ButterKnife's
 * finder, failing with the field description if that id is missing, and nulls the field again on
 * unbind.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderFilterChildViewHolder$$ViewBinder<T extends OrderFilterChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
  }

  @Override public void unbind(T target) {
    target.childName = null;
  }
}
