/*
 * Copies the views this binder's target needs out of an inflated layout into the fields of a
 * SearchActivity, and later clears them. bind looks up each view by resource id through the
 * Finder, casts it to the field's declared type and assigns it. unbind sets the same eight fields
 * back to null, so the activity stops holding them.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.XEditText;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so every
    // one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.inputBox, "field 'inputBox'");
    target.inputBox = finder.castView(view, R.id.inputBox, "field 'inputBox'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.historyAnchor, "field 'historyAnchor'");
    target.historyAnchor = finder.castView(view, R.id.historyAnchor, "field 'historyAnchor'");
    view = finder.findRequiredView(source, R.id.histories, "field 'histories'");
    target.histories = finder.castView(view, R.id.histories, "field 'histories'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.search_layout = finder.castView(view, R.id.search_layout, "field 'search_layout'");
    view = finder.findRequiredView(source, R.id.search_popwindow, "field 'search_popwindow'");
    target.search_popwindow = finder.castView(view, R.id.search_popwindow, "field 'search_popwindow'");
    view = finder.findRequiredView(source, R.id.history, "field 'history'");
    target.history = finder.castView(view, R.id.history, "field 'history'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // The divider field is declared as a plain View, so no cast step is needed here.
    target.divider = view;
  }

  @Override
  public void unbind(T target) {
    target.inputBox = null;
    target.cancel = null;
    target.historyAnchor = null;
    target.histories = null;
    target.search_layout = null;
    target.search_popwindow = null;
    target.history = null;
    target.divider = null;
  }
}
