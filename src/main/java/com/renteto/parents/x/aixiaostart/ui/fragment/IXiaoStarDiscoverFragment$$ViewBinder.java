/*
 * Attaches the seven @Bind views of IXiaoStarDiscoverFragment: the category grid, the homework
 * list, the pull-to-refresh layout, logo, merchant name, empty-state panel and retry link. Each
 * view is found by id and cast to its field's type. A missing or mistyped view fails at once with
 * a message naming the field. unbind nulls every field so nothing keeps the destroyed views.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;

public class IXiaoStarDiscoverFragment$$ViewBinder<T extends IXiaoStarDiscoverFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind, and target is the fragment whose fields
   * receive the views.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.featuredCategories = finder.castView((View) finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'"), R.id.featuredCategories, "field 'featuredCategories'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.swipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.ivLogo = finder.castView((View) finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'"), R.id.ivLogo, "field 'ivLogo'");
    target.tvMerchant = finder.castView((View) finder.findRequiredView(source, R.id.tvMerchant, "field 'tvMerchant'"), R.id.tvMerchant, "field 'tvMerchant'");
    target.childWorkEmpty = finder.castView((View) finder.findRequiredView(source, R.id.childWorkEmpty, "field 'childWorkEmpty'"), R.id.childWorkEmpty, "field 'childWorkEmpty'");
    target.tvRetry = finder.castView((View) finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'"), R.id.tvRetry, "field 'tvRetry'");
  }

  /**
   * Once this has run, the fragment's view fields are null until bind is called again.
   */
  @Override public void unbind(T target) {
    target.featuredCategories = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.ivLogo = null;
    target.tvMerchant = null;
    target.childWorkEmpty = null;
    target.tvRetry = null;
  }
}
