/*
 * Wires FillActiveFormActivity's fourteen view fields to their layout views, and clears them
 * again. bind looks up each id in source through the Finder, casts the view to the field's type
 * and assigns it. unbind sets every one of those fields back to null. The two methods must stay in
 * step: a field that is bound here but not nulled in unbind still references its view after
 * unbinding.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class FillActiveFormActivity$$ViewBinder<T extends FillActiveFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // R.id.recyclerView fills the field recyclerViewUser, while the field named recyclerView is
    // filled from R.id.homeworkPhoto below.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerViewUser'");
    target.recyclerViewUser = finder.castView(view, R.id.recyclerView, "field 'recyclerViewUser'");
    view = finder.findRequiredView(source, R.id.upload, "field 'upload'");
    target.upload = finder.castView(view, R.id.upload, "field 'upload'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'");
    target.civ_head = finder.castView(view, R.id.civ_head, "field 'civ_head'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tv_nick_name'");
    target.tv_nick_name = finder.castView(view, R.id.tv_nick_name, "field 'tv_nick_name'");
    view = finder.findRequiredView(source, R.id.tv_relation, "field 'tv_relation'");
    target.tv_relation = finder.castView(view, R.id.tv_relation, "field 'tv_relation'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'iv_next'");
    target.iv_next = finder.castView(view, R.id.iv_next, "field 'iv_next'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'iv_default'");
    target.iv_default = finder.castView(view, R.id.iv_default, "field 'iv_default'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.rl_head = finder.castView(view, R.id.rl_head, "field 'rl_head'");
    view = finder.findRequiredView(source, R.id.iv_student_status, "field 'iv_student_status'");
    target.iv_student_status = finder.castView(view, R.id.iv_student_status, "field 'iv_student_status'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tvBirthday, "field 'tvBirthday'");
    // The description says 'recyclerView' because it names the target field, not the id
    // homeworkPhoto.
    view = finder.findRequiredView(source, R.id.homeworkPhoto, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.homeworkPhoto, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.identificationCard, "field 'identificationCard'");
    target.identificationCard = finder.castView(view, R.id.identificationCard, "field 'identificationCard'");
    view = finder.findRequiredView(source, R.id.otherField, "field 'otherField'");
    target.otherField = finder.castView(view, R.id.otherField, "field 'otherField'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the same order as bind; any field added to bind needs a matching line
    // here.
    target.recyclerViewUser = null;
    target.upload = null;
    target.civ_head = null;
    target.tv_nick_name = null;
    target.tv_relation = null;
    target.iv_next = null;
    target.iv_default = null;
    target.rl_head = null;
    target.iv_student_status = null;
    target.submit = null;
    target.tvBirthday = null;
    target.recyclerView = null;
    target.identificationCard = null;
    target.otherField = null;
  }
}
