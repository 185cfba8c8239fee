/*
 * Attaches and detaches the two views of a MineFunctionAdapter.ViewHolder. bind finds the icon and
 * name views in the row by id and casts each to its field's type. unbind sets both fields back to
 * null.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MineFunctionAdapter$ViewHolder$$ViewBinder<T extends MineFunctionAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.icon = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.icon, "field 'icon'"), R.id.icon,
                "field 'icon'");
        target.name = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.name, "field 'name'"), R.id.name,
                "field 'name'");
    }

    @Override
    public void unbind(T target) {
        target.icon = null;
        target.name = null;
    }
}
