/*
 * Looks up the six views of RetreatLessonTipDialog by id in the dialog's content, casts each to
 * TextView and stores it in the matching package-private field; unbind sets all six back to null.
 * Every lookup is required, so a layout that lacks any of these ids fails during binding, with the
 * quoted field name in the message.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RetreatLessonTipDialog$$ViewBinder<T extends RetreatLessonTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retreatCoins, "field 'retreatCoins'");
    target.retreatCoins = finder.castView(view, R.id.retreatCoins, "field 'retreatCoins'");
    view = finder.findRequiredView(source, R.id.lessonChildName, "field 'lessonChildName'");
    target.lessonChildName = finder.castView(view, R.id.lessonChildName, "field 'lessonChildName'");
    view = finder.findRequiredView(source, R.id.surplusLessons, "field 'surplusLessons'");
    target.surplusLessons = finder.castView(view, R.id.surplusLessons, "field 'surplusLessons'");
    view = finder.findRequiredView(source, R.id.retreatCoins2, "field 'retreatCoins2'");
    target.retreatCoins2 = finder.castView(view, R.id.retreatCoins2, "field 'retreatCoins2'");
    // The cancel and ok views get no click listeners here; RetreatLessonTipDialog attaches its own
    // in onCreate.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
  }

  @Override public void unbind(T target) {
    target.retreatCoins = null;
    target.lessonChildName = null;
    target.surplusLessons = null;
    target.retreatCoins2 = null;
    target.cancel = null;
    target.ok = null;
  }
}
