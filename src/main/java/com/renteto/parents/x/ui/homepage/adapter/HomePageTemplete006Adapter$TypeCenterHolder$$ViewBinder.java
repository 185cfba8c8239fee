/*
 * Wires the three views of TypeCenterHolder, one LinearLayout called llGroupBuy, a LinearLayout
 * marqueeLayout and a ViewFlipper, each looked up by its own id and cast to its field type. unbind
 * nulls all three fields.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTemplete006Adapter$TypeCenterHolder$$ViewBinder<T extends HomePageTemplete006Adapter.TypeCenterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the source view must contain all three ids or bind fails at the
    // first one missing.
    view = finder.findRequiredView(source, R.id.llGroupBuy, "field 'llGroupBuy'");
    target.llGroupBuy = finder.castView(view, R.id.llGroupBuy, "field 'llGroupBuy'");
    view = finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'");
    target.marqueeLayout = finder.castView(view, R.id.marqueeLayout, "field 'marqueeLayout'");
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
  }

  /**
   * Fields are cleared in the same order they were set, leaving the holder without view
   * references.
   */
  @Override public void unbind(T target) {
    target.llGroupBuy = null;
    target.marqueeLayout = null;
    target.viewFlipper = null;
  }
}
