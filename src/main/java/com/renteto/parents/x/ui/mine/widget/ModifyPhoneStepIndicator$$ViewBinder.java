/*
 * Finds the three step text views of a ModifyPhoneStepIndicator and assigns them to step1, step2
 * and step3; unbind nulls all three. Each lookup is required, so a layout lacking one of the ids
 * fails binding.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ModifyPhoneStepIndicator$$ViewBinder<T extends ModifyPhoneStepIndicator> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.step1, "field 'step1'");
    target.step1 = finder.castView(view, R.id.step1, "field 'step1'");
    view = finder.findRequiredView(source, R.id.step2, "field 'step2'");
    target.step2 = finder.castView(view, R.id.step2, "field 'step2'");
    view = finder.findRequiredView(source, R.id.step3, "field 'step3'");
    target.step3 = finder.castView(view, R.id.step3, "field 'step3'");
  }

  @Override
  public void unbind(T target) {
    target.step1 = null;
    target.step2 = null;
    target.step3 = null;
  }
}
