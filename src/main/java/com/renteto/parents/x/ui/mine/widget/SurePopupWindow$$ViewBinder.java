/*
 * Binds SurePopupWindow's views by id: the cancel and ok TextViews, the title and message
 * TextViews, and the divider. Both buttons get a DebouncingOnClickListener that forwards to
 * target.onClick, so a rapid second tap is ignored instead of firing again. Every lookup is
 * required, so a missing id fails at bind time. unbind clears the five fields but leaves the click
 * listeners on the views.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class SurePopupWindow$$ViewBinder<T extends SurePopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.sureTitle, "field 'sureTitle'");
    target.sureTitle = finder.castView(view, R.id.sureTitle, "field 'sureTitle'");
    view = finder.findRequiredView(source, R.id.tipMessage, "field 'tipMessage'");
    target.tipMessage = finder.castView(view, R.id.tipMessage, "field 'tipMessage'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // No cast is needed here because the divider field is a plain View.
    target.divider = view;
  }

  @Override public void unbind(T target) {
    target.cancel = null;
    target.ok = null;
    target.sureTitle = null;
    target.tipMessage = null;
    target.divider = null;
  }
}
