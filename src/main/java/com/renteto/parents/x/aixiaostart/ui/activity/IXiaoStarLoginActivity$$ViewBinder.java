/*
 * Connects each annotated view field of the login screen to its view in the given source, and
 * clears those fields again. bind looks up nine views by resource id and casts each one to its
 * field's type, while unbind sets the same nine fields to null so the screen no longer holds them.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class IXiaoStarLoginActivity$$ViewBinder<T extends com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView throws if the id is missing from the source, and
   * castView names the field if the view's type does not match it. portraitDivider is stored as a
   * plain View, so it needs no cast.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
    view = finder.findRequiredView(source, R.id.portraitDivider, "field 'portraitDivider'");
    target.portraitDivider = view;
    view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.passwordLogin, "field 'passwordLogin'");
    target.passwordLogin = finder.castView(view, R.id.passwordLogin, "field 'passwordLogin'");
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    target.tv_privacy_protocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
  }

  /**
   * Clears exactly the fields that bind assigned, so call it after bind, once the views are no
   * longer needed.
   */
  @Override
  public void unbind(T target) {
    target.verifyCode = null;
    target.portraitDivider = null;
    target.verifyCodeSender = null;
    target.login = null;
    target.passwordLogin = null;
    target.tv_service_agreement = null;
    target.tv_privacy_protocol = null;
    target.checkbox = null;
    target.phone = null;
  }
}
