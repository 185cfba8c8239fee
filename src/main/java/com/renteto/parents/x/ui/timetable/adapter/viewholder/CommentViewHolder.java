/*
 * Fills one product review row from a GoodsComment. The row shows the reviewer avatar, the phone
 * field as the name, the date part of modified, the goods name, the numeric score and the review
 * text. The row's position decides whether the top divider shows and whether the checkbox is
 * ticked.
 */
package com.renteto.parents.x.ui.timetable.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.StarLevelBar;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

/********************************************
 * 功能：评论视图的ViewHolder
 *******************************************/
public class CommentViewHolder extends SimpleViewHolder<GoodsCommentsResponse.Result.GoodsComment> {
    @Bind(R.id.reviewerHead)
    CircleImageView reviewerHead;
    @Bind(R.id.reviewerName)
    TextView reviewerName;
    @Bind(R.id.reviewDate)
    TextView reviewDate;
    @Bind(R.id.firstDivider)
    View firstDivider;
    @Bind(R.id.commentChecker)
    CheckBox commentChecker;
    @Bind(R.id.normalDivider)
    View normalDivider;
    @Bind(R.id.commentTargetName)
    TextView commentTargetName;
    @Bind(R.id.starLevel)
    StarLevelBar starLevel;
    @Bind(R.id.commentContent)
    TextView commentContent;

    public CommentViewHolder(View itemView) {
        super(itemView);
        // Binding runs right after the super constructor, so every annotated field is set before
        // bindData is first called.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(GoodsCommentsResponse.Result.GoodsComment comment, int position) {
        // If the avatar fails to load, the default child image is shown instead.
        ImageLoader.load(ParentApplication.getApplication(),comment.avatar, reviewerHead, new RequestOptions().error(R.mipmap.ic_default_child));
        reviewerName.setText(comment.phone);
        // Keeps only the text before the first space, so "A B" shows "A". A null value shows an
        // empty string.
        reviewDate.setText(comment.modified != null ? comment.modified.split(" ")[0] : "");
        // Only the first row hides its top divider, so the list does not begin with a line.
        if (position == 0) {
            firstDivider.setVisibility(View.GONE);
        } else {
            firstDivider.setVisibility(View.VISIBLE);
        }
        // Even positions are checked and odd ones unchecked: positions 0 and 2 are ticked, 1 and 3
        // are not.
        commentChecker.setChecked(position % 2 == 0);
        commentTargetName.setText(comment.goods_name);
        // The score arrives as a field converted by NumberUtils.parseDouble before the star bar
        // shows it.
        starLevel.setScore(NumberUtils.parseDouble(comment.comment_score));
        commentContent.setText(comment.curriculum_evaluation);
    }
}
