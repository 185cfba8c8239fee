/*
 * Connects a model row holder to its views: bind finds the title TextView and the right-hand
 * marker by id under the source and assigns them, and unbind sets both fields to null.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchOtoModelPopupWindow$VH$$ViewBinder<T extends SearchOtoModelPopupWindow.VH> implements ButterKnife.ViewBinder<T> {
    public SearchOtoModelPopupWindow$VH$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.oto_title = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.oto_title, "field 'oto_title'"), R.id.oto_title, "field 'oto_title'");
        target.oto_right = (View)finder.findRequiredView(source, R.id.oto_right, "field 'oto_right'");
    }

    @Override
    public void unbind(T target) {
        target.oto_title = null;
        target.oto_right = null;
    }
}
