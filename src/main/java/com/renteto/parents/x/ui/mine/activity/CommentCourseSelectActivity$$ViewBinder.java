/*
 * Wires the lvCourse list from the activity's layout into CommentCourseSelectActivity on bind,
 * failing if the view is missing, and clears the reference on unbind so the torn-down view is not
 * held.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class CommentCourseSelectActivity$$ViewBinder<T extends CommentCourseSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lvCourse, "field 'lvCourse'");
        target.lvCourse = finder.castView(view, R.id.lvCourse, "field 'lvCourse'");
    }

    @Override
    public void unbind(T target) {
        target.lvCourse = null;
    }
}
