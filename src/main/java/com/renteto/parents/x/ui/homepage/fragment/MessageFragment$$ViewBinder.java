/*
 * Looks up the four views that MessageFragment needs in its inflated layout and assigns them to
 * its package-visible fields, then clears those fields on unbind. bind has to run before the
 * fragment reads any of the fields. Each findRequiredView fails with an exception instead of
 * returning null when the id is missing, and castView converts the found view to the field's
 * declared type.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

public class MessageFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.MessageFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The layout id swipe_target, not the field name messageList, is what must exist in
    // fragment_message.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'messageList'");
    target.messageList = finder.castView(view, R.id.swipe_target, "field 'messageList'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
    target.stl_load_more = finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    // statusBarPlaceHolder is declared as a plain View, so it is assigned without a cast.
    target.statusBarPlaceHolder = view;
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, so fragment code that can run later must check for
    // null, as onRefresh2 does.
    target.messageList = null;
    target.emptyPage = null;
    target.stl_load_more = null;
    target.statusBarPlaceHolder = null;
  }
}
