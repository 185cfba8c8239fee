/*
 * Connects the nine view fields of a ContestAdapter.ContestViewHolder to the views in an inflated
 * widget_contest_item row and clears them again. ButterKnife.bind in the holder's constructor
 * finds this class by its name, and only then are the holder's fields usable.
 */
package com.renteto.parents.x.kungfu.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ContestAdapter$ContestViewHolder$$ViewBinder<T extends ContestAdapter.ContestViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Finds each id under source and casts the view to the declared field type, one field after
   * another. If an id is absent or its view has another type, binding fails at that field, and the
   * quoted name goes into the error. Every view that ContestAdapter later shows or hides must
   * still exist in the layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_contest, "field 'iv_contest'");
    target.iv_contest = finder.castView(view, R.id.iv_contest, "field 'iv_contest'");
    view = finder.findRequiredView(source, R.id.iv_game_tips, "field 'iv_game_tips'");
    target.iv_game_tips = finder.castView(view, R.id.iv_game_tips, "field 'iv_game_tips'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.tv_apply_time, "field 'tv_apply_time'");
    target.tv_apply_time = finder.castView(view, R.id.tv_apply_time, "field 'tv_apply_time'");
    view = finder.findRequiredView(source, R.id.tv_contest_name, "field 'tv_contest_name'");
    target.tv_contest_name = finder.castView(view, R.id.tv_contest_name, "field 'tv_contest_name'");
    view = finder.findRequiredView(source, R.id.tv_game_time, "field 'tv_game_time'");
    target.tv_game_time = finder.castView(view, R.id.tv_game_time, "field 'tv_game_time'");
    view = finder.findRequiredView(source, R.id.tv_game_address, "field 'tv_game_address'");
    target.tv_game_address = finder.castView(view, R.id.tv_game_address, "field 'tv_game_address'");
    view = finder.findRequiredView(source, R.id.tv_game_province, "field 'tv_game_province'");
    target.tv_game_province = finder.castView(view, R.id.tv_game_province, "field 'tv_game_province'");
    view = finder.findRequiredView(source, R.id.tv_game_city, "field 'tv_game_city'");
    target.tv_game_city = finder.castView(view, R.id.tv_game_city, "field 'tv_game_city'");
  }

  /**
   * Nulls each field set in bind, so the holder no longer keeps the row's views.
   */
  @Override
  public void unbind(T target) {
    target.iv_contest = null;
    target.iv_game_tips = null;
    target.tv_des = null;
    target.tv_apply_time = null;
    target.tv_contest_name = null;
    target.tv_game_time = null;
    target.tv_game_address = null;
    target.tv_game_province = null;
    target.tv_game_city = null;
  }
}
