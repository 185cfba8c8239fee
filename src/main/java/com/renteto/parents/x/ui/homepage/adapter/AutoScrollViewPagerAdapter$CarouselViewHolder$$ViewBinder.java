/*
 * Binds the carousel ImageView of AutoScrollViewPagerAdapter's holder. bind looks up R.id.carousel
 * in the source, casts it and stores it, failing with the quoted field name if the view is absent.
 * unbind clears the field.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AutoScrollViewPagerAdapter$CarouselViewHolder$$ViewBinder<T extends AutoScrollViewPagerAdapter.CarouselViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carousel, "field 'carousel'");
    target.carousel = finder.castView(view, R.id.carousel, "field 'carousel'");
  }

  @Override public void unbind(T target) {
    target.carousel = null;
  }
}
