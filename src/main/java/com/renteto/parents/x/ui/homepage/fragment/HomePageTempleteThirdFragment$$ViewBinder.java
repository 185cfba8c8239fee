/*
 * Connects the fragment's layout views to its fields and sends clicks on eight of them to its
 * single onViewClick handler, through ButterKnife's ViewBinder contract. bind takes a Finder and a
 * source, looks up each view by its R.id, casts it to the field's type and stores it on the
 * target. unbind later sets the same 28 fields back to null. The target must be a
 * HomePageTempleteThirdFragment or a subclass, because this class writes that class's fields
 * directly.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

/**
 * The type bound T is what lets bind and unbind reach the fragment's package-private fields, and
 * that access also requires this class to sit in the fragment's package.
 */
public class HomePageTempleteThirdFragment$$ViewBinder<T extends HomePageTempleteThirdFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the local view: first a required lookup, then a cast into the field. The
   * lookup fails with the quoted description when the layout lacks the id, so every one of these
   * ids must exist in the inflated layout. target is final so the click listeners below can
   * capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClick'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // The listener is attached before view is reassigned by the next lookup; moving this call
    // later would attach it to the wrong view. DebouncingOnClickListener forwards the click
    // through doClick and ignores further clicks that arrive before its debounce resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        // All eight listeners lead into the same onViewClick, which tells the views apart by id.
        target.onViewClick(v);
      }
    });
    // Views stored without a listener here, such as homeMessage and marqueeLayout, get their click
    // handling from RxView subscriptions in the fragment's bindEvents.
    view = finder.findRequiredView(source, R.id.homeMessage, "field 'homeMessage'");
    target.homeMessage = finder.castView(view, R.id.homeMessage, "field 'homeMessage'");
    view = finder.findRequiredView(source, R.id.homeMessageNum, "field 'homeMessageNum'");
    target.homeMessageNum = finder.castView(view, R.id.homeMessageNum, "field 'homeMessageNum'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // No cast is needed here because the field is declared as a plain View.
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
    target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
    target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.titlebarNormal, "field 'titlebarNormal'");
    target.titlebarNormal = finder.castView(view, R.id.titlebarNormal, "field 'titlebarNormal'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    // selectTeacher and selectTeacherHiden, like the two campus buttons, are bound separately but
    // share the handler, which treats each pair as one tab choice.
    view = finder.findRequiredView(source, R.id.selectTeacher, "field 'selectTeacher' and method 'onViewClick'");
    target.selectTeacher = finder.castView(view, R.id.selectTeacher, "field 'selectTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.selectCampus, "field 'selectCampus' and method 'onViewClick'");
    target.selectCampus = finder.castView(view, R.id.selectCampus, "field 'selectCampus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.selectTeacherHiden, "field 'selectTeacherHiden' and method 'onViewClick'");
    target.selectTeacherHiden = finder.castView(view, R.id.selectTeacherHiden, "field 'selectTeacherHiden'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.selectCampusHiden, "field 'selectCampusHiden' and method 'onViewClick'");
    target.selectCampusHiden = finder.castView(view, R.id.selectCampusHiden, "field 'selectCampusHiden'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.courseActionLayout, "field 'courseActionLayout'");
    target.courseActionLayout = finder.castView(view, R.id.courseActionLayout, "field 'courseActionLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.courseClassify, "field 'courseClassify' and method 'onViewClick'");
    target.courseClassify = finder.castView(view, R.id.courseClassify, "field 'courseClassify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.otoCourse, "field 'otoCourse' and method 'onViewClick'");
    target.otoCourse = finder.castView(view, R.id.otoCourse, "field 'otoCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rollingCourse, "field 'rollingCourse' and method 'onViewClick'");
    target.rollingCourse = finder.castView(view, R.id.rollingCourse, "field 'rollingCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.actionLayout, "field 'actionLayout'");
    target.actionLayout = finder.castView(view, R.id.actionLayout, "field 'actionLayout'");
    view = finder.findRequiredView(source, R.id.actionLayoutOut, "field 'actionLayoutOut'");
    target.actionLayoutOut = finder.castView(view, R.id.actionLayoutOut, "field 'actionLayoutOut'");
    view = finder.findRequiredView(source, R.id.actionLayoutContainer, "field 'actionLayoutContainer'");
    target.actionLayoutContainer = finder.castView(view, R.id.actionLayoutContainer, "field 'actionLayoutContainer'");
    // The fragment calls methods on swipeToLoadLayout, recyclerView and convenientBanner without
    // null checks, so these lookups must have succeeded before its setup code runs.
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.sloganView, "field 'sloganView'");
    target.sloganView = finder.castView(view, R.id.sloganView, "field 'sloganView'");
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'");
    target.marqueeLayout = finder.castView(view, R.id.marqueeLayout, "field 'marqueeLayout'");
  }

  /**
   * Clears every field set in bind, 28 in all, so the fragment stops holding its views after
   * unbinding; any access to them afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.city = null;
    target.search = null;
    target.homeMessage = null;
    target.homeMessageNum = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.statusBarPlaceHolder = null;
    target.searchIcon = null;
    target.searchContainer = null;
    target.titlebarNormal = null;
    target.convenientBanner = null;
    target.selectTeacher = null;
    target.selectCampus = null;
    target.selectTeacherHiden = null;
    target.selectCampusHiden = null;
    target.courseActionLayout = null;
    target.swipe_target = null;
    target.courseClassify = null;
    target.otoCourse = null;
    target.rollingCourse = null;
    target.actionLayout = null;
    target.actionLayoutOut = null;
    target.actionLayoutContainer = null;
    target.swipeToLoadLayout = null;
    target.sloganView = null;
    target.viewFlipper = null;
    target.featuredCategories = null;
    target.marqueeLayout = null;
  }
}
