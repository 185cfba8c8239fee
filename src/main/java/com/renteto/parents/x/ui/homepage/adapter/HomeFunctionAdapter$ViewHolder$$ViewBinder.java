/*
 * Fills the icon, name and red fields of a home function grid holder from the inflated view, and
 * clears all three on unbind. Every lookup is required: a layout without one of the three ids
 * fails on bind with the quoted field name.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomeFunctionAdapter$ViewHolder$$ViewBinder<T extends HomeFunctionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.icon = finder.castView((View) finder.findRequiredView(source, R.id.icon, "field 'icon'"), R.id.icon, "field 'icon'");
        target.name = finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.red = finder.castView((View) finder.findRequiredView(source, R.id.red, "field 'red'"), R.id.red, "field 'red'");
    }

    @Override
    public void unbind(T target) {
        target.icon = null;
        target.name = null;
        target.red = null;
    }
}
