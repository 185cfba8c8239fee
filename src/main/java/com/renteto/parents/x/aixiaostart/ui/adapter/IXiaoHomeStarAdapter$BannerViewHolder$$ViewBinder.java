/*
 * Looks up the view with the convenientBanner id in a source and stores it in the banner holder's
 * field. Unbind sets that field back to null.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.xbanner.XBanner;

public class IXiaoHomeStarAdapter$BannerViewHolder$$ViewBinder<T extends IXiaoHomeStarAdapter.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is absent from the
    // source.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  @Override public void unbind(T target) {
    target.convenientBanner = null;
  }
}
