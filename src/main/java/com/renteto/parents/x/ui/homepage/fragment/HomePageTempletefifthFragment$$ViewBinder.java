/*
 * Connects the home page fragment to its layout. bind looks up each required view by id in source,
 * casts it to the field's type, stores it on the target, and hooks the menu view's click to the
 * fragment's onViewClick. unbind clears the same fields afterwards, so bind must run before the
 * fragment touches any of these views, and unbind after it stops using them. Any field added to
 * one method needs a matching line in the other.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;

/**
 * The type parameter lets this binder fill subclasses of the fragment as well, because it only
 * touches fields and the one method declared on the fragment.
 */
public class HomePageTempletefifthFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTempletefifthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    // No cast is needed for this field or for statusBarPlaceHolder, because both are declared as
    // plain View.
    view = finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
    target.coveringVercital = view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.titleArea, "field 'titleArea'");
    target.titleArea = finder.castView(view, R.id.titleArea, "field 'titleArea'");
    // The scroll view's layout id is swipe_target while the field is called scroller, so the error
    // text quotes the field name, not the id.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
    target.scroller = finder.castView(view, R.id.swipe_target, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
    target.autoScrollDotsContainer = finder.castView(view, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.searchOutContainer, "field 'searchOutContainer'");
    target.searchOutContainer = finder.castView(view, R.id.searchOutContainer, "field 'searchOutContainer'");
    view = finder.findRequiredView(source, R.id.titleAreaOut, "field 'titleAreaOut'");
    target.titleAreaOut = finder.castView(view, R.id.titleAreaOut, "field 'titleAreaOut'");
    view = finder.findRequiredView(source, R.id.searchHead, "field 'searchHead'");
    target.searchHead = finder.castView(view, R.id.searchHead, "field 'searchHead'");
    view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
    target.homeMessage = finder.castView(view, R.id.homeMessage, "field 'homeMessage'");
    view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
    target.homeMessageNum = finder.castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
    // The error text names both the field and the click method because this one view feeds both.
    view = finder.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClick'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled, so a double tap on the menu reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
  }

  @Override
  public void unbind(T target) {
    target.city = null;
    target.coveringVercital = null;
    target.search = null;
    target.titleArea = null;
    target.scroller = null;
    target.statusBarPlaceHolder = null;
    target.banner = null;
    target.autoScrollDotsContainer = null;
    target.featuredCategories = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.searchOutContainer = null;
    target.titleAreaOut = null;
    target.searchHead = null;
    target.homeMessage = null;
    target.homeMessageNum = null;
    target.menu = null;
    target.searchContainer = null;
  }
}
