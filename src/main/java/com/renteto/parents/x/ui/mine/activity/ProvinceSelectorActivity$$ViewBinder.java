/*
 * Wires ProvinceSelectorActivity's provincesList field to the view with id provincesList when the
 * layout is bound. unbind clears the field so the activity stops holding the view. The quoted
 * field name only appears in the error raised for a missing or mistyped view.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ProvinceSelectorActivity$$ViewBinder<T extends ProvinceSelectorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.provincesList, "field 'provincesList'");
        target.provincesList = finder.castView(view, R.id.provincesList, "field 'provincesList'");
    }

    @Override
    public void unbind(T target) {
        target.provincesList = null;
    }
}
