/*
 * Binds NearCampusVH's six view fields for ButterKnife. bind looks up each view by id in source,
 * casts it to the field's type, and stores it in target. unbind sets the same six fields back to
 * null so the holder stops referencing those views.
 */
package com.renteto.parents.x.kungfu.ui.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renteto.parents.x.R;

public class NearCampusVH$$ViewBinder<T extends NearCampusVH> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
        target.logo = finder.castView(view, R.id.logo, "field 'logo'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.browserCounter, "field 'browserCounter'");
        target.browserCounter = finder.castView(view, R.id.browserCounter, "field 'browserCounter'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
        target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
        view = finder.findRequiredView(source, R.id.campusStamp, "field 'campusStamp'");
        target.campusStamp = finder.castView(view, R.id.campusStamp, "field 'campusStamp'");
    }

    @Override public void unbind(T target) {
        target.logo = null;
        target.name = null;
        target.browserCounter = null;
        target.address = null;
        target.distanceCounter = null;
        target.campusStamp = null;
    }
}
