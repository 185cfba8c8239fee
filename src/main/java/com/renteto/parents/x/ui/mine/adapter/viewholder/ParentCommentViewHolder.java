/*
 * Fills one row of the parent's comment list from a ParentComment and, through bindWithListener,
 * decides whether the row can be edited. bind sets the author, date, star level, comment text,
 * teacher photo and lesson details. bindWithListener runs bind, then shows or hides the edit
 * container and turns the comment button's taps on or off according to is_edit.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.ParentCommentAdapter;
import com.renteto.parents.app.utils.ImageUtils;
import com.renteto.parents.x.widget.SmartStarLevelBar;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class ParentCommentViewHolder extends SimpleRecyclerViewHolder<ParentCommentsResponse.Result.ParentComment> {
    @Bind(R.id.userHead)
    CircleImageView userHead;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.commentDate)
    TextView commentDate;
    @Bind(R.id.starLevelBar)
    SmartStarLevelBar starLevelBar;
    @Bind(R.id.lessonComment)
    TextView lessonComment;
    @Bind(R.id.teacherHead)
    ImageView teacherHead;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.lessonTeacher)
    TextView lessonTeacher;
    @Bind(R.id.lessonChild)
    TextView lessonChild;
    @Bind(R.id.lessonDate)
    TextView lessonDate;
    @Bind(R.id.comment)
    TextView comment;
    @Bind(R.id.modifyContainer)
    RelativeLayout modifyContainer;

    public ParentCommentViewHolder(View itemView) {
        super(itemView);
        // Replaces the inflated row's layout params so the row spans its parent's width and wraps
        // its content height.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, itemView);
    }

    /**
     * An is_anonymous of "1" shows a fixed avatar and a masked name. Any other value, null
     * included, loads parent_photo with the default avatar as placeholder and error image, and
     * shows the name UserSession returns rather than a name from the comment.
     */
    public void bind(ParentCommentsResponse.Result.ParentComment parentComment, int position) {
        if ("1".equals(parentComment.is_anonymous)) {
            userHead.setImageResource(R.mipmap.ic_anonymous_avatar);
            userName.setText("****");
        } else {
            ImageUtils.ImageLoader.load(ParentApplication.getApplication(),parentComment.parent_photo, userHead, new RequestOptions()
                    .placeholder(R.mipmap.ic_default_user_avatar)
                    .error(R.mipmap.ic_default_user_avatar));
            userName.setText(UserSession.getName());
        }
        commentDate.setText(parentComment.modified);
        // mean_score may be an integer or decimal string; a decimal is rounded and a null or
        // empty value gives level 0.
        starLevelBar.setStarLevel(parseMeanScore(parentComment));
        lessonComment.setText(parentComment.curriculum_evaluation);
        // The teacher photo falls back to the default teacher image while loading and on error.
        ImageUtils.ImageLoader.load(ParentApplication.getApplication(),parentComment.teacher_photo, teacherHead, new RequestOptions()
                .placeholder(R.mipmap.ic_default_teacher_comment)
                .error(R.mipmap.ic_default_teacher_comment));
        lessonName.setText(parentComment.goods_name);
        lessonDate.setText(parentComment.lesson_info);
        // Teacher and student names are inserted into string resources, so the surrounding wording
        // comes from the resources.
        lessonTeacher.setText(ParentApplication.getApplication().getString(R.string.text_comment_teacher,parentComment.teacher_name));
        lessonChild.setText(ParentApplication.getApplication().getString(R.string.text_parent_comment_child,parentComment.student_name));
    }

    /**
     * Trims the value before both the empty check and the parse, then rounds half up: "4.5" gives
     * 5, " 3.4 " gives 3 and "4" gives 4. A non-numeric value such as "abc" makes Float.parseFloat
     * throw NumberFormatException, which is not caught here.
     */
    private int parseMeanScore(ParentCommentsResponse.Result.ParentComment parentComment) {
        String score = parentComment.mean_score;
        if (score == null || score.trim().isEmpty()) {
            return 0;
        }
        return Math.round(Float.parseFloat(score.trim()));
    }

    /**
     * Only an is_edit of "1" shows modifyContainer and enables the comment button, whose handler
     * passes the whole comment to the listener. Any other value hides the container and disables
     * the button. A handler set on an earlier bind stays attached in that case, but a disabled
     * view delivers no taps.
     */
    public void bindWithListener(final ParentCommentsResponse.Result.ParentComment parentComment, final ParentCommentAdapter.ParentCommentClickListener listener,int position) {
        bind(parentComment,position);
        if ("1".equals(parentComment.is_edit)) {
            modifyContainer.setVisibility(View.VISIBLE);
            comment.setEnabled(true);
            comment.setClickable(true);
            comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onParentCommentClick(parentComment);
                    }
                }
            });
        } else {
            modifyContainer.setVisibility(View.GONE);
            comment.setEnabled(false);
            comment.setClickable(false);
        }
    }
}
