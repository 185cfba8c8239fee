/*
 * Adapts excellent-teacher records to RecyclerView rows. createItemViewHolder inflates the row and
 * binds its eight widgets once. Because holders are recycled, bindItemViewHolder rewrites each
 * widget from the record and sets visibility in both directions. It fills the photo, name,
 * teaching years, sex icon, up to two tags, campus and subject, in that order, and passes each tag
 * text through ellipsize to cap its length.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

/**
 * 热门教师适配器
 */

public class HotTeacherAdapter extends HeaderRecyclerAdapter<ExcellentTeacherResponse.ResultBean.ExcellentTeacher> {


    class HotTeacherViewHolder extends HeaderViewHolder {
        @Bind(R.id.teacherPhoto)
        ImageView teacherPhoto;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.teachingYear)
        TextView teachingYear;
        @Bind(R.id.teacherTag1)
        TextView teacherTag1;
        @Bind(R.id.teacherTag2)
        TextView teacherTag2;
        @Bind(R.id.belongCampuses)
        TextView belongCampuses;
        @Bind(R.id.courses)
        TextView courses;
        @Bind(R.id.sex)
        ImageView sex;

        public HotTeacherViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_hot_teacher_templete, parent, false);
        return new HotTeacherViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, ExcellentTeacherResponse.ResultBean.ExcellentTeacher excellentTeacher) {
        HotTeacherViewHolder viewHolder = (HotTeacherViewHolder) holder;
        // Placeholder and error use the same default drawable, so a pending load and a failed one
        // look the same.
        ImageLoader.load(ParentApplication.getApplication(), excellentTeacher.photo, viewHolder.teacherPhoto
                , new RequestOptions().placeholder(R.mipmap.default_teacher_templete).error(R.mipmap.default_teacher_templete));
        // A null or empty realname falls back to a fixed label.
        String teacherName = TextUtils.isEmpty(excellentTeacher.realname) ? "待定" : excellentTeacher.realname;
        viewHolder.name.setText(teacherName);

        // Empty seniority hides the line. Otherwise the line is made visible again and seniority
        // is formatted into the teaching-years string resource.
        if (TextUtils.isEmpty(excellentTeacher.seniority)) {
            viewHolder.teachingYear.setVisibility(View.GONE);
        } else {
            viewHolder.teachingYear.setVisibility(View.VISIBLE);
            viewHolder.teachingYear.setText(ResourceUtils.getString(ParentApplication.getApplication(), R.string.text_teacher_teaching_years, excellentTeacher.seniority));
        }


        // Sex codes "1" and "2" each choose an icon, and null or any other value hides the icon.
        if ("1".equals(excellentTeacher.sex)) {
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.mipmap.ic_sex_male_blue);
        } else if ("2".equals(excellentTeacher.sex)) {
            viewHolder.sex.setVisibility(View.VISIBLE);
            viewHolder.sex.setImageResource(R.mipmap.ic_sex_female_red);
        } else {
            viewHolder.sex.setVisibility(View.GONE);
        }
        // Only the first two labels are shown. A null or empty list hides both tags, one label
        // fills the first tag and hides the second, and two or more fill both and ignore the rest.
        // For example, three labels show items 0 and 1.
        if (excellentTeacher.label == null || excellentTeacher.label.size() == 0) {
            viewHolder.teacherTag1.setVisibility(View.GONE);
            viewHolder.teacherTag2.setVisibility(View.GONE);
        } else if (excellentTeacher.label.size() == 1) {
            viewHolder.teacherTag1.setVisibility(View.VISIBLE);
            viewHolder.teacherTag1.setText(ellipsize(excellentTeacher.label.get(0)));
            viewHolder.teacherTag2.setVisibility(View.GONE);
        } else {
            viewHolder.teacherTag1.setVisibility(View.VISIBLE);
            viewHolder.teacherTag2.setVisibility(View.VISIBLE);
            viewHolder.teacherTag1.setText(ellipsize(excellentTeacher.label.get(0)));
            viewHolder.teacherTag2.setText(ellipsize(excellentTeacher.label.get(1)));
        }
        viewHolder.belongCampuses.setText(excellentTeacher.campus_name);
        viewHolder.courses.setText(excellentTeacher.subject_name);

    }

    /**
     * Caps a tag at six characters. Null or empty input gives "", a string of length 6 or less is
     * returned as is, and a longer one keeps its first six characters plus "...", so "abcdefgh"
     * becomes "abcdef...".
     */
    static String ellipsize(String input) {
        if (TextUtils.isEmpty(input)) return "";
        if (input.length() > 6) {
            return input.substring(0, 6) + "...";
        }
        return input;
    }
}
