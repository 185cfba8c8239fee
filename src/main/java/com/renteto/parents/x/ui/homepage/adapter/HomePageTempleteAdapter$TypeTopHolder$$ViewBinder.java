/*
 * Fills TypeTopHolder's banner and feature-grid fields from the item view in bind, and nulls both
 * in unbind; HomePageTempleteAdapter reads these fields in bindTop.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTempleteAdapter$TypeTopHolder$$ViewBinder<T extends HomePageTempleteAdapter.TypeTopHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each field is looked up as a required view and then cast to the field's declared type,
		// Banner or RecyclerView, which is inferred from the target.
		view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
		target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
		view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
		target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
	}

	@Override
	public void unbind(T target) {
		target.convenientBanner = null;
		target.featuredCategories = null;
	}
}
