/*
 * Binds SignaturePadActivity's pad and its three text buttons to their fields, casting each found
 * view to the field's type, and nulls all four on unbind. No click listeners are attached here.
 * The activity wires its own listeners in initViews, which must run after bind.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.signaturepad.views.SignaturePad;

public class SignaturePadActivity$$ViewBinder<T extends com.renteto.parents.x.ui.timetable.activity.SignaturePadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ. The description string uses the field name, so a
    // missing-view error points at the field.
    view = finder.findRequiredView(source, R.id.signature_pad, "field 'mSignaturePad'");
    target.mSignaturePad = finder.castView(view, R.id.signature_pad, "field 'mSignaturePad'");
    view = finder.findRequiredView(source, R.id.tvComplete, "field 'mComplete'");
    target.mComplete = finder.castView(view, R.id.tvComplete, "field 'mComplete'");
    view = finder.findRequiredView(source, R.id.tvClear, "field 'mClearButton'");
    target.mClearButton = finder.castView(view, R.id.tvClear, "field 'mClearButton'");
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, R.id.tvCancel, "field 'mCancel'");
  }

  @Override
  public void unbind(T target) {
    target.mSignaturePad = null;
    target.mComplete = null;
    target.mClearButton = null;
    target.mCancel = null;
  }
}
