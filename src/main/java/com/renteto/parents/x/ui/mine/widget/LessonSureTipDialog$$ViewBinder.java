/*
 * Looks up the cancel and ok text views of a LessonSureTipDialog and stores them in its fields,
 * with no click wiring; unbind nulls both. A missing id fails bind.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LessonSureTipDialog$$ViewBinder<T extends LessonSureTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
  }

  @Override
  public void unbind(T target) {
    target.cancel = null;
    target.ok = null;
  }
}
