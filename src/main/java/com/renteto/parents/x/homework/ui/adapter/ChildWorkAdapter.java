/*
 * Lists children's homework entries, picking one of two row layouts from the status string given
 * at construction. Statuses "1", "2" and "4" use a row with photo, lesson, name and one date line.
 * Every other status, null included, uses a graded row that adds a rating, a score and the
 * teacher's comment. The status is fixed for each adapter, so all rows share one layout. The
 * create and bind hooks test the same condition, which keeps each cast in binding in line with the
 * holder that was created.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.util.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ImageUtils;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.ratingview.RatingView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 描述:孩子作业列表
 */
public class ChildWorkAdapter extends HeaderRecyclerAdapter<ChildWorkResponse.ResultBean.HomeWork> {
    /**
     * Fixed for the adapter's life; it decides both the row layout and the label in front of the
     * date line.
     */
    private String status;
    private Context context;

    public ChildWorkAdapter(Context context,String status) {
        this.status = status;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        HeaderViewHolder viewHolder;
        // Must stay in step with the test in bindItemViewHolder, or binding will cast a holder to
        // the wrong type.
        if("1".equals(status) || "2".equals(status)||"4".equals(status)){
            View childView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_child_work_item, parent, false);
            viewHolder = new ChildWorkViewHolder(childView);
        }else{
            View commentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_child_commentwork_item, parent, false);
            viewHolder = new ChildWorkCommentViewHolder(commentView);
        }
        return viewHolder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, ChildWorkResponse.ResultBean.HomeWork homeWork) {
        if("1".equals(status) || "2".equals(status)||"4".equals(status)){
            ChildWorkViewHolder childWorkViewHolder = (ChildWorkViewHolder) holder;
            // The default child picture is shown while the avatar loads and also if loading fails.
            ImageUtils.loadImage(ParentApplication.getApplication(),homeWork.student_avatar,childWorkViewHolder.childPhoto, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
            childWorkViewHolder.workLesson.setText(homeWork.lesson);
            childWorkViewHolder.childName.setText("上课孩子："+homeWork.student_name);
            // The same period text gets one of three labels: start–end time followed by a line
            // break for "1", submission time for "2", and deadline for "4".
            if("1".equals(status)){
                childWorkViewHolder.workdate.setText("起止时间：\n"+homeWork.period);
            }else if("2".equals(status)){
                childWorkViewHolder.workdate.setText("提交时间："+homeWork.period);
            }else if("4".equals(status)){
                childWorkViewHolder.workdate.setText("截止时间："+homeWork.period);
            }
        }else{
            ChildWorkCommentViewHolder commentViewHolder = (ChildWorkCommentViewHolder) holder;
            ImageUtils.loadImage(ParentApplication.getApplication(),homeWork.student_avatar,commentViewHolder.childPhoto, new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));
            commentViewHolder.workLesson.setText(homeWork.lesson);
            commentViewHolder.childName.setText("上课孩子："+homeWork.student_name);
            commentViewHolder.commentDate.setText("批改时间："+homeWork.period);
            // The points text is the score times 20, while the rating view gets the raw value. For
            // a score of "4.5" the text reads "90.0分" and the rating is set to 4.5.
            commentViewHolder.score.setText(NumberUtils.parseFloat(homeWork.score)*20f+"分");
            commentViewHolder.ratingView.setRating(NumberUtils.parseFloat(homeWork.score));
            commentViewHolder.commentText.setText("评语："+homeWork.comment);
        }

    }

    /**
     * Holder for the date-line layout used by statuses 1, 2 and 4.
     */
    class ChildWorkViewHolder extends HeaderViewHolder {

        @Bind(R.id.childPhoto)
        CircleImageView childPhoto;
        @Bind(R.id.workLesson)
        TextView workLesson;
        @Bind(R.id.childName)
        TextView childName;
        @Bind(R.id.workdate)
        TextView workdate;

        public ChildWorkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the graded layout used by every other status.
     */
    class ChildWorkCommentViewHolder extends HeaderViewHolder{

        @Bind(R.id.childPhoto)
        CircleImageView childPhoto;
        @Bind(R.id.workLesson)
        TextView workLesson;
        @Bind(R.id.childName)
        TextView childName;
        @Bind(R.id.commentDate)
        TextView commentDate;
        @Bind(R.id.ratingView)
        RatingView ratingView;
        @Bind(R.id.score)
        TextView score;
        @Bind(R.id.commentText)
        TextView commentText;

        public ChildWorkCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
