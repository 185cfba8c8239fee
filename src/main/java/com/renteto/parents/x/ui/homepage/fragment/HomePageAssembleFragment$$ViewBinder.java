/*
 * Attaches the fragment's RecyclerView field to the view with id swipe_target when bind runs, and
 * clears that field when unbind runs.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageAssembleFragment$$ViewBinder<T extends HomePageAssembleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // ButterKnife's findRequiredView fails when the id is absent, and the quoted field name
        // goes into that error message.
        target.swipe_target = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'"), R.id.swipe_target, "field 'swipe_target'");
    }

    @Override
    public void unbind(T target) {
        target.swipe_target = null;
    }
}
