/*
 * Connects RollingViewHolder's five view fields to the views in a row and later releases them.
 * bind looks up each id under source, casts the view to the field's type and stores it. unbind
 * sets every field back to null, so bind must have run before the adapter reads the fields.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RollingCourseAdapter$RollingViewHolder$$ViewBinder<T extends RollingCourseAdapter.RollingViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an error naming the quoted field if the id is missing from
   * source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.jie, "field 'jie'");
    target.jie = finder.castView(view, R.id.jie, "field 'jie'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
    target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.jie = null;
    target.address = null;
    target.distanceCounter = null;
  }
}
