/*
 * Fills the three @Bind fields of a ChildWorkFragment, looking each view up by resource id and
 * casting it to the field's type. The string names the field for Butter Knife's error when a
 * required view is missing. unbind nulls the same three fields, so the fragment keeps no view
 * references after teardown.
 */
package com.renteto.parents.x.homework.ui.fragment;

import android.view.View;

import com.renteto.parents.x.R;

public class ChildWorkFragment$$ViewBinder<T extends com.renteto.parents.x.homework.ui.fragment.ChildWorkFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipToLoadLayout, "field 'swipeToLoadLayout'");
    }

    @Override public void unbind(T target) {
        target.emptyPage = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
    }
}
