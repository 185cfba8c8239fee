/*
 * Binds the banner of HomePageTemplete006Adapter's slider row. bind finds the view with id
 * convenientBanner in the row, casts it to Banner and stores it in the holder, and unbind clears
 * the field again. HolderSlider's constructor calls ButterKnife.bind, so the field is filled
 * before onBindViewHolder configures the banner.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.banner.Banner;

public class HomePageTemplete006Adapter$HolderSlider$$ViewBinder<T extends HomePageTemplete006Adapter.HolderSlider> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted field description, if the row has no view with this
    // id, so homepage_templete_006_top must contain one.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  /**
   * Nulling the field lets the holder stop referencing the banner view.
   */
  @Override public void unbind(T target) {
    target.convenientBanner = null;
  }
}
