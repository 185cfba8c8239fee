/*
 * Binds the campus RecyclerView of SelectCampusTempleteThirdFragment by id and clears it on
 * unbind. findRequiredView fails if the layout lacks R.id.campus, and castView converts the found
 * view to RecyclerView.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SelectCampusTempleteThirdFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.SelectCampusTempleteThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campus, "field 'campus'");
    target.campus = finder.castView(view, R.id.campus, "field 'campus'");
  }

  @Override
  public void unbind(T target) {
    target.campus = null;
  }
}
