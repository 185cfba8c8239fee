/*
 * Binds the nearby-campus screen's map view, campus list, empty-page layout and back button to
 * their fields by id. Each lookup uses findRequiredView, so a missing view fails the bind. unbind
 * clears all four fields.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CampusNearbyActivity$$ViewBinder<T extends CampusNearbyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mMapView = finder.castView((View) finder.findRequiredView(source, R.id.mapView, "field 'mMapView'"), R.id.mapView, "field 'mMapView'");
        target.swipe_target = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'"), R.id.swipe_target, "field 'swipe_target'");
        target.emptyPage = finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
        target.back = finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to these views.
        target.mMapView = null;
        target.swipe_target = null;
        target.emptyPage = null;
        target.back = null;
    }
}
