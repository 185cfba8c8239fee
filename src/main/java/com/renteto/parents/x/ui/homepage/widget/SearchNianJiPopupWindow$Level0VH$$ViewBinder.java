/*
 * Connects a Level0VH row to its views: bind finds the label, the left marker and the row layout
 * by id under the given source and stores them in the holder's fields, and unbind sets the same
 * three fields back to null.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchNianJiPopupWindow$Level0VH$$ViewBinder<T extends SearchNianJiPopupWindow.Level0VH> implements ButterKnife.ViewBinder<T> {
    public SearchNianJiPopupWindow$Level0VH$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.levelText = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.levelText, "field 'levelText'"), R.id.levelText, "field 'levelText'");
        target.leftZ = (View)finder.findRequiredView(source, R.id.leftZ, "field 'leftZ'");
        target.levelLayout = (View)finder.findRequiredView(source, R.id.levelLayout, "field 'levelLayout'");
    }

    @Override
    public void unbind(T target) {
        target.levelText = null;
        target.leftZ = null;
        target.levelLayout = null;
    }
}
