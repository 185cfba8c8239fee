/*
 * Binds the two views QuitApplyRecordActivity uses: swipe_target goes to the ListView field
 * swipeTarget, and stl_load_more goes to the SwipeToLoadLayout field. Each view is required and is
 * cast to the field's type. unbind clears both fields, so the activity drops its view references.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;

public class QuitApplyRecordActivity$$ViewBinder<T extends QuitApplyRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
        target.stl_load_more = finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
    }

    @Override
    public void unbind(T target) {
        target.swipeTarget = null;
        target.stl_load_more = null;
    }
}
