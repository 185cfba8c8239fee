/*
 * Connects a CampusSelectActivity to its layout. bind finds the required view with id
 * campusRecyclerView in source and assigns it to the target's field, and unbind sets that field
 * back to null.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusSelectActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.CampusSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campusRecyclerView, "field 'campusRecyclerView'");
    target.campusRecyclerView = finder.castView(view, R.id.campusRecyclerView, "field 'campusRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.campusRecyclerView = null;
  }
}
