/*
 * Binds NewsDetailWebActiviy's container field and routes taps on the comment and share views to
 * its onViewClick, which tells them apart by view id. DebouncingOnClickListener ignores a second
 * tap that arrives before the first has been handled.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class NewsDetailWebActiviy$$ViewBinder<T extends NewsDetailWebActiviy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = finder.castView(view, R.id.container, "field 'container'");
        view = finder.findRequiredView(source, R.id.tvComment, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // container is the only field bound here; the two click bindings are listeners set on the
        // views, so there is no field to clear for them.
        target.container = null;
    }

}
