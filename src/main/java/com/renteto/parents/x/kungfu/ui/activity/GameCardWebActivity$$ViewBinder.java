/*
 * Binds the two views of GameCardWebActivity's layout to its fields and clears them on unbind;
 * findRequiredView throws an exception naming the field if an id is missing from the layout.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class GameCardWebActivity$$ViewBinder<T extends GameCardWebActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the WebView and the button, so
        // nothing here holds them once the views go away.
        target.webView = null;
        target.submit = null;
    }
}
