/*
 * Binds the container field to the layout view with the container ID, casting it to LinearLayout,
 * and nulls that field again in unbind. Binding fails if the layout lacks the ID.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageTempleteWebViewFragment$$ViewBinder<T extends HomePageTempleteWebViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void unbind(T target) {
    target.container = null;
  }
}
