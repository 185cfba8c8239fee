/*
 * Attaches functionName, FunctionDescribe and iv_function of a FunctionViewHolder to the views
 * with matching ids in the source. The two text fields are cast to TextView and the icon to
 * ImageView. unbind nulls all three.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class FunctionViewHolder$$ViewBinder<T extends FunctionViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The layout must contain all three ids with matching view types, since each lookup is required
   * and each result is cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.functionName, "field 'functionName'");
    target.functionName = (TextView) finder.castView(view, R.id.functionName, "field 'functionName'");
    view = finder.findRequiredView(source, R.id.FunctionDescribe, "field 'FunctionDescribe'");
    target.FunctionDescribe = (TextView) finder.castView(view, R.id.FunctionDescribe, "field 'FunctionDescribe'");
    view = finder.findRequiredView(source, R.id.iv_function, "field 'iv_function'");
    target.iv_function = (ImageView) finder.castView(view, R.id.iv_function, "field 'iv_function'");
  }

  @Override public void unbind(T target) {
    target.functionName = null;
    target.FunctionDescribe = null;
    target.iv_function = null;
  }
}
