/*
 * Connects the three buttons of the photo source popup to the popup's onClick handler. bind looks
 * up each view by its id in the given source, then attaches a listener that forwards the click to
 * target.onClick. The popup's switch then routes that click by view id.
 */
package com.renteto.parents.x.ui.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class PhotoSelectorPopupWindow$$ViewBinder<T extends PhotoSelectorPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the layout lacks this id. The text names the handler in the failure message.
        view = finder.findRequiredView(source, R.id.takePhoto, "method 'onClick'");
        // Rapid repeated taps are collapsed, so one gesture cannot fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fromAlbum, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
