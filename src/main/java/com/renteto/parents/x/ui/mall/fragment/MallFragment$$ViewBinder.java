/*
 * Fills MallFragment's four view fields from views found by id in the given source, and sets them
 * back to null on unbind. findRequiredView gets a field description to use in its error when an id
 * is absent, and castView converts each view to the field's type. Because unbind leaves the fields
 * null, MallFragment code that runs after unbinding has to null-check them, as several of its
 * callbacks do.
 */
package com.renteto.parents.x.ui.mall.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mall.widget.ReleaseWebView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MallFragment$$ViewBinder<T extends MallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.webClient, "field 'webClient'");
    target.webClient = finder.<ReleaseWebView>castView(view, R.id.webClient, "field 'webClient'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<ToolbarWrapper>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.errorPage, "field 'errorPage'");
    target.errorPage = finder.<EmptyPageLayout>castView(view, R.id.errorPage, "field 'errorPage'");
  }

  @Override
  public void unbind(T target) {
    target.statusBarPlaceHolder = null;
    target.webClient = null;
    target.toolbar = null;
    target.errorPage = null;
  }
}
