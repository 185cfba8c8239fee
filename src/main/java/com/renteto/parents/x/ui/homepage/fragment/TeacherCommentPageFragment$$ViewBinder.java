/*
 * Connects TeacherCommentPageFragment's annotated fields to views in its layout. bind looks up
 * each view as required and casts it to the field's type, and unbind nulls all fourteen of the
 * same fields. A new bound field needs a line in both methods.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TeacherCommentPageFragment$$ViewBinder<T extends TeacherCommentPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    // castView reports the same description if the view does not match the field's type.
    target.gradeCounter = finder.castView((View) finder.findRequiredView(source, R.id.gradeCounter, "field 'gradeCounter'"), R.id.gradeCounter, "field 'gradeCounter'");
    target.starLevel = finder.castView((View) finder.findRequiredView(source, R.id.starLevel, "field 'starLevel'"), R.id.starLevel, "field 'starLevel'");
    target.commentCounter = finder.castView((View) finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'"), R.id.commentCounter, "field 'commentCounter'");
    target.courseStarLevel = finder.castView((View) finder.findRequiredView(source, R.id.courseStarLevel, "field 'courseStarLevel'"), R.id.courseStarLevel, "field 'courseStarLevel'");
    target.serviceStarLevel = finder.castView((View) finder.findRequiredView(source, R.id.serviceStarLevel, "field 'serviceStarLevel'"), R.id.serviceStarLevel, "field 'serviceStarLevel'");
    target.teachingLevelBar = finder.castView((View) finder.findRequiredView(source, R.id.teachingLevelBar, "field 'teachingLevelBar'"), R.id.teachingLevelBar, "field 'teachingLevelBar'");
    // The comments field is bound to the swipe_target id rather than an id named after the field.
    // The description string still names 'comments' for error messages.
    target.comments = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'comments'"), R.id.swipe_target, "field 'comments'");
    target.emptyPage = finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    target.allAppraise = finder.castView((View) finder.findRequiredView(source, R.id.allAppraise, "field 'allAppraise'"), R.id.allAppraise, "field 'allAppraise'");
    target.kindAppraiseCounter = finder.castView((View) finder.findRequiredView(source, R.id.kindAppraiseCounter, "field 'kindAppraiseCounter'"), R.id.kindAppraiseCounter, "field 'kindAppraiseCounter'");
    target.averageAppraiseCounter = finder.castView((View) finder.findRequiredView(source, R.id.averageAppraiseCounter, "field 'averageAppraiseCounter'"), R.id.averageAppraiseCounter, "field 'averageAppraiseCounter'");
    target.violentAppraiseCounter = finder.castView((View) finder.findRequiredView(source, R.id.violentAppraiseCounter, "field 'violentAppraiseCounter'"), R.id.violentAppraiseCounter, "field 'violentAppraiseCounter'");
    target.scroller = finder.castView((View) finder.findRequiredView(source, R.id.scroller, "field 'scroller'"), R.id.scroller, "field 'scroller'");
    // header is a plain View field, so no cast is needed.
    target.header = finder.findRequiredView(source, R.id.header, "field 'header'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field assigned in bind, in the same order.
    target.gradeCounter = null;
    target.starLevel = null;
    target.commentCounter = null;
    target.courseStarLevel = null;
    target.serviceStarLevel = null;
    target.teachingLevelBar = null;
    target.comments = null;
    target.emptyPage = null;
    target.allAppraise = null;
    target.kindAppraiseCounter = null;
    target.averageAppraiseCounter = null;
    target.violentAppraiseCounter = null;
    target.scroller = null;
    target.header = null;
  }
}
