/*
 * Fills the icon and name fields of a plain function cell from its inflated widget_home_function
 * row. Each view is found by id and cast to the field's declared type, and unbind nulls both
 * fields.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplete006Adapter$HolderType2$$ViewBinder<T extends HomePageTemplete006Adapter.HolderType2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required; a row missing either one fails here rather than later at setText or
    // image loading.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.name = null;
  }
}
