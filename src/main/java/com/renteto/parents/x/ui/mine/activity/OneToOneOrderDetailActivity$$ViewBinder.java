/*
 * Wires the order-detail screen's widgets to its fields and clears them again. bind looks up each
 * of seventeen views by resource id in the given source and stores it on the target. unbind sets
 * the same seventeen fields back to null. A field added to one method must also be added to the
 * other.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class OneToOneOrderDetailActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.OneToOneOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description when the id is not present
   * in source. castView then converts the found view to the field's declared type. A layout that
   * drops an id or changes a widget's class therefore breaks here at bind time, not at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.one_to_one_title, "field 'title'");
    target.title = finder.castView(view, R.id.one_to_one_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.jie, "field 'jie'");
    target.jie = finder.castView(view, R.id.jie, "field 'jie'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.shouKeModel, "field 'shouKeModel'");
    target.shouKeModel = finder.castView(view, R.id.shouKeModel, "field 'shouKeModel'");
    view = finder.findRequiredView(source, R.id.gouMaiKeShi, "field 'gouMaiKeShi'");
    target.gouMaiKeShi = finder.castView(view, R.id.gouMaiKeShi, "field 'gouMaiKeShi'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'order_num'");
    target.order_num = finder.castView(view, R.id.order_num, "field 'order_num'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'order_time'");
    target.order_time = finder.castView(view, R.id.order_time, "field 'order_time'");
    view = finder.findRequiredView(source, R.id.order_type, "field 'order_type'");
    target.order_type = finder.castView(view, R.id.order_type, "field 'order_type'");
    view = finder.findRequiredView(source, R.id.jiaoYiState, "field 'jiaoYiState'");
    target.jiaoYiState = finder.castView(view, R.id.jiaoYiState, "field 'jiaoYiState'");
    view = finder.findRequiredView(source, R.id.jiaoYiBG, "field 'jiaoYiBG'");
    target.jiaoYiBG = finder.castView(view, R.id.jiaoYiBG, "field 'jiaoYiBG'");
    view = finder.findRequiredView(source, R.id.cancelTime, "field 'cancelTime'");
    target.cancelTime = finder.castView(view, R.id.cancelTime, "field 'cancelTime'");
    view = finder.findRequiredView(source, R.id.cellLayout, "field 'cellLayout'");
    target.cellLayout = finder.castView(view, R.id.cellLayout, "field 'cellLayout'");
    view = finder.findRequiredView(source, R.id.campus, "field 'campus'");
    target.campus = finder.castView(view, R.id.campus, "field 'campus'");
    view = finder.findRequiredView(source, R.id.child, "field 'child'");
    target.child = finder.castView(view, R.id.child, "field 'child'");
    // viewLine is declared as a plain View, so the found view is stored as it is, with no cast
    // step.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.ivOtoTips, "field 'ivOtoTips'");
    target.ivOtoTips = finder.castView(view, R.id.ivOtoTips, "field 'ivOtoTips'");
  }

  /**
   * Drops every view reference that bind stored, so the target holds no views after unbinding.
   * Each field that bind sets must be cleared here too.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.jie = null;
    target.image = null;
    target.shouKeModel = null;
    target.gouMaiKeShi = null;
    target.money = null;
    target.order_num = null;
    target.order_time = null;
    target.order_type = null;
    target.jiaoYiState = null;
    target.jiaoYiBG = null;
    target.cancelTime = null;
    target.cellLayout = null;
    target.campus = null;
    target.child = null;
    target.viewLine = null;
    target.ivOtoTips = null;
  }
}
