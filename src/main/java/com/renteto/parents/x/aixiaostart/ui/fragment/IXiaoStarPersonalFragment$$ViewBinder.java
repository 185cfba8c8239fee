/*
 * Binds the personal fragment's five view fields and attaches click listeners to four order
 * shortcut views, each forwarding to target.onClick, which tells the buttons apart by view id.
 * unbind clears only the five fields; the click listeners set in bind stay attached to their
 * views.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class IXiaoStarPersonalFragment$$ViewBinder<T extends IXiaoStarPersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'");
    target.tv_userName = finder.castView(view, R.id.tv_userName, "field 'tv_userName'");
    view = finder.findRequiredView(source, R.id.tv_userPhone, "field 'tv_userPhone'");
    target.tv_userPhone = finder.castView(view, R.id.tv_userPhone, "field 'tv_userPhone'");
    view = finder.findRequiredView(source, R.id.functions, "field 'functionListView'");
    target.functionListView = finder.castView(view, R.id.functions, "field 'functionListView'");
    // tv_order, tv_wait_pay, tv_wait_paid and tv_evaluate are required, so a layout missing any of
    // them fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_paid, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; nothing is done to the listeners.
    target.toolbar = null;
    target.head = null;
    target.tv_userName = null;
    target.tv_userPhone = null;
    target.functionListView = null;
  }
}
