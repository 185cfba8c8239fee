/*
 * Connects the thirteen views of the lesson comment layout to CommentOnLessonsActivity, and routes
 * clicks on the anonymity row and the submit button to its onClick. Each lookup uses
 * findRequiredView, which throws with the given description when an id is absent, and then
 * castView to convert the view to the field's type. unbind nulls every field so the activity stops
 * referencing views after they are torn down.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.GradeStar;

public class CommentOnLessonsActivity$$ViewBinder<T extends CommentOnLessonsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.anonymousIcon, "field 'anonymousIcon'");
        target.anonymousIcon = finder.castView(view, R.id.anonymousIcon, "field 'anonymousIcon'");
        // The description names both the field and the onClick method because this view feeds
        // both. It only appears in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.anonymousComment, "field 'anonymousComment' and method 'onClick'");
        target.anonymousComment = finder.castView(view, R.id.anonymousComment, "field 'anonymousComment'");
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the current one, so one burst of taps cannot run toggleAnonymous twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.commentOnLessons, "field 'commentOnLessons' and method 'onClick'");
        target.commentOnLessons = finder.castView(view, R.id.commentOnLessons, "field 'commentOnLessons'");
        // The submit button gets the same debouncing, which limits duplicate submissions from
        // clicks that land together.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
        target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
        view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
        target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
        view = finder.findRequiredView(source, R.id.lessonSession, "field 'lessonSession'");
        target.lessonSession = finder.castView(view, R.id.lessonSession, "field 'lessonSession'");
        view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
        target.campusName = finder.castView(view, R.id.campusName, "field 'campusName'");
        view = finder.findRequiredView(source, R.id.commentContentBox, "field 'commentContentBox'");
        target.commentContentBox = finder.castView(view, R.id.commentContentBox, "field 'commentContentBox'");
        // The three score widgets are cast to GradeStar, so a layout view of another type would
        // fail here at bind time.
        view = finder.findRequiredView(source, R.id.effectScore, "field 'effectScore'");
        target.effectScore = finder.castView(view, R.id.effectScore, "field 'effectScore'");
        view = finder.findRequiredView(source, R.id.environmentScore, "field 'environmentScore'");
        target.environmentScore = finder.castView(view, R.id.environmentScore, "field 'environmentScore'");
        view = finder.findRequiredView(source, R.id.attitudeScore, "field 'attitudeScore'");
        target.attitudeScore = finder.castView(view, R.id.attitudeScore, "field 'attitudeScore'");
        view = finder.findRequiredView(source, R.id.reCommentLayout, "field 'reCommentLayout'");
        target.reCommentLayout = finder.castView(view, R.id.reCommentLayout, "field 'reCommentLayout'");
        view = finder.findRequiredView(source, R.id.inputLimitTip, "field 'inputLimitTip'");
        target.inputLimitTip = finder.castView(view, R.id.inputLimitTip, "field 'inputLimitTip'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, including both click targets. A field added to
        // bind needs a matching line here.
        target.anonymousIcon = null;
        target.anonymousComment = null;
        target.commentOnLessons = null;
        target.lessonName = null;
        target.teacherName = null;
        target.lessonSession = null;
        target.campusName = null;
        target.commentContentBox = null;
        target.effectScore = null;
        target.environmentScore = null;
        target.attitudeScore = null;
        target.reCommentLayout = null;
        target.inputLimitTip = null;
    }
}
