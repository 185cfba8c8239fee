/*
 * Binds the four views of a plain homework row in ChildWorkAdapter (photo, lesson, child name and
 * date) onto its ChildWorkViewHolder, and nulls them again in unbind. Every id must be present in
 * the inflated layout.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildWorkAdapter$ChildWorkViewHolder$$ViewBinder<T extends ChildWorkAdapter.ChildWorkViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // childPhoto must be a CircleImageView in the layout, since the cast targets the field's type.
    view = finder.findRequiredView(source, R.id.childPhoto, "field 'childPhoto'");
    target.childPhoto = finder.castView(view, R.id.childPhoto, "field 'childPhoto'");
    view = finder.findRequiredView(source, R.id.workLesson, "field 'workLesson'");
    target.workLesson = finder.castView(view, R.id.workLesson, "field 'workLesson'");
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
    view = finder.findRequiredView(source, R.id.workdate, "field 'workdate'");
    target.workdate = finder.castView(view, R.id.workdate, "field 'workdate'");
  }

  @Override public void unbind(T target) {
    target.childPhoto = null;
    target.workLesson = null;
    target.childName = null;
    target.workdate = null;
  }
}
