/*
 * Binds the message list, empty page and swipe layout fields of MessageActivity to their layout
 * ids, and nulls them on unbind so no destroyed views stay referenced.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The RecyclerView id is swipe_target; the quoted text only names the field in the error
        // raised when the view is missing or mistyped.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'messageList'");
        target.messageList = finder.castView(view, R.id.swipe_target, "field 'messageList'");
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
        view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
        target.stl_load_more = finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
    }

    @Override
    public void unbind(T target) {
        target.messageList = null;
        target.emptyPage = null;
        target.stl_load_more = null;
    }
}
