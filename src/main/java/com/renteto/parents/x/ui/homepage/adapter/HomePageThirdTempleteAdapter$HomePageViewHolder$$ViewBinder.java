/*
 * Fills the six view fields of HomePageThirdTempleteAdapter's single-row holder (three tab
 * buttons, the fragment container, the banner and the search icon) and nulls them all in unbind.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageThirdTempleteAdapter$HomePageViewHolder$$ViewBinder<T extends HomePageThirdTempleteAdapter.HomePageViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every lookup is required, so the inflated layout must contain each of these ids; each
		// view is cast to its field's declared type, such as Button or RelativeLayout.
		view = finder.findRequiredView(source, R.id.selectCourse, "field 'selectCourse'");
		target.selectCourse = finder.castView(view, R.id.selectCourse, "field 'selectCourse'");
		view = finder.findRequiredView(source, R.id.selectTeacher, "field 'selectTeacher'");
		target.selectTeacher = finder.castView(view, R.id.selectTeacher, "field 'selectTeacher'");
		view = finder.findRequiredView(source, R.id.selectCampus, "field 'selectCampus'");
		target.selectCampus = finder.castView(view, R.id.selectCampus, "field 'selectCampus'");
		view = finder.findRequiredView(source, R.id.fragmentContainer, "field 'fragmentContainer'");
		target.fragmentContainer = finder.castView(view, R.id.fragmentContainer, "field 'fragmentContainer'");
		view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
		target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
		view = finder.findRequiredView(source, R.id.searchImage, "field 'searchImage'");
		target.searchImage = finder.castView(view, R.id.searchImage, "field 'searchImage'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every field means a kept holder no longer refers to its views.
		target.selectCourse = null;
		target.selectTeacher = null;
		target.selectCampus = null;
		target.fragmentContainer = null;
		target.convenientBanner = null;
		target.searchImage = null;
	}
}
