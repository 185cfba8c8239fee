/*
 * Lists a comment's lessons in a BaseAdapter, with one item_comment_course row per lesson showing
 * its number, date and class time. Data arrives through setLessons, which replaces the list and
 * refreshes the view. Rows reuse views through a ViewHolder stored in each view's tag.
 */
package com.renteto.parents.app.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

public class CommentCourseSelectAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount works before setLessons is called. setLessons must be given a
     * non-null list for getCount to keep working.
     */
    private List<CommentGoodsDetailResponse.Result.LessonsBean> lessons = new ArrayList<>();
    private Context context;

    public CommentCourseSelectAdapter(Context context) {
        this.context = context;
    }

    public void setLessons(List<CommentGoodsDetailResponse.Result.LessonsBean> lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lessons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentGoodsDetailResponse.Result.LessonsBean lessonsBean = lessons.get(position);
        ViewHolder holder = null;
        // A new view gets a holder, and the holder stores itself as the view's tag. A recycled
        // view only yields that tag, so every convertView handed back here must have been created
        // in this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_course, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The fields are joined with two spaces between each; for lesson_num 3, open_date D and
        // class_time T, the text is "3  D  T".
        holder.tvCourseDate.setText(lessonsBean.lesson_num + "  " + lessonsBean.open_date + "  " + lessonsBean.class_time);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvCourseDate)
        TextView tvCourseDate;
        @Bind(R.id.tvCommentStatus)
        TextView tvCommentStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }
}
