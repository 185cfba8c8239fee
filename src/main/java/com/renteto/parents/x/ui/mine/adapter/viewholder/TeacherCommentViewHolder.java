/*
 * Renders one teacher comment into a recycler row. It shows the teacher and child photos, the
 * comment texts, the score as points and as a rating bar, plus the child and lesson names. The
 * constructor fixes the row's layout params before ButterKnife fills the views.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ImageUtils;
import com.renteto.parents.x.widget.ratingview.RatingView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherCommentViewHolder extends SimpleRecyclerViewHolder<TeacherCommentsResponse.Result.TeacherComment> {

    @Bind(R.id.teacherHead)
    CircleImageView teacherHead;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.commentStatus)
    TextView commentStatus;
    @Bind(R.id.commentDate)
    TextView commentDate;
    @Bind(R.id.lessonComment)
    TextView lessonComment;
    @Bind(R.id.childHead)
    ImageView childHead;
    @Bind(R.id.lessonChild)
    TextView lessonChild;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.ratingView)
    RatingView ratingView;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.highPoint)
    TextView highPoint;
    @Bind(R.id.needsImprovement)
    TextView needsImprovement;

    public TeacherCommentViewHolder(View itemView) {
        super(itemView);
        // The row gets full width and wraps its height, replacing whatever params the inflated
        // view carried.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, itemView);
    }

    public void bindData(TeacherCommentsResponse.Result.TeacherComment bean, int position) {
        // The placeholder and the error image are the same default image, so a missing or failing
        // photo still fills the avatar.
        ImageUtils.ImageLoader.load(ParentApplication.getApplication(), bean.teacher_photo, teacherHead, new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));
        teacherName.setText(bean.teacher_name);
        commentDate.setText(bean.modified);
        lessonComment.setText(bean.class_evaluation);
        // The score is multiplied by 20 and printed with Float.toString. A score of 4 therefore
        // reads 80.0 followed by the points suffix, and 4.5 reads 90.0.
        score.setText(Float.toString(bean.score * 20) + "分");
        // The rating bar gets the raw score, not the scaled value shown in the text.
        ratingView.setRating((bean.score));
        highPoint.setText(bean.comment_advantage);
        needsImprovement.setText(bean.comment_shortcoming);
        ImageUtils.ImageLoader.load(ParentApplication.getApplication(), bean.student_phonto, childHead, new RequestOptions().placeholder(R.mipmap.ic_default_child_comment).error(R.mipmap.ic_default_child_comment));
        lessonChild.setText("孩子：" + bean.student_name);
        lessonName.setText(bean.goods_name);
        commentStatus.setText(bean.score_title);
    }
}
