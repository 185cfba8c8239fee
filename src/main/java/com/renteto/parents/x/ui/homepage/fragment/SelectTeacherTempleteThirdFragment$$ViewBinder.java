/*
 * Binds the required teachers list of a SelectTeacherTempleteThirdFragment in bind and nulls that
 * reference in unbind. The quoted field name is the description findRequiredView uses when the
 * view is missing.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class SelectTeacherTempleteThirdFragment$$ViewBinder<T extends SelectTeacherTempleteThirdFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.teachers = finder.castView((View) finder.findRequiredView(source, R.id.teachers, "field 'teachers'"), R.id.teachers, "field 'teachers'");
  }

  @Override
  public void unbind(T target) {
    target.teachers = null;
  }
}
