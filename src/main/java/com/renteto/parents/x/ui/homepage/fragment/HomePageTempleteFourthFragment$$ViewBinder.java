/*
 * Copies the fragment's layout views into its package-visible fields when bind runs against a root
 * view, and clears those fields in unbind. Each view is looked up by resource id as a required
 * view and then cast to the field's type. The menu view also gets a click listener that forwards
 * to the fragment's onViewClick.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.autoscrollviewpager.AutoScrollViewPager;

public class HomePageTempleteFourthFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.HomePageTempleteFourthFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.coveringVercital, "field 'coveringVercital'");
    // coveringVercital is declared as a plain View, so it is assigned without a cast.
    target.coveringVercital = view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
    target.autoScrollDotsContainer = finder.castView(view, R.id.autoScrollDotsContainer, "field 'autoScrollDotsContainer'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClick'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a burst
    // of taps on the menu reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.tv_campus_name, "field 'tv_campus_name'");
    target.tv_campus_name = finder.castView(view, R.id.tv_campus_name, "field 'tv_campus_name'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here so the fragment keeps no view references after
    // teardown; the listener set on the menu view is not removed.
    target.city = null;
    target.coveringVercital = null;
    target.banner = null;
    target.autoScrollDotsContainer = null;
    target.menu = null;
    target.featuredCategories = null;
    target.tv_campus_name = null;
  }
}
