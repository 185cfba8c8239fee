/*
 * Fills the icon image and name text of an IXiaoDiscoverActionAdapter.ViewHolder by required
 * lookups on the given view, and nulls both fields on unbind. A missing id or a wrong view type
 * fails with the quoted field description.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoDiscoverActionAdapter$ViewHolder$$ViewBinder<T extends IXiaoDiscoverActionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.icon = null;
    target.name = null;
  }
}
