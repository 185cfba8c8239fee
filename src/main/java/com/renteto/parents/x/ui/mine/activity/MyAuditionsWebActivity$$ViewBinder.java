/*
 * Butter Knife binder that finds the required container view in the source, casts it and stores it
 * on the activity, then clears that field again on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

public class MyAuditionsWebActivity$$ViewBinder<T extends  com.renteto.parents.x.ui.mine.activity.MyAuditionsWebActivity> implements   butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, com.renteto.parents.x.R.id.container, "field 'container'");
        target.container = finder.castView(view, com.renteto.parents.x.R.id.container, "field 'container'");
    }

    @Override
    public void unbind(final T target) {
        // After unbind, container is null until the next bind, so code touching it in between
        // would fail.
        target.container = null;
    }
}
