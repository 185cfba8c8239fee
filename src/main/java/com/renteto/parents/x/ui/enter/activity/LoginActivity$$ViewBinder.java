/*
 * Binds the views of a LoginActivity to its fields and clears them again. bind looks up each id in
 * the source through the finder and converts the view to the field's declared type. Because the
 * lookups are the "required" kind, an id missing from the layout stops the binding instead of
 * leaving a null field. unbind sets all twelve fields back to null, so the activity no longer
 * holds the view tree.
 */
package com.renteto.parents.x.ui.enter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills the twelve fields one by one, reusing the local view for each lookup. castView uses the
   * same id and description as the lookup, so a failed cast names the field that was involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
    // portraitDivider is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.portraitDivider, "field 'portraitDivider'");
    target.portraitDivider = view;
    view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.passwordLogin, "field 'passwordLogin'");
    target.passwordLogin = finder.castView(view, R.id.passwordLogin, "field 'passwordLogin'");
    view = finder.findRequiredView(source, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
    target.ic_login_phone_svg = finder.castView(view, R.id.ic_login_phone_svg, "field 'ic_login_phone_svg'");
    view = finder.findRequiredView(source, R.id.ic_login_pwd_svg, "field 'ic_login_pwd_svg'");
    target.ic_login_pwd_svg = finder.castView(view, R.id.ic_login_pwd_svg, "field 'ic_login_pwd_svg'");
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    target.tv_privacy_protocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
  }

  /**
   * Clears the same twelve fields that bind set. After this, any handler that touches a field such
   * as phone or checkbox would see null.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.verifyCode = null;
    target.portraitDivider = null;
    target.verifyCodeSender = null;
    target.login = null;
    target.toolbar = null;
    target.passwordLogin = null;
    target.ic_login_phone_svg = null;
    target.ic_login_pwd_svg = null;
    target.tv_service_agreement = null;
    target.tv_privacy_protocol = null;
    target.checkbox = null;
  }
}
