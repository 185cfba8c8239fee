/*
 * Binds NewsDetailHeaderView's views for ButterKnife and routes its clicks. bind stores six views
 * into the target's fields. It also attaches debouncing click listeners to attention, tvUnStar,
 * tvPYQ and tvHy, and each listener forwards to target.onViewClick. tvPYQ and tvHy only get a
 * listener and have no field. unbind clears the six fields only, and the click listeners set in
 * bind stay on their views.
 */
package com.renteto.parents.x.kungfu.ui.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class NewsDetailHeaderView$$ViewBinder<T extends NewsDetailHeaderView> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
        target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
        target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
        // The description mentions both the field and the method, so a failed lookup names both
        // uses of this id.
        view = finder.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClick'");
        target.attention = finder.castView(view, R.id.attention, "field 'attention'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat taps before they reach
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.articleTitle, "field 'articleTitle'");
        target.articleTitle = finder.castView(view, R.id.articleTitle, "field 'articleTitle'");
        view = finder.findRequiredView(source, R.id.tvStar, "field 'tvStar'");
        target.tvStar = finder.castView(view, R.id.tvStar, "field 'tvStar'");
        view = finder.findRequiredView(source, R.id.tvUnStar, "field 'tvUnStar' and method 'onViewClick'");
        target.tvUnStar = finder.castView(view, R.id.tvUnStar, "field 'tvUnStar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Only the click is bound here, because the target declares no field for this id.
        view = finder.findRequiredView(source, R.id.tvPYQ, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tvHy, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.iv_avatar = null;
        target.tv_author = null;
        target.attention = null;
        target.articleTitle = null;
        target.tvStar = null;
        target.tvUnStar = null;
    }
}
