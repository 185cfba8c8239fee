/*
 * Looks up each view the shop cart screen uses by its resource id in the given source and stores
 * it in the matching field of the ShopCarActivity target. It also routes clicks on five of those
 * views to the target's single onViewClick method. The findRequiredView calls fail with an
 * exception when a view is missing, so a field is never left null by bind. unbind clears all
 * sixteen fields so the target stops holding the views. bind must therefore run before the target
 * reads any of these fields.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. The description string passed with each id
   * only feeds the error message raised when that lookup or its cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    // castView casts to the field's declared type through generic inference, so a layout whose
    // view type differs from the field's type fails here rather than at a later use.
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.tv_shop_car_edit, "field 'tv_shop_car_edit' and method 'onViewClick'");
    target.tv_shop_car_edit = finder.castView(view, R.id.tv_shop_car_edit, "field 'tv_shop_car_edit'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // All five click listeners call the same target method, which tells the views apart by
        // their getId value.
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_cb_select_all, "field 'id_cb_select_all' and method 'onViewClick'");
    target.id_cb_select_all = finder.castView(view, R.id.id_cb_select_all, "field 'id_cb_select_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_delete_all, "field 'id_tv_delete_all' and method 'onViewClick'");
    target.id_tv_delete_all = finder.castView(view, R.id.id_tv_delete_all, "field 'id_tv_delete_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_ll_normal_all_state, "field 'id_ll_normal_all_state'");
    target.id_ll_normal_all_state = finder.castView(view, R.id.id_ll_normal_all_state, "field 'id_ll_normal_all_state'");
    view = finder.findRequiredView(source, R.id.id_ll_editing_all_state, "field 'id_ll_editing_all_state'");
    target.id_ll_editing_all_state = finder.castView(view, R.id.id_ll_editing_all_state, "field 'id_ll_editing_all_state'");
    view = finder.findRequiredView(source, R.id.id_tv_totalCount_jiesuan, "field 'id_tv_totalCount_jiesuan' and method 'onViewClick'");
    target.id_tv_totalCount_jiesuan = finder.castView(view, R.id.id_tv_totalCount_jiesuan, "field 'id_tv_totalCount_jiesuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_totalPrice, "field 'id_tv_totalPrice'");
    target.id_tv_totalPrice = finder.castView(view, R.id.id_tv_totalPrice, "field 'id_tv_totalPrice'");
    view = finder.findRequiredView(source, R.id.id_rl_foot, "field 'id_rl_foot'");
    target.id_rl_foot = finder.castView(view, R.id.id_rl_foot, "field 'id_rl_foot'");
    view = finder.findRequiredView(source, R.id.id_rl_cart_is_empty, "field 'id_rl_cart_is_empty'");
    target.id_rl_cart_is_empty = finder.castView(view, R.id.id_rl_cart_is_empty, "field 'id_rl_cart_is_empty'");
    view = finder.findRequiredView(source, R.id.id_rl_normal_all_state, "field 'id_rl_normal_all_state'");
    target.id_rl_normal_all_state = finder.castView(view, R.id.id_rl_normal_all_state, "field 'id_rl_normal_all_state'");
    view = finder.findRequiredView(source, R.id.tv_course_select_count, "field 'tv_course_select_count'");
    target.tv_course_select_count = finder.castView(view, R.id.tv_course_select_count, "field 'tv_course_select_count'");
    view = finder.findRequiredView(source, R.id.tv_course_detail, "field 'tv_course_detail'");
    target.tv_course_detail = finder.castView(view, R.id.tv_course_detail, "field 'tv_course_detail'");
    view = finder.findRequiredView(source, R.id.tv_go_select, "field 'tv_go_select' and method 'onViewClick'");
    target.tv_go_select = finder.castView(view, R.id.tv_go_select, "field 'tv_go_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
    target.stl_load_more = finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, and the target must not
   * touch these fields after this call.
   */
  @Override public void unbind(T target) {
    target.swipe_target = null;
    target.tv_shop_car_edit = null;
    target.id_cb_select_all = null;
    target.id_tv_delete_all = null;
    target.id_ll_normal_all_state = null;
    target.id_ll_editing_all_state = null;
    target.id_tv_totalCount_jiesuan = null;
    target.id_tv_totalPrice = null;
    target.id_rl_foot = null;
    target.id_rl_cart_is_empty = null;
    target.id_rl_normal_all_state = null;
    target.tv_course_select_count = null;
    target.tv_course_detail = null;
    target.tv_go_select = null;
    target.emptyPage = null;
    target.stl_load_more = null;
  }
}
