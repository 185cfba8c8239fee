/*
 * Attaches and detaches the three views of a OneToOneTempleteAdapter.OtoTempleteViewHolder: the
 * label FlowLayout and the title and jie TextViews. bind finds each view by id in the row through
 * the finder and casts it. unbind nulls all three fields.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.flowlayout.FlowLayout;

public class OneToOneTempleteAdapter$OtoTempleteViewHolder$$ViewBinder<T extends OneToOneTempleteAdapter.OtoTempleteViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.oFlowLayout = (FlowLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.oFlowLayout, "field 'oFlowLayout'"), R.id.oFlowLayout,
                "field 'oFlowLayout'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.title, "field 'title'"), R.id.title,
                "field 'title'");
        target.jie = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.jie, "field 'jie'"), R.id.jie,
                "field 'jie'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the holder no longer references the row's views.
        target.oFlowLayout = null;
        target.title = null;
        target.jie = null;
    }
}
