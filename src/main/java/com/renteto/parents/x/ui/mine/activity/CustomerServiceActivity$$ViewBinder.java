/*
 * Binds the two rows of the class-quit menu. bind stores each required view on the target and
 * attaches a debouncing click listener that forwards to target.onViewClick. unbind clears both
 * fields but leaves the listeners on the views.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class CustomerServiceActivity$$ViewBinder<T extends CustomerServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // bindings in its error.
    view = finder.findRequiredView(source, R.id.quitApply, "field 'quitApply' and method 'onViewClick'");
    target.quitApply = finder.castView(view, R.id.quitApply, "field 'quitApply'");
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been processed, which stops a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The second row shares the same handler; onViewClick tells the rows apart by view id.
    view = finder.findRequiredView(source, R.id.quitRecord, "field 'quitRecord' and method 'onViewClick'");
    target.quitRecord = finder.castView(view, R.id.quitRecord, "field 'quitRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.quitApply = null;
    target.quitRecord = null;
  }
}
