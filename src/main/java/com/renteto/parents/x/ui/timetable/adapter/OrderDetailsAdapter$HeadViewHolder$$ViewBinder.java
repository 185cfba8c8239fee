/*
 * Looks up the required tvCampus view in a header row's source and casts it into the holder's
 * field on bind, then clears that field on unbind so the holder drops its view.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OrderDetailsAdapter$HeadViewHolder$$ViewBinder<T extends OrderDetailsAdapter.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCampus, "field 'tvCampus'");
    target.tvCampus = finder.castView(view, R.id.tvCampus, "field 'tvCampus'");
  }

  @Override public void unbind(T target) {
    target.tvCampus = null;
  }
}
