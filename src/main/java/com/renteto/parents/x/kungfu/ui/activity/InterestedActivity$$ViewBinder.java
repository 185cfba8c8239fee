/*
 * Binds InterestedActivity's empty page, its RecyclerView and its swipe-to-load container to their
 * fields, and nulls them on unbind. A missing id makes findRequiredView throw an exception naming
 * the field, so the layout must carry all three.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class InterestedActivity$$ViewBinder<T extends InterestedActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
        // The RecyclerView sits under the id swipe_target, the child id SwipeToLoadLayout looks
        // for as its scrolling content.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.emptyPage = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
    }
}
