/*
 * Connects an AdvertWebViewActivity to its layout. bind finds the required WebView and progress
 * bar by id in the source and casts them into the activity's client and loadingBar fields, and
 * unbind sets both back to null so the activity stops referencing them.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AdvertWebViewActivity$$ViewBinder<T extends AdvertWebViewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.client, "field 'client'");
        target.client = finder.castView(view, R.id.client, "field 'client'");
        view = finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
        target.loadingBar = finder.castView(view, R.id.loadingBar, "field 'loadingBar'");
    }

    @Override
    public void unbind(T target) {
        target.client = null;
        target.loadingBar = null;
    }
}
