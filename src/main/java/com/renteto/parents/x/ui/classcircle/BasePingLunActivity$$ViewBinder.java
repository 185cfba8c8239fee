/*
 * Binds the comment input bar's five view fields of the activity from its layout and nulls them on
 * unbind; MonmentsActivity's binder extends this one and chains to it.
 */
package com.renteto.parents.x.ui.classcircle;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class BasePingLunActivity$$ViewBinder<T extends BasePingLunActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.send, "field 'send'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    view = finder.findRequiredView(source, R.id.textMessageLayout, "field 'textMessageLayout'");
    target.textMessageLayout = finder.castView(view, R.id.textMessageLayout, "field 'textMessageLayout'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.keybordLayout, "field 'keybordLayout'");
    target.keybordLayout = finder.castView(view, R.id.keybordLayout, "field 'keybordLayout'");
  }

  /**
   * Clearing the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.text = null;
    target.send = null;
    target.textMessageLayout = null;
    target.contentLayout = null;
    target.keybordLayout = null;
  }
}
