/*
 * Binds the banner holder's carousel field to the pic_home image view and nulls it on unbind;
 * binding fails with the quoted field name if that id is missing.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageBannerAdapter$CarouselViewHolder$$ViewBinder<T extends HomePageBannerAdapter.CarouselViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.carousel = finder.castView((View) finder.findRequiredView(source, R.id.pic_home, "field 'carousel'"), R.id.pic_home, "field 'carousel'");
    }

    @Override
    public void unbind(T target) {
        target.carousel = null;
    }
}
