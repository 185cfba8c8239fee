/*
 * Looks up the view with id rv_category in the given source, casts it to RecyclerView and stores
 * it in the popup's rv_category field, with findRequiredView failing if the view is absent; unbind
 * sets that field back to null.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CategoryPopupWindow$$ViewBinder<T extends CategoryPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rv_category = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_category, "field 'rv_category'"), R.id.rv_category, "field 'rv_category'");
  }

  @Override public void unbind(T target) {
    target.rv_category = null;
  }
}
