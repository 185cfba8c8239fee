/*
 * Connects an ExpandableChildTimeTableAdapter.VH to a child row view. bind finds the required
 * merchant and address views by id in source and casts them into the holder, and unbind sets both
 * fields back to null.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ExpandableChildTimeTableAdapter$VH$$ViewBinder<T extends ExpandableChildTimeTableAdapter.VH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.merchant, "field 'merchant'");
    target.merchant = finder.castView(view, R.id.merchant, "field 'merchant'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  @Override public void unbind(T target) {
    target.merchant = null;
    target.address = null;
  }
}
