/*
 * Binds the tab strip, the pager and the empty page of MyActiveActivity's layout to its fields,
 * and nulls them in unbind. findRequiredView throws an exception naming the field if any of the
 * three ids is absent, so the layout must define all of them.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MyActiveActivity$$ViewBinder<T extends MyActiveActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'");
        target.slidingTabLayout = finder.castView(view, R.id.slidingTabLayout, "field 'slidingTabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all three fields lets the views go once the activity no longer needs them.
        target.slidingTabLayout = null;
        target.viewPager = null;
        target.emptyPage = null;
    }
}
