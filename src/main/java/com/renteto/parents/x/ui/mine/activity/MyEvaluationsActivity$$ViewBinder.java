/*
 * Butter Knife binder that finds the required indicator and pager views in the source, casts them
 * and stores them on the activity. Bind does indicator first, then the pager. Unbind clears both
 * fields.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

public class MyEvaluationsActivity$$ViewBinder<T extends  com.renteto.parents.x.ui.mine.activity.MyEvaluationsActivity> implements   butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.renteto.parents.x.R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, com.renteto.parents.x.R.id.indicator, "field 'indicator'");
        view = finder.findRequiredView(source, com.renteto.parents.x.R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
        target.myEvaluationsPager = finder.castView(view, com.renteto.parents.x.R.id.myEvaluationsPager, "field 'myEvaluationsPager'");
    }

    @Override
    public void unbind(final T target) {
        // Both references are dropped, so the activity no longer holds its views after unbind.
        target.indicator = null;
        target.myEvaluationsPager = null;
    }
}
