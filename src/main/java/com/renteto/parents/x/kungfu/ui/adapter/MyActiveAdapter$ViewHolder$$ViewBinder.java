/*
 * Connects the image, time, count, name and two button fields of a MyActiveAdapter.ViewHolder to a
 * widget_active_item row and clears them again. ButterKnife.bind in the holder's constructor finds
 * this class by name and calls bind.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.noober.background.view.BLTextView;

public class MyActiveAdapter$ViewHolder$$ViewBinder<T extends MyActiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each id under source and casts it to the field's type. A missing id or a view of another
   * type stops binding, and the quoted name goes into the error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activeImg, "field 'activeImg'");
    target.activeImg = finder.castView(view, R.id.activeImg, "field 'activeImg'");
    view = finder.findRequiredView(source, R.id.activeTime, "field 'activeTime'");
    target.activeTime = finder.castView(view, R.id.activeTime, "field 'activeTime'");
    view = finder.findRequiredView(source, R.id.activeCount, "field 'activeCount'");
    target.activeCount = finder.castView(view, R.id.activeCount, "field 'activeCount'");
    view = finder.findRequiredView(source, R.id.activeName, "field 'activeName'");
    target.activeName = finder.castView(view, R.id.activeName, "field 'activeName'");
    view = finder.findRequiredView(source, R.id.gameCard, "field 'gameCard'");
    target.gameCard = finder.castView(view, R.id.gameCard, "field 'gameCard'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
  }

  /**
   * Clears all six fields so the holder stops referencing the row's views.
   */
  @Override
  public void unbind(T target) {
    target.activeImg = null;
    target.activeTime = null;
    target.activeCount = null;
    target.activeName = null;
    target.gameCard = null;
    target.submit = null;
  }
}
