/*
 * Wires QuestionActivity's questionsPage field to the WebView with id questionsPage when the
 * layout is bound, casting it to the field's type. unbind clears the field so the activity no
 * longer holds the view.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.questionsPage, "field 'questionsPage'");
        target.questionsPage = finder.castView(view, R.id.questionsPage, "field 'questionsPage'");
    }

    @Override
    public void unbind(T target) {
        target.questionsPage = null;
    }
}
