/*
 * Fills the about-us screen's four view fields from views found by id in the source, and clears
 * them again on unbind.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AboutUsActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout instead of returning null, so the
    // layout must hold all four ids. castView then casts each view to its field's type.
    view = finder.findRequiredView(source, R.id.versionName, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.versionName, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.ivAboutUs, "field 'ivAboutUs'");
    target.ivAboutUs = finder.castView(view, R.id.ivAboutUs, "field 'ivAboutUs'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the screen's references to its views once they are unbound.
    target.versionName = null;
    target.tel = null;
    target.address = null;
    target.ivAboutUs = null;
  }
}
