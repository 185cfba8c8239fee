/*
 * Connects the web page activity's web view, empty page layout and progress bar to their views by
 * id, and clears the three fields on unbind. A missing id makes the required lookup throw, with
 * the field name in its message.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SignatrueWebActivity$$ViewBinder<T extends SignatrueWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_news, "field 'wv_news'");
    target.wv_news = finder.castView(view, R.id.wv_news, "field 'wv_news'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.loadingBar, "field 'loadingBar'");
  }

  @Override
  public void unbind(T target) {
    target.wv_news = null;
    target.emptyPage = null;
    target.loadingBar = null;
  }
}
