/*
 * Binds the photo, play icon and duration text of a homework-detail row onto its
 * HomeWorkViewHolder, requiring each id in the layout, and clears the three references in unbind.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomeWorkDetailAdapter$HomeWorkViewHolder$$ViewBinder<T extends HomeWorkDetailAdapter.HomeWorkViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ivWorkPhoto and ivPlay are cast to ImageView and tv_duration to TextView, following the
    // holder's field types.
    view = finder.findRequiredView(source, R.id.ivWorkPhoto, "field 'ivWorkPhoto'");
    target.ivWorkPhoto = finder.castView(view, R.id.ivWorkPhoto, "field 'ivWorkPhoto'");
    view = finder.findRequiredView(source, R.id.ivPlay, "field 'ivPlay'");
    target.ivPlay = finder.castView(view, R.id.ivPlay, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tv_duration'");
    target.tv_duration = finder.castView(view, R.id.tv_duration, "field 'tv_duration'");
  }

  @Override public void unbind(T target) {
    target.ivWorkPhoto = null;
    target.ivPlay = null;
    target.tv_duration = null;
  }
}
