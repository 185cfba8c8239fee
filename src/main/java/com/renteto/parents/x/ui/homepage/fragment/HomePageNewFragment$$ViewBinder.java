/*
 * Binds the views declared in HomePageNewFragment's layout to its fields, and releases them again.
 * bind takes each view id in turn, looks the view up in source through Finder.findRequiredView,
 * casts it to the field's type with castView, and stores it on the target. unbind clears the same
 * fields back to null. bind must run after the layout holding these ids exists, and unbind once
 * that view is destroyed.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.banner.Banner;

public class HomePageNewFragment$$ViewBinder<T extends HomePageNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once when an id is absent from source, so a layout change that drops
   * any of these ids breaks the whole bind. The quoted field text only labels that failure.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
    target.homeMessage = finder.castView(view, R.id.homeMessage, "field 'homeMessage'");
    view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
    target.homeMessageNum = finder.castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.featuredGoods, "field 'featuredGoods'");
    target.featuredGoods = finder.castView(view, R.id.featuredGoods, "field 'featuredGoods'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The swipe_target id is stored in the field named scroller, so the XML id and the field name
    // differ here.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.swipe_target, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // No castView call is needed because statusBarPlaceHolder is declared as a plain View.
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
    target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.llMultiple, "field 'llMultiple'");
    target.llMultiple = finder.castView(view, R.id.llMultiple, "field 'llMultiple'");
    view = finder.findRequiredView(source, R.id.ivQueryCourse, "field 'ivQueryCourse'");
    target.ivQueryCourse = finder.castView(view, R.id.ivQueryCourse, "field 'ivQueryCourse'");
    view = finder.findRequiredView(source, R.id.ivQueryCampus, "field 'ivQueryCampus'");
    target.ivQueryCampus = finder.castView(view, R.id.ivQueryCampus, "field 'ivQueryCampus'");
    // one and two are bound as ViewStub objects. After the fragment inflates one of them, the
    // field still refers to the stub and not to the inflated content.
    view = finder.findRequiredView(source, R.id.one, "field 'one'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    view = finder.findRequiredView(source, R.id.two, "field 'two'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    view = finder.findRequiredView(source, R.id.llGroupBuy, "field 'llGroupBuy'");
    target.llGroupBuy = finder.castView(view, R.id.llGroupBuy, "field 'llGroupBuy'");
  }

  /**
   * Clears every field bound above, so the fragment keeps no reference to a destroyed view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.city = null;
    target.search = null;
    target.homeMessage = null;
    target.homeMessageNum = null;
    target.featuredCategories = null;
    target.featuredGoods = null;
    target.swipeToLoadLayout = null;
    target.scroller = null;
    target.toolbar = null;
    target.statusBarPlaceHolder = null;
    target.searchIcon = null;
    target.searchContainer = null;
    target.convenientBanner = null;
    target.llMultiple = null;
    target.ivQueryCourse = null;
    target.ivQueryCampus = null;
    target.one = null;
    target.two = null;
    target.llGroupBuy = null;
  }
}
