/*
 * Connects a Level1VH row to its views: bind looks up the label and the row layout by id under the
 * source and assigns them, and unbind clears both fields so the holder keeps no view references.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SearchNianJiPopupWindow$Level1VH$$ViewBinder<T extends SearchNianJiPopupWindow.Level1VH> implements ButterKnife.ViewBinder<T> {
    public SearchNianJiPopupWindow$Level1VH$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.levelText = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.levelText, "field 'levelText'"), R.id.levelText, "field 'levelText'");
        target.levelLayout = (View)finder.findRequiredView(source, R.id.levelLayout, "field 'levelLayout'");
    }

    @Override
    public void unbind(T target) {
        target.levelText = null;
        target.levelLayout = null;
    }
}
