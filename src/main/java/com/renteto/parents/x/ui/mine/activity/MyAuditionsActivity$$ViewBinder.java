/*
 * Binds the auditions screen's tab indicator and pager: bind stores both required views on the
 * target by id, and unbind clears both fields.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class MyAuditionsActivity$$ViewBinder<T extends MyAuditionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    // The field is named myEvaluationsPager but is bound to the view with the same id; a missing
    // view fails with that field name.
    view = finder.findRequiredView(source, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
    target.myEvaluationsPager = finder.castView(view, R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
  }

  @Override
  public void unbind(T target) {
    target.indicator = null;
    target.myEvaluationsPager = null;
  }
}
