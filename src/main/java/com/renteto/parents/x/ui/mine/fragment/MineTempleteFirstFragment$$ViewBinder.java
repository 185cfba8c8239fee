/*
 * Binds the fragment's layout views to its fields and wires their clicks, in the form of a
 * ButterKnife generated binder. bind looks up each required view by id in the source, casts it to
 * the field's type and stores it on the target. Five clickable views get a
 * DebouncingOnClickListener that forwards to the target's onClick, which then switches on the view
 * id. unbind later clears every stored field, so the two methods must be called as a pair around
 * the view's lifetime.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.ToolbarWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineTempleteFirstFragment$$ViewBinder<T extends MineTempleteFirstFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, and castView fails when the view
   * is not of the field's type. The description string names the field or method in that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.head = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    target.visitorHead = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.visitorHead, "field 'visitorHead'"), R.id.visitorHead, "field 'visitorHead'");
    target.login = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'");
    target.register = (Button) finder.castView((View) finder.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'");
    target.visitorArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.visitorArea, "field 'visitorArea'"), R.id.visitorArea, "field 'visitorArea'");
    target.userName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.userName, "field 'userName'"), R.id.userName, "field 'userName'");
    target.userArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.userArea, "field 'userArea'"), R.id.userArea, "field 'userArea'");
    target.toolbar = (ToolbarWrapper) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.mineBgColor = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.mineBgColor, "field 'mineBgColor'"), R.id.mineBgColor, "field 'mineBgColor'");
    // One local is reused for each clickable id, so the same found instance is both cast into its
    // field and given the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tv_wait_pay' and method 'onClick'");
    target.tv_wait_pay = (TextView) finder.castView(view, R.id.tv_wait_pay, "field 'tv_wait_pay'");
    // DebouncingOnClickListener swallows a click that arrives while a previous one is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_wait_paid, "field 'tv_wait_paid' and method 'onClick'");
    target.tv_wait_paid = (TextView) finder.castView(view, R.id.tv_wait_paid, "field 'tv_wait_paid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'onClick'");
    target.tv_evaluate = (TextView) finder.castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
    target.tv_cancle = (TextView) finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.featuredCategories = (FixedGridView) finder.castView((View) finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'"), R.id.featuredCategories, "field 'featuredCategories'");
    // rl_all_order has no field on the fragment, only a click handler, so it is found and given a
    // listener but never stored.
    view = (View) finder.findRequiredView(source, R.id.rl_all_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each stored view so the fragment stops holding them once its view is gone. rl_all_order
   * is absent here because it was never stored.
   */
  @Override public void unbind(T target) {
    target.head = null;
    target.visitorHead = null;
    target.login = null;
    target.register = null;
    target.visitorArea = null;
    target.userName = null;
    target.userArea = null;
    target.toolbar = null;
    target.mineBgColor = null;
    target.tv_wait_pay = null;
    target.tv_wait_paid = null;
    target.tv_evaluate = null;
    target.tv_cancle = null;
    target.featuredCategories = null;
  }
}
