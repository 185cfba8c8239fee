/*
 * Binds the web-address screen's five views to fields. The sure and clear buttons also get
 * debounced listeners that forward to onClick, which branches on the view id, and unbind nulls all
 * five fields.
 */
package com.renteto.parents.app.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class WebViewConfigActivity$$ViewBinder<T extends WebViewConfigActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = finder.castView(view, R.id.sure, "field 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two input fields and the address label are bound as fields only, with no listeners.
    view = finder.findRequiredView(source, R.id.portEdit, "field 'portEdit'");
    target.portEdit = finder.castView(view, R.id.portEdit, "field 'portEdit'");
    view = finder.findRequiredView(source, R.id.iPEdit, "field 'iPEdit'");
    target.iPEdit = finder.castView(view, R.id.iPEdit, "field 'iPEdit'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.sure = null;
    target.portEdit = null;
    target.iPEdit = null;
    target.address = null;
    target.clear = null;
  }
}
