/*
 * Links the icon, name and tips views of an InterestedAdapter.ViewHolder to a widget_interest_item
 * row and releases them again. ButterKnife.bind in the holder's constructor finds this class by
 * name.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.RoundImageView;
import com.noober.background.view.BLTextView;

public class InterestedAdapter$ViewHolder$$ViewBinder<T extends InterestedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each id under source and casts it to the field type; a missing or mistyped view fails
   * the bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.blTips, "field 'blTips'");
    target.blTips = finder.castView(view, R.id.blTips, "field 'blTips'");
  }

  /**
   * Releases the three views bound above.
   */
  @Override
  public void unbind(T target) {
    target.icon = null;
    target.name = null;
    target.blTips = null;
  }
}
