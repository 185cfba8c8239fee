/*
 * Binds the marquee holder's two views, the layout and the flipper, looking each one up by id in
 * the same source in turn. Unbind nulls both fields so that neither view stays referenced.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoHomeStarAdapter$MarqueeViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.MarqueeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for each lookup, because every result is cast and stored
    // before the next search starts.
    view = finder.findRequiredView(source, R.id.marqueeLayout, "field 'marqueeLayout'");
    target.marqueeLayout = finder.castView(view, R.id.marqueeLayout, "field 'marqueeLayout'");
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
  }

  @Override public void unbind(T target) {
    target.marqueeLayout = null;
    target.viewFlipper = null;
  }
}
