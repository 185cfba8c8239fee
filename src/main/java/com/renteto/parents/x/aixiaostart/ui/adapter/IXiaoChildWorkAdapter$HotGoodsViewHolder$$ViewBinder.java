/*
 * Binds an IXiaoChildWorkAdapter.HotGoodsViewHolder to its row by finding the child photo, course
 * name, start time, end time and child name views by id and casting each one into the holder.
 * unbind nulls all five fields so the holder drops its view references.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoChildWorkAdapter$HotGoodsViewHolder$$ViewBinder<T extends IXiaoChildWorkAdapter.HotGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required and fails with the quoted field description if the row layout lacks
    // that id. The cast fails if the view is not of the declared type.
    view = finder.findRequiredView(source, R.id.ivChildPhoto, "field 'ivChildPhoto'");
    target.ivChildPhoto = (ImageView) finder.castView(view, R.id.ivChildPhoto, "field 'ivChildPhoto'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = (TextView) finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tvStartTime, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime'");
    target.tvEndTime = (TextView) finder.castView(view, R.id.tvEndTime, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.tvChildName, "field 'tvChildName'");
    target.tvChildName = (TextView) finder.castView(view, R.id.tvChildName, "field 'tvChildName'");
  }

  @Override
  public void unbind(T target) {
    target.ivChildPhoto = null;
    target.tvCourseName = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvChildName = null;
  }
}
