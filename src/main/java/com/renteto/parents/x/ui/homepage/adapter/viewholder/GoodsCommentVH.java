/*
 * Shows one course comment in a list row: reviewer avatar, reviewer phone as the name, comment
 * text, star score and modification date. The constructor binds the views once, and bindComment
 * fills them from a GoodsCommentsResponse comment each time the row is reused.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.StarLevelBar;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsCommentVH extends SimpleViewHolder<GoodsCommentsResponse.Result.GoodsComment> {

    @Bind(R.id.reviewerHead)
    CircleImageView reviewerHead;
    @Bind(R.id.reviewerName)
    TextView reviewerName;
    @Bind(R.id.commentDate)
    TextView commentDate;
    @Bind(R.id.commentContent)
    TextView commentContent;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;
    /**
     * Constructor
     *
     * @param itemView 每一项的视图
     */
    public GoodsCommentVH(View itemView) {
        super(itemView);
        // Fills the @Bind fields; bindComment depends on this having run first.
        ButterKnife.bind(this, itemView);
    }


    public void bindComment(GoodsCommentsResponse.Result.GoodsComment item, int position) {
        // The default parent image is shown while the avatar loads and when it fails.
        ImageLoader.load(ParentApplication.getApplication(), item.avatar, reviewerHead, new RequestOptions().placeholder(R.mipmap.ic_default_parent).error(R.mipmap.ic_default_parent));
        // The reviewer name view shows the phone field, not a name field.
        reviewerName.setText(item.phone);
        commentContent.setText(item.curriculum_evaluation);
        try {
            // A numeric score string such as "3" is passed to setScore; a non-numeric one sets the
            // star level to 0.
            starLevelBar.setScore(Double.valueOf(item.comment_score));
        } catch (NumberFormatException e) {
            starLevelBar.setStarLevel(0);
        }
        // The modified value is shown exactly as received, with no date formatting.
        commentDate.setText(item.modified);
    }
}
