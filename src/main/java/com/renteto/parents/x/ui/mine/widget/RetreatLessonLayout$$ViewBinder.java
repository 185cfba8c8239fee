/*
 * Binds the two TextViews of RetreatLessonLayout by id and clears them again on unbind.
 * findRequiredView fails with the quoted field description if an id is missing from the inflated
 * layout. castView converts each found view to the field's TextView type.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class RetreatLessonLayout$$ViewBinder<T extends RetreatLessonLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.restLessons, "field 'restLessons'");
    target.restLessons = finder.castView(view, R.id.restLessons, "field 'restLessons'");
    view = finder.findRequiredView(source, R.id.refundCoins, "field 'refundCoins'");
    target.refundCoins = finder.castView(view, R.id.refundCoins, "field 'refundCoins'");
  }

  @Override public void unbind(T target) {
    target.restLessons = null;
    target.refundCoins = null;
  }
}
