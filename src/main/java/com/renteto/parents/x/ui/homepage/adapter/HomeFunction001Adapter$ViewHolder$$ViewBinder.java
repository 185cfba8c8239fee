/*
 * Fills the icon and name fields of a home function row holder from the inflated view and clears
 * them on unbind; findRequiredView fails with the quoted field name if either id is missing.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomeFunction001Adapter$ViewHolder$$ViewBinder<T extends HomeFunction001Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.icon = finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'");
        target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    }

    @Override
    public void unbind(T target) {
        target.icon = null;
        target.name = null;
    }
}
