/*
 * Binds the three view fields of MediasActivity to the views with the matching layout ids, and
 * nulls them again on unbind so the activity keeps no references to destroyed views.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MediasActivity$$ViewBinder<T extends MediasActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and castView fails if the
        // view has the wrong type; the quoted text only names the field in that error.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'medias'");
        target.medias = finder.castView(view, R.id.swipe_target, "field 'medias'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    }

    @Override
    public void unbind(T target) {
        target.medias = null;
        target.swipeToLoadLayout = null;
        target.emptyPage = null;
    }
}
