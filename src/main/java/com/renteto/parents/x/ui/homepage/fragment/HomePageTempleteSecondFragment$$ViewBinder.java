/*
 * Looks up each of the fragment's ten bound views by resource ID in bind, casts it to the field's
 * declared type and assigns it. unbind then clears every one of those fields back to null, so the
 * fragment holds no view references once its view is gone. If a required lookup finds no view,
 * findRequiredView reports the quoted field name.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;

public class HomePageTempleteSecondFragment$$ViewBinder<T extends HomePageTempleteSecondFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. Each lookup is required, so a layout lacking any of
   * these IDs stops binding at that line, and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
    target.homeMessage = finder.castView(view, R.id.homeMessage, "field 'homeMessage'");
    view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
    target.homeMessageNum = finder.castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // There is no castView here because the target field is a plain View, so any view type found
    // under this ID is accepted.
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.marqueeCardView, "field 'marqueeCardView'");
    target.marqueeCardView = finder.castView(view, R.id.marqueeCardView, "field 'marqueeCardView'");
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
  }

  /**
   * This must null the same set of fields that bind assigned. A field added to bind but left out
   * here would keep its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.city = null;
    target.homeMessage = null;
    target.homeMessageNum = null;
    target.swipeToLoadLayout = null;
    target.toolbar = null;
    target.statusBarPlaceHolder = null;
    target.convenientBanner = null;
    target.featuredCategories = null;
    target.marqueeCardView = null;
    target.viewFlipper = null;
  }
}
