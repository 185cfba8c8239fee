/*
 * Fills PersonalViewHolder's functionName text and iv_function image from the row view by id.
 * findRequiredView and castView fail with a message naming the field if a view is missing or of
 * the wrong type. unbind nulls both fields so the holder drops its view references.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class PersonalViewHolder$$ViewBinder<T extends PersonalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.functionName = finder.castView((View) finder.findRequiredView(source, R.id.functionName, "field 'functionName'"), R.id.functionName, "field 'functionName'");
    target.iv_function = finder.castView((View) finder.findRequiredView(source, R.id.iv_function, "field 'iv_function'"), R.id.iv_function, "field 'iv_function'");
  }

  @Override public void unbind(T target) {
    target.functionName = null;
    target.iv_function = null;
  }
}
