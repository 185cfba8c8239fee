/*
 * Connects the fragment's layout to its view fields and routes three slot clicks to its onClick
 * handler. bind looks up every view by resource id inside the given source, casts it to the
 * field's type and stores it on the target fragment. The three linearLayout slots also get a click
 * listener that forwards to target.onClick. unbind clears the same fields, so bind and unbind have
 * to change together whenever a field is added or removed.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.banner.Banner;

/**
 * T is bounded to the fragment type so the binder can write its package-private fields directly.
 */
public class HomePageTemplet006Fragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet006Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, and castView throws
   * when the view has a different class, so a layout change breaks here at bind time rather than
   * later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
    target.search = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.homeMessage = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'"), R.id.homeMessage, "field 'homeMessage'");
    target.homeMessageNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'"), R.id.homeMessageNum, "field 'homeMessageNum'");
    target.featuredCategories = (FixedGridView) finder.castView((View) finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'"), R.id.featuredCategories, "field 'featuredCategories'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The field name and the id differ here: scroller is looked up under swipe_target, so renaming
    // either one means changing both this line and the fragment's @Bind.
    target.scroller = (CallbackableScrollView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'"), R.id.swipe_target, "field 'scroller'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    // No castView call is needed here because the field's declared type is plain View.
    target.statusBarPlaceHolder = (View) finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.searchIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'"), R.id.searchIcon, "field 'searchIcon'");
    target.searchContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'"), R.id.searchContainer, "field 'searchContainer'");
    target.convenientBanner = (Banner) finder.castView((View) finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'"), R.id.convenientBanner, "field 'convenientBanner'");
    target.marqueeCardView = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.marqueeCardView, "field 'marqueeCardView'"), R.id.marqueeCardView, "field 'marqueeCardView'");
    target.img_01 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_01, "field 'img_01'"), R.id.img_01, "field 'img_01'");
    target.img_02 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_02, "field 'img_02'"), R.id.img_02, "field 'img_02'");
    target.img_03 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_03, "field 'img_03'"), R.id.img_03, "field 'img_03'");
    target.tv_01 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_01, "field 'tv_01'"), R.id.tv_01, "field 'tv_01'");
    target.tv_02 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_02, "field 'tv_02'"), R.id.tv_02, "field 'tv_02'");
    target.tv_03 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_03, "field 'tv_03'"), R.id.tv_03, "field 'tv_03'");
    // One local is reused for the three clickable slots, because each one needs both a field
    // assignment and a listener on the same found view.
    View view;
    // The description string names both the field and the onClick method, so a missing id reports
    // both in its error.
    view = (View) finder.findRequiredView(source, R.id.linearLayout_01, "field 'linearLayout_01' and method 'onClick'");
    target.linearLayout_01 = (LinearLayout) finder.castView(view, R.id.linearLayout_01, "field 'linearLayout_01'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same pattern as the first slot; the fragment's switch on the view id tells the three slots
    // apart.
    view = (View) finder.findRequiredView(source, R.id.linearLayout_02, "field 'linearLayout_02' and method 'onClick'");
    target.linearLayout_02 = (LinearLayout) finder.castView(view, R.id.linearLayout_02, "field 'linearLayout_02'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Third slot, wired exactly like the other two.
    view = (View) finder.findRequiredView(source, R.id.linearLayout_03, "field 'linearLayout_03' and method 'onClick'");
    target.linearLayout_03 = (LinearLayout) finder.castView(view, R.id.linearLayout_03, "field 'linearLayout_03'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views,
   * which are released with the view hierarchy.
   */
  @Override public void unbind(T target) {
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
    target.marqueeCardView = null;
    target.img_01 = null;
    target.img_02 = null;
    target.img_03 = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.linearLayout_01 = null;
    target.linearLayout_02 = null;
    target.linearLayout_03 = null;
  }
}
