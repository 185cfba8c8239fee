/*
 * Attaches functionName and iv_function of a FunctionFourthViewHolder to the views with matching
 * ids in the source, casting them to TextView and ImageView. unbind nulls both fields again.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class FunctionFourthViewHolder$$ViewBinder<T extends FunctionFourthViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field's lookup is required, so a layout missing either id fails here rather than leaving
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.functionName, "field 'functionName'");
    target.functionName = (TextView) finder.castView(view, R.id.functionName, "field 'functionName'");
    view = finder.findRequiredView(source, R.id.iv_function, "field 'iv_function'");
    target.iv_function = (ImageView) finder.castView(view, R.id.iv_function, "field 'iv_function'");
  }

  @Override public void unbind(T target) {
    target.functionName = null;
    target.iv_function = null;
  }
}
