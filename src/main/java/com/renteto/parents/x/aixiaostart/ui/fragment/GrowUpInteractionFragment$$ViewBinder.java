/*
 * Attaches the nine @Bind views of GrowUpInteractionFragment: two grids, the scroll view, the more
 * link, the logo, the merchant name, the flipper and the two action rows. Each view is looked up
 * by id in the layout and cast to its field's type. A missing or mistyped view fails at once with
 * a message naming the field. unbind nulls every field so the fragment keeps no references into a
 * destroyed view hierarchy.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;

public class GrowUpInteractionFragment$$ViewBinder<T extends GrowUpInteractionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root passed to ButterKnife.bind, and target is the fragment whose fields are
   * set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.featuredCategories = finder.castView((View) finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'"), R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredBusiness = finder.castView((View) finder.findRequiredView(source, R.id.featuredBusiness, "field 'featuredBusiness'"), R.id.featuredBusiness, "field 'featuredBusiness'");
    target.swipe_target = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'"), R.id.swipe_target, "field 'swipe_target'");
    target.more = finder.castView((View) finder.findRequiredView(source, R.id.more, "field 'more'"), R.id.more, "field 'more'");
    target.ivLogo = finder.castView((View) finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'"), R.id.ivLogo, "field 'ivLogo'");
    target.tvMerchant = finder.castView((View) finder.findRequiredView(source, R.id.tvMerchant, "field 'tvMerchant'"), R.id.tvMerchant, "field 'tvMerchant'");
    target.viewFlipper = finder.castView((View) finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'"), R.id.viewFlipper, "field 'viewFlipper'");
    target.writeWork = finder.castView((View) finder.findRequiredView(source, R.id.writeWork, "field 'writeWork'"), R.id.writeWork, "field 'writeWork'");
    target.live = finder.castView((View) finder.findRequiredView(source, R.id.live, "field 'live'"), R.id.live, "field 'live'");
  }

  /**
   * After this runs, any code that touches these fields before the next bind meets null.
   */
  @Override public void unbind(T target) {
    target.featuredCategories = null;
    target.featuredBusiness = null;
    target.swipe_target = null;
    target.more = null;
    target.ivLogo = null;
    target.tvMerchant = null;
    target.viewFlipper = null;
    target.writeWork = null;
    target.live = null;
  }
}
