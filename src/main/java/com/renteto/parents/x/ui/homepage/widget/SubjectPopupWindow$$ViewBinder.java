/*
 * Connects SubjectPopupWindow to its content: bind finds the RecyclerView by id under the source
 * and stores it in rv_category, and unbind clears that field.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SubjectPopupWindow$$ViewBinder<T extends SubjectPopupWindow> implements ButterKnife.ViewBinder<T> {
    public SubjectPopupWindow$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rv_category = (RecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.rv_category, "field \'rv_category\'"), R.id.rv_category, "field \'rv_category\'");
    }

    @Override
    public void unbind(T target) {
        target.rv_category = null;
    }
}
