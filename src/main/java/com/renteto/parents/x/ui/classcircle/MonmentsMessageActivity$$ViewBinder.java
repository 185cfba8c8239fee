/*
 * Binds the required container view and the toolbar view after the parent binder's own bindings,
 * casting the toolbar to the activity's ToolbarWrapper field. On unbind, the parent clears its
 * fields first and then both fields here are set back to null.
 */
package com.renteto.parents.x.ui.classcircle;

import android.view.View;

import com.renteto.parents.x.R;

public class MonmentsMessageActivity$$ViewBinder<T extends com.renteto.parents.x.ui.classcircle.MonmentsMessageActivity> extends com.renteto.parents.x.ui.classcircle.BasePingLunActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbarWrapper'");
    target.toolbarWrapper = finder.castView(view, R.id.toolbar, "field 'toolbarWrapper'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.container = null;
    target.toolbarWrapper = null;
  }
}
