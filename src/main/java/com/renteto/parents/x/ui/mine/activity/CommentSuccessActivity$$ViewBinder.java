/*
 * Binds the two views of the comment-success screen: bind looks up the required toolbar and
 * textTelphone views by id and stores them on the target, and unbind clears both fields.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

public class CommentSuccessActivity$$ViewBinder<T extends CommentSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // Like the toolbar lookup above, this fails with the quoted field name if the layout lacks
    // textTelphone.
    view = finder.findRequiredView(source, R.id.textTelphone, "field 'textTelphone'");
    target.textTelphone = finder.castView(view, R.id.textTelphone, "field 'textTelphone'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.textTelphone = null;
  }
}
