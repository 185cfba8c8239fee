/*
 * Binds the fragment's two view fields: bind looks up each view by id in the inflated source and
 * casts it to the field's type, and unbind sets both fields back to null.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ChildTimeTableFragment$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.fragment.ChildTimeTableFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A layout without this id makes findRequiredView throw, and the quoted field description
    // names the field in that error.
    target.noTimeTableTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.noTimeTableTip, "field 'noTimeTableTip'"), R.id.noTimeTableTip, "field 'noTimeTableTip'");
    target.swipeTarget = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
  }

  @Override
  public void unbind(T target) {
    target.noTimeTableTip = null;
    target.swipeTarget = null;
  }
}
