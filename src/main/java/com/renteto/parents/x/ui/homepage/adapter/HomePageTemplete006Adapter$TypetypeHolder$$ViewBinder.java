/*
 * Binds the single RecyclerView field rvtype of TypetypeHolder, and clears it in unbind.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplete006Adapter$TypetypeHolder$$ViewBinder<T extends HomePageTemplete006Adapter.TypetypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name and the view id differ: rvtype is taken from rv_homepageradapter_artist, and
    // the error text names the field.
    view = finder.findRequiredView(source, R.id.rv_homepageradapter_artist, "field 'rvtype'");
    target.rvtype = finder.castView(view, R.id.rv_homepageradapter_artist, "field 'rvtype'");
  }

  @Override public void unbind(T target) {
    target.rvtype = null;
  }
}
