/*
 * Connects each of the twelve @Bind fields of a ParentCommentViewHolder to the view with the same
 * id in the comment row layout, using ButterKnife's Finder, and sets them back to null on unbind.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ParentCommentViewHolder$$ViewBinder<T extends ParentCommentViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local is reused for each lookup; only the field assignment keeps the view.
        view = finder.findRequiredView(source, R.id.userHead, "field 'userHead'");
        target.userHead = finder.castView(view, R.id.userHead, "field 'userHead'");
        view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
        target.userName = finder.castView(view, R.id.userName, "field 'userName'");
        view = finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'");
        target.commentDate = finder.castView(view, R.id.commentDate, "field 'commentDate'");
        view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
        target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
        view = finder.findRequiredView(source, R.id.lessonComment, "field 'lessonComment'");
        target.lessonComment = finder.castView(view, R.id.lessonComment, "field 'lessonComment'");
        view = finder.findRequiredView(source, R.id.teacherHead, "field 'teacherHead'");
        target.teacherHead = finder.castView(view, R.id.teacherHead, "field 'teacherHead'");
        view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
        target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
        view = finder.findRequiredView(source, R.id.lessonTeacher, "field 'lessonTeacher'");
        target.lessonTeacher = finder.castView(view, R.id.lessonTeacher, "field 'lessonTeacher'");
        view = finder.findRequiredView(source, R.id.lessonChild, "field 'lessonChild'");
        target.lessonChild = finder.castView(view, R.id.lessonChild, "field 'lessonChild'");
        view = finder.findRequiredView(source, R.id.lessonDate, "field 'lessonDate'");
        target.lessonDate = finder.castView(view, R.id.lessonDate, "field 'lessonDate'");
        view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
        target.comment = finder.castView(view, R.id.comment, "field 'comment'");
        view = finder.findRequiredView(source, R.id.modifyContainer, "field 'modifyContainer'");
        target.modifyContainer = finder.castView(view, R.id.modifyContainer, "field 'modifyContainer'");
    }

    @Override
    public void unbind(T target) {
        target.userHead = null;
        target.userName = null;
        target.commentDate = null;
        target.starLevelBar = null;
        target.lessonComment = null;
        target.teacherHead = null;
        target.lessonName = null;
        target.lessonTeacher = null;
        target.lessonChild = null;
        target.lessonDate = null;
        target.comment = null;
        target.modifyContainer = null;
    }
}
