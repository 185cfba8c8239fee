/*
 * Copies the fifteen views of the teacher detail screen from the inflated layout into the
 * activity's fields, and nulls them again on unbind. Each lookup uses the finder's required-view
 * search, which throws with the quoted field name when the id is absent, so the layout must
 * contain all fifteen ids. Most results also pass through castView, which checks the view against
 * the field's declared type before it is assigned.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherDetailActivity$$ViewBinder<T extends TeacherDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.courseCounter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'"), R.id.courseCounter, "field 'courseCounter'");
    target.studentCounter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.studentCounter, "field 'studentCounter'"), R.id.studentCounter, "field 'studentCounter'");
    target.kindEvaluationCounter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.kindEvaluationCounter, "field 'kindEvaluationCounter'"), R.id.kindEvaluationCounter, "field 'kindEvaluationCounter'");
    target.navigationIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.navigationIcon, "field 'navigationIcon'"), R.id.navigationIcon, "field 'navigationIcon'");
    target.menu = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.menu, "field 'menu'"), R.id.menu, "field 'menu'");
    // menuArea is a plain View field, so the found view is assigned without castView, and any view
    // type with that id is accepted.
    target.menuArea = (View) finder.findRequiredView(source, R.id.menuArea, "field 'menuArea'");
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.appbarLayout = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.appbarLayout, "field 'appbarLayout'"), R.id.appbarLayout, "field 'appbarLayout'");
    target.tabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.contents = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.contents, "field 'contents'"), R.id.contents, "field 'contents'");
    // head is a CircleImageView, so the layout's view with this id must be that class or a
    // subclass for the cast check to pass.
    target.head = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    target.name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    target.teachYear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teachYear, "field 'teachYear'"), R.id.teachYear, "field 'teachYear'");
    target.sex = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.sex, "field 'sex'"), R.id.sex, "field 'sex'");
    // Like menuArea, toApplyIntroduce is a plain View and gets no type check.
    target.toApplyIntroduce = (View) finder.findRequiredView(source, R.id.toApplyIntroduce, "field 'toApplyIntroduce'");
  }

  /**
   * Clears every field that bind set, in the same order; any use of these views after this runs
   * meets null.
   */
  @Override
  public void unbind(T target) {
    target.courseCounter = null;
    target.studentCounter = null;
    target.kindEvaluationCounter = null;
    target.navigationIcon = null;
    target.menu = null;
    target.menuArea = null;
    target.title = null;
    target.appbarLayout = null;
    target.tabs = null;
    target.contents = null;
    target.head = null;
    target.name = null;
    target.teachYear = null;
    target.sex = null;
    target.toApplyIntroduce = null;
  }
}
