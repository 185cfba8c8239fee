/*
 * Renders teacher search results from TeachersResponse in a HeaderRecyclerAdapter list.
 * createItemViewHolder inflates widget_teacher_templete into a TeacherTempleteViewHolder bound by
 * ButterKnife. bindItemViewHolder then fills the photo, name, teaching years, courses,
 * introduction, up to two tags, a sex icon and the campus name from one Teacher. Each tag's text
 * passes through truncateLabel, which caps it at six characters.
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

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

//搜索老师适配器
public class SearchTeacherTempleteAdapter extends HeaderRecyclerAdapter<TeachersResponse.Result.Teacher> {

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_teacher_templete, parent, false);
        return new TeacherTempleteViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, TeachersResponse.Result.Teacher data) {
        TeacherTempleteViewHolder h = (TeacherTempleteViewHolder) holder;

        // The same default mipmap is used as the placeholder while the photo loads and as the
        // error image, so the avatar slot shows it both before loading and after a failed load.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment)
                .error(R.mipmap.ic_default_teacher_comment);
        ImageLoader.load(ParentApplication.getApplication(), data.photo, h.head, requestOptions);

        if (TextUtils.isEmpty(data.realname)) {
            h.name.setText(R.string.text_teacher_name_placeholder);
        } else {
            h.name.setText(data.realname);
        }

        //教龄
        if (TextUtils.isEmpty(data.seniority)) {
            // Hidden when seniority is empty; because rows are recycled, the other branch must
            // make the view visible again before writing the teaching-years text.
            h.teachingYear.setVisibility(View.GONE);
        } else {
            h.teachingYear.setVisibility(View.VISIBLE);
            h.teachingYear.setText(ResourceUtils.getString(h.teachingYear.getContext(), R.string.text_teacher_teaching_years, data.seniority));
        }

        //老师课程
        if (data.goods_label == null || data.goods_label.size() == 0) {
            // A null or empty goods_label list shows text_teacher_no_classes rather than a blank
            // line.
            h.courses.setText(R.string.text_teacher_no_classes);
        } else {
            StringBuilder coursesString = new StringBuilder();
            // Each course is followed by two spaces, so ["Math", "Art"] gives "Math  Art  ",
            // trailing spaces included.
            for (String course : data.goods_label) {
                coursesString.append(course).append("  ");
            }
            h.courses.setText(coursesString.toString());
        }

        // A null or empty intro shows the literal "无" instead of a blank field.
        h.introduce.setText(TextUtils.isEmpty(data.intro) ? "无" : data.intro);

        // With zero labels both tags hide, and with one only teacherTag1 shows. With two or more,
        // the first two fill the tags and any later labels are not displayed.
        if (data.label == null || data.label.size() == 0) {
            h.teacherTag1.setVisibility(View.GONE);
            h.teacherTag2.setVisibility(View.GONE);
        } else if (data.label.size() == 1) {
            h.teacherTag1.setVisibility(View.VISIBLE);
            h.teacherTag1.setText(truncateLabel(data.label.get(0)));
            h.teacherTag2.setVisibility(View.GONE);
        } else {
            h.teacherTag1.setVisibility(View.VISIBLE);
            h.teacherTag2.setVisibility(View.VISIBLE);
            h.teacherTag1.setText(truncateLabel(data.label.get(0)));
            h.teacherTag2.setText(truncateLabel(data.label.get(1)));
        }

        // "1" selects the blue male icon, "2" the red female icon, and null or any other value
        // hides the view; calling equals on the constant keeps a null sex from throwing.
        if ("1".equals(data.sex)) {
            h.sex.setVisibility(View.VISIBLE);
            h.sex.setImageResource(R.mipmap.ic_sex_male_blue);
        } else if ("2".equals(data.sex)) {
            h.sex.setVisibility(View.VISIBLE);
            h.sex.setImageResource(R.mipmap.ic_sex_female_red);
        } else {
            h.sex.setVisibility(View.GONE);
        }

        h.belongCampuses.setText(data.campus_name);
    }

    class TeacherTempleteViewHolder extends HeaderViewHolder {
        @Bind(R.id.head)
        ImageView head;
        @Bind(R.id.sex)
        ImageView sex;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.teachingYear)
        TextView teachingYear;
        @Bind(R.id.teacherTag1)
        TextView teacherTag1;
        @Bind(R.id.teacherTag2)
        TextView teacherTag2;
        @Bind(R.id.courses)
        TextView courses;
        @Bind(R.id.introduce)
        TextView introduce;
        @Bind(R.id.belongCampuses)
        TextView belongCampuses;

        public TeacherTempleteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //标签最多显示6个字
    static String truncateLabel(String label) {
        String truncateLabel;
        // Null or empty gives "". Longer than six characters keeps the first six and appends
        // "...", so "ABCDEFGHI" becomes "ABCDEF...". Six or fewer are returned unchanged. length()
        // counts UTF-16 code units.
        if (TextUtils.isEmpty(label)) {
            truncateLabel = "";
        } else if (label.length() > 6) {
            truncateLabel = label.substring(0, 6) + "...";
        } else {
            truncateLabel = label;
        }
        return truncateLabel;
    }
}
