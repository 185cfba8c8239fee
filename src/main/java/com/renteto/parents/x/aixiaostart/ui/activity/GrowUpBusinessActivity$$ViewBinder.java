/*
 * ButterKnife binder for GrowUpBusinessActivity: bind looks up four required views by id in source
 * and casts each onto the matching field of the target, and unbind sets the same four fields back
 * to null.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;

public class GrowUpBusinessActivity$$ViewBinder<T extends GrowUpBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is only used in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops the activity keeping references to views after unbinding.
    target.search = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.city = null;
  }
}
