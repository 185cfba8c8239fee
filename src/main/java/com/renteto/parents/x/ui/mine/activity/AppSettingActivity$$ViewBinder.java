/*
 * Connects AppSettingActivity's layout to its fields and its click handler. bind looks up each
 * view by id in the given source, casts it to the field's type and stores it on the target, and
 * for clickable rows it attaches a listener that forwards to target.onClick. unbind later clears
 * the stored fields. bind must run after the layout is inflated, because every lookup here is
 * required.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

public class AppSettingActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.AppSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup, and each id is resolved, stored and
    // wired before the next one is read. A missing id makes findRequiredView fail with the quoted
    // field description, and a view of the wrong class makes castView fail the same way, so the
    // layout and the field types in AppSettingActivity must agree.
    View view;
    view = (View) finder.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onClick'");
    target.btExit = (Button) finder.castView(view, R.id.bt_exit, "field 'btExit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.diskCacheCounter, "field 'diskCacheCounter'");
    target.diskCacheCounter = (TextView) finder.castView(view, R.id.diskCacheCounter, "field 'diskCacheCounter'");
    view = (View) finder.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'onClick'");
    // modifyPassword is declared as a plain View, so it is stored without a castView check;
    // divider below is handled the same way.
    target.modifyPassword = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = (View) finder.findRequiredView(source, R.id.debugMode, "field 'debugMode' and method 'onClick'");
    target.debugMode = (RelativeLayout) finder.castView(view, R.id.debugMode, "field 'debugMode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.webViewConfig, "field 'webViewConfig' and method 'onClick'");
    target.webViewConfig = (RelativeLayout) finder.castView(view, R.id.webViewConfig, "field 'webViewConfig'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.configPage, "field 'configPage' and method 'onClick'");
    target.configPage = (RelativeLayout) finder.castView(view, R.id.configPage, "field 'configPage'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbarWrapper'");
    target.toolbarWrapper = (ToolbarWrapper) finder.castView(view, R.id.toolbar, "field 'toolbarWrapper'");
    view = (View) finder.findRequiredView(source, R.id.ixiaoSwitchMerchant, "field 'ixiaoSwitchMerchant' and method 'onClick'");
    target.ixiaoSwitchMerchant = (RelativeLayout) finder.castView(view, R.id.ixiaoSwitchMerchant, "field 'ixiaoSwitchMerchant'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last four rows get only a listener and no field, so unbind has nothing to clear for
    // them.
    view = (View) finder.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.question, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.btExit = null;
    target.diskCacheCounter = null;
    target.modifyPassword = null;
    target.divider = null;
    target.debugMode = null;
    target.webViewConfig = null;
    target.configPage = null;
    target.toolbarWrapper = null;
    target.ixiaoSwitchMerchant = null;
  }
}
