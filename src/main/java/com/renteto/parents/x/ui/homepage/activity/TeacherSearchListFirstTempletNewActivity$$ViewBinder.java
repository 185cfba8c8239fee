/*
 * Connects the activity's view fields to views found by resource id, and releases them again. bind
 * fills each field by asking the Finder for a required view under source and casting it to the
 * field's declared type. unbind sets the same nine fields back to null so the target stops holding
 * the views; the two calls are meant to bracket the target's view lifetime.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class TeacherSearchListFirstTempletNewActivity$$ViewBinder<T extends TeacherSearchListFirstTempletNewActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description such as "field 'swipeTarget'" to both findRequiredView and
   * castView, so a missing id or a view of the wrong class fails with a message naming the field
   * instead of leaving it null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.swipeTarget = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target,
        "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout,
        "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // covering is declared as plain View, so the found view is assigned without a castView call.
    target.covering = (View) finder.findRequiredView(source, R.id.covering, "field 'covering'");
    target.searchButton = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.searchButton,
        "field 'searchButton'"), R.id.searchButton, "field 'searchButton'");
    target.search = (XEditText) finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'");
    target.tvClassDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvClassDate, "field 'tvClassDate'"), R.id.tvClassDate, "field 'tvClassDate'");
    target.filterGoodType = (XCDropDownListView) finder.castView((View) finder.findRequiredView(source, R.id.filterGoodType, "field 'filterGoodType'"), R.id.filterGoodType, "field 'filterGoodType'");
    target.errorPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.errorPage, "field 'errorPage'"), R.id.errorPage, "field 'errorPage'");
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Clears exactly the fields bind assigned; a field added to bind should also be nulled here, or
   * the target keeps a reference to that view.
   */
  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.covering = null;
    target.searchButton = null;
    target.search = null;
    target.tvClassDate = null;
    target.filterGoodType = null;
    target.errorPage = null;
    target.toolbar = null;
  }
}
