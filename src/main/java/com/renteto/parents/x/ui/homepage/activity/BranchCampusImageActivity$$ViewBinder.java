/*
 * Wires a BranchCampusImageActivity to its layout. bind looks up the required pager and indicator
 * views by id in the source and casts them into the activity's fields, and unbind clears both to
 * null. A missing or mistyped view fails with the quoted field description.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedViewPager;

public class BranchCampusImageActivity$$ViewBinder<T extends BranchCampusImageActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
        target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
        target.indicator = null;
    }
}
