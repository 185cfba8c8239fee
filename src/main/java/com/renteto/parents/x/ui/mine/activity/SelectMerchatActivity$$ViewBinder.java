/*
 * Wires SelectMerchatActivity's merchantList field to the ListView with id merchantList when the
 * layout is bound. unbind clears the field so the activity stops holding the view.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SelectMerchatActivity$$ViewBinder<T extends SelectMerchatActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.merchantList, "field 'merchantList'");
        target.merchantList = finder.castView(view, R.id.merchantList, "field 'merchantList'");
    }

    @Override
    public void unbind(T target) {
        target.merchantList = null;
    }
}
