/*
 * Finds the required container view in the source, casts it and assigns it to the activity's
 * container field; unbind sets that field back to null.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ActiveDetailWebActivity$$ViewBinder<T extends ActiveDetailWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.container = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
    }
}
