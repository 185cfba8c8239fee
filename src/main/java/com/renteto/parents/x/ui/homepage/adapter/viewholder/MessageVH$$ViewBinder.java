/*
 * Copies the six MessageVH view fields out of a row layout through ButterKnife's Finder, and
 * clears them again later. bind looks up each id with findRequiredView, and castView then narrows
 * the found view to the field's declared type. unbind nulls the same fields so the holder drops
 * its view references.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MessageVH$$ViewBinder<T extends MessageVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from source; the quoted field
    // name is used only in that error message.
    view = finder.findRequiredView(source, R.id.itemNotificationTime, "field 'itemNotificationTime'");
    target.itemNotificationTime = finder.castView(view, R.id.itemNotificationTime, "field 'itemNotificationTime'");
    view = finder.findRequiredView(source, R.id.itemNotificationTitle, "field 'itemNotificationTitle'");
    target.itemNotificationTitle = finder.castView(view, R.id.itemNotificationTitle, "field 'itemNotificationTitle'");
    view = finder.findRequiredView(source, R.id.itemNotificationImg, "field 'itemNotificationImg'");
    target.itemNotificationImg = finder.castView(view, R.id.itemNotificationImg, "field 'itemNotificationImg'");
    view = finder.findRequiredView(source, R.id.itemNotificationContent, "field 'itemNotificationContent'");
    target.itemNotificationContent = finder.castView(view, R.id.itemNotificationContent, "field 'itemNotificationContent'");
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.red, "field 'red'");
    target.red = finder.castView(view, R.id.red, "field 'red'");
  }

  /**
   * After unbind every bound field is null, so the holder's methods must not run until bind is
   * called again.
   */
  @Override public void unbind(T target) {
    target.itemNotificationTime = null;
    target.itemNotificationTitle = null;
    target.itemNotificationImg = null;
    target.itemNotificationContent = null;
    target.background = null;
    target.red = null;
  }
}
