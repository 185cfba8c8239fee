/*
 * Connects the fragment's view fields to views found by resource id, and disconnects them again,
 * so ButterKnife can fill and release the twelve @Bind fields of HomePageTemplet009Fragment. bind
 * must run against an inflated layout before any field is used, and unbind drops the same
 * references so the fragment stops pointing at a destroyed view hierarchy.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplet009Fragment$$ViewBinder<T extends HomePageTemplet009Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: findRequiredView fails with the quoted field description if the id
    // is missing from source, and castView converts the view to the field's declared type, so a
    // layout that drops or retypes one of these views breaks binding here.
    target.city = finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
    target.search = finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.homeMessage = finder.castView((View) finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'"), R.id.homeMessage, "field 'homeMessage'");
    target.homeMessageNum = finder.castView((View) finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'"), R.id.homeMessageNum, "field 'homeMessageNum'");
    target.featuredCategories = finder.castView((View) finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'"), R.id.featuredCategories, "field 'featuredCategories'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The scroller field is bound to swipe_target, the id SwipeToLoadLayout uses for its scrolling
    // content, not to an id named after the field.
    target.scroller = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'"), R.id.swipe_target, "field 'scroller'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // No cast is needed because this field is declared as a plain View.
    target.statusBarPlaceHolder = (View) finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.searchIcon = finder.castView((View) finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'"), R.id.searchIcon, "field 'searchIcon'");
    target.searchContainer = finder.castView((View) finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'"), R.id.searchContainer, "field 'searchContainer'");
    target.convenientBanner = finder.castView((View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so a field added to one method must also be added to
    // the other.
    target.city = null;
    target.search = null;
    target.homeMessage = null;
    target.homeMessageNum = null;
    target.featuredCategories = null;
    target.swipeToLoadLayout = null;
    target.scroller = null;
    target.toolbar = null;
    target.statusBarPlaceHolder = null;
    target.searchIcon = null;
    target.searchContainer = null;
    target.convenientBanner = null;
  }
}
