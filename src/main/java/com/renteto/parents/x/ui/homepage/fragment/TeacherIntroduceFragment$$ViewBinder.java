/*
 * Connects the four TextView fields of TeacherIntroduceFragment to the views with matching ids in
 * its layout. It nulls them on unbind so the fragment holds no views once its layout is gone.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

// Generated code from Butter Knife. Do not modify!
public class TeacherIntroduceFragment$$ViewBinder<T extends com.renteto.parents.x.ui.homepage.fragment.TeacherIntroduceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids fails during bind rather than
   * leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = finder.castView(view, R.id.introduce, "field 'introduce'");
    view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
    target.campusName = finder.castView(view, R.id.campusName, "field 'campusName'");
    view = finder.findRequiredView(source, R.id.tags, "field 'tags'");
    target.tags = finder.castView(view, R.id.tags, "field 'tags'");
    view = finder.findRequiredView(source, R.id.teachingCourse, "field 'teachingCourse'");
    target.teachingCourse = finder.castView(view, R.id.teachingCourse, "field 'teachingCourse'");
  }

  /**
   * After this the fragment's text fields are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.introduce = null;
    target.campusName = null;
    target.tags = null;
    target.teachingCourse = null;
  }
}
