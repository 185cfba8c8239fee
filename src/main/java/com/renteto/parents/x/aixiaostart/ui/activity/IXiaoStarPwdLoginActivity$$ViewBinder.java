/*
 * Binds the nine view fields of IXiaoStarPwdLoginActivity by looking each id up in the source and
 * casting it to the field's declared type, and clears the same nine fields again on unbind. bind
 * has to run before the activity reads any of these fields. After unbind they are all null. Each
 * lookup and cast carries a field description, which ButterKnife reports when a required view is
 * missing or has the wrong type.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.XAutoCompleteEditText;
import com.renteto.parents.x.widget.XEditText;

public class IXiaoStarPwdLoginActivity$$ViewBinder<T extends com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarPwdLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is handled in two steps. findRequiredView fails instead of returning null when the
   * id is absent from the source. castView then converts the found View to the generic field type,
   * so a layout view of another class fails here rather than later in the activity.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.serviceTips, "field 'serviceTips'");
    target.serviceTips = finder.castView(view, R.id.serviceTips, "field 'serviceTips'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    target.tv_service_agreement = finder.castView(view, R.id.tv_service_agreement, "field 'tv_service_agreement'");
    view = finder.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    target.tv_privacy_protocol = finder.castView(view, R.id.tv_privacy_protocol, "field 'tv_privacy_protocol'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.iv_pwdVisibile, "field 'iv_pwdVisibile'");
    target.iv_pwdVisibile = finder.castView(view, R.id.iv_pwdVisibile, "field 'iv_pwdVisibile'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops holding the view hierarchy. Any
   * code that runs after this sees null.
   */
  @Override public void unbind(T target) {
    target.phone = null;
    target.password = null;
    target.login = null;
    target.serviceTips = null;
    target.toolbar = null;
    target.tv_service_agreement = null;
    target.tv_privacy_protocol = null;
    target.checkbox = null;
    target.iv_pwdVisibile = null;
  }
}
