/*
 * Shows one teacher in a list row: photo, name, star score, teaching years with comment count,
 * taught courses and an introduction. The constructor sets row layout params and binds the views,
 * then bindTeacher fills them from a TeachersResponse teacher, putting a placeholder in place of
 * each empty value.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.StarLevelBar;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class CampusTeacherVH extends RecyclerView.ViewHolder {


    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.teachYearAndCommentCounter)
    TextView teachYearAndCommentCounter;
    @Bind(R.id.courses)
    TextView courses;
    @Bind(R.id.introduce)
    TextView introduce;

    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;

    public CampusTeacherVH(View itemView) {
        super(itemView);
        // Sets full width and content height on the row view itself, so rows fill the list width
        // whatever the inflation parent was.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // Fills the @Bind fields; bindTeacher relies on this having run.
        ButterKnife.bind(this, itemView);
    }

    public void bindTeacher(TeachersResponse.Result.Teacher item, int position) {
        // Shows the default teacher image both while the photo loads and when loading fails.
        ImageLoader.load(ParentApplication.getApplication(), item.photo, head, new RequestOptions().placeholder(R.mipmap.ic_default_teacher).error(R.mipmap.ic_default_teacher));
        if (TextUtils.isEmpty(item.realname)) {
            name.setText(R.string.text_teacher_name_placeholder);
        } else {
            name.setText(item.realname);
        }

        // The score comes as a string: "4.5" is parsed to 4.5 and passed to setScore, while a
        // non-numeric value such as "abc" sets the star level to 0.
        try {
            starLevelBar.setScore(Double.valueOf(item.comment_score));
        } catch (NumberFormatException e) {
            starLevelBar.setStarLevel(0);
        }

        // Seniority and comment count go into one formatted resource string.
        teachYearAndCommentCounter.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_campus_teacher_teaching_years_comment_counter, item.seniority, item.comment_sum));

        // A missing or empty label list shows a fixed placeholder course text instead.
        if (item.goods_label==null||item.goods_label.size() == 0) {
            courses.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_campus_teacher_teaching_courses, "暂未排课"));
        } else {
            // Each label is followed by two spaces, so ["A","B"] becomes "A  B  " with trailing
            // spaces.
            StringBuilder s = new StringBuilder();
            for (String label : item.goods_label) {
                s.append(label).append("  ");
            }
            courses.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_campus_teacher_teaching_courses, s.toString()));
        }

        // An empty or missing intro is replaced by a fixed placeholder before formatting.
        introduce.setText(ResourceUtils.getString(itemView.getContext(), R.string.text_campus_teacher_indroduce, TextUtils.isEmpty(item.intro)?"无":item.intro));
    }
}
