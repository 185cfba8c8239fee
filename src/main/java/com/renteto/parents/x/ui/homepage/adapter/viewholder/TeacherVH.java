/*
 * Fills a teacher card from one teacher record: photo, name, excellence badge, years of teaching,
 * course labels, introduction, up to two tags, a sex icon and campus name. Each optional part
 * falls back to placeholder text or is hidden when its data is empty. The compact variant binds
 * everything first and then overrides the visibility of the introduction and campus rows.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;

public class TeacherVH extends SimpleViewHolder<TeachersResponse.Result.Teacher> {
    //教师头像
    @Bind(R.id.head)
    ImageView head;
    /**
     * Shows a male or female icon depending on the teacher's sex code; it is hidden when the code
     * matches neither.
     */
    @Bind(R.id.sex)
    ImageView sex;
    //教师姓名
    @Bind(R.id.name)
    TextView name;
    //教学年限
    @Bind(R.id.teachingYear)
    TextView teachingYear;
    //教师标签1
    @Bind(R.id.teacherTag1)
    TextView teacherTag1;
    //教师标签2
    @Bind(R.id.teacherTag2)
    TextView teacherTag2;
    //教师课程
    @Bind(R.id.courses)
    TextView courses;
    //教师介绍
    @Bind(R.id.introduce)
    TextView introduce;
    //教师所属校区
    @Bind(R.id.belongCampuses)
    TextView belongCampuses;
    @Bind(R.id.excellentTeacher)
    ImageView excellentTeacher;
    /**
     * Views are bound through ButterKnife when the holder is created, so every annotated field is
     * set before any bind call.
     */
    public TeacherVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    
    public void bindTeacher(TeachersResponse.Result.Teacher teacher,int position){
        // The default teacher image is used both while the photo loads and when loading fails.
        ImageLoader.load(ParentApplication.getApplication(), teacher.photo, head, new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));
        if (TextUtils.isEmpty(teacher.realname)){
            name.setText(R.string.text_teacher_name_placeholder);
        } else {
            name.setText(teacher.realname);
        }
        //如果是名师显示
        ViewUtils.setVisibleOrGone(excellentTeacher, "1".equals(teacher.is_excellent));
        //如果教学年份没数据在哪一行就隐藏
        if (TextUtils.isEmpty(teacher.seniority)) {
            teachingYear.setVisibility(View.GONE);
        } else {
            teachingYear.setVisibility(View.VISIBLE);
            teachingYear.setText(ResourceUtils.getString(teachingYear.getContext(),R.string.text_teacher_teaching_years, teacher.seniority));
        }
        // Labels are joined with two spaces after each one, so ["Math", "Art"] becomes "Math  Art
        // " with a trailing gap. A null or empty list shows a no-classes string resource instead.
        if (teacher.goods_label == null || teacher.goods_label.size() == 0){
            courses.setText(R.string.text_teacher_no_classes);
        } else {
            StringBuilder builder = new StringBuilder();
            List<String> stringList = teacher.goods_label;
            int size = stringList.size();
            for (int i = 0; i < size; i++) {
                builder.append(stringList.get(i)).append("  ");
            }
            courses.setText(builder.toString());
        }
        // An empty introduction falls back to a fixed literal text rather than hiding the row.
        introduce.setText(TextUtils.isEmpty(teacher.intro) ? "无" : teacher.intro);

        // At most the first two labels are shown, each passed through truncateLabel; any further
        // labels are ignored.
        if (teacher.label == null || teacher.label.size() == 0){
            teacherTag1.setVisibility(View.GONE);
            teacherTag2.setVisibility(View.GONE);
        } else {
            if (teacher.label.size() == 1){
                teacherTag1.setVisibility(View.VISIBLE);
                teacherTag1.setText(truncateLabel(teacher.label.get(0)));
                teacherTag2.setVisibility(View.GONE);
            } else {
                teacherTag1.setVisibility(View.VISIBLE);
                teacherTag2.setVisibility(View.VISIBLE);
                teacherTag1.setText(truncateLabel(teacher.label.get(0)));
                teacherTag2.setText(truncateLabel(teacher.label.get(1)));
            }
        }

        // Sex code "1" shows the blue male icon and "2" the red female icon. Any other value,
        // including null, hides the icon.
        if ("1".equals(teacher.sex)) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageResource(R.mipmap.ic_sex_male_blue);
        } else if ("2".equals(teacher.sex)) {
            sex.setVisibility(View.VISIBLE);
            sex.setImageResource(R.mipmap.ic_sex_female_red);
        } else {
            sex.setVisibility(View.GONE);
        }

        belongCampuses.setText(teacher.campus_name);
    }

    /**
     * Keeps up to six characters and appends an ellipsis beyond that. "ABCDEFGH" becomes
     * "ABCDEF...", a six-character label is returned as is, and null or empty gives an empty
     * string.
     */
    static String truncateLabel(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        } else if (s.length() > 6) {
            s = s.substring(0, 6) + "...";
        }
        return s;
    }

    /**
     * Runs the full bind first so these visibility settings win. The introduction is hidden in
     * both branches, and hideIntroduce only decides whether the campus row is hidden or shown.
     */
    public void bindTeacherCompact(TeachersResponse.Result.Teacher teacher,int position,boolean hideIntroduce) {
        bindTeacher(teacher,position);
        if (hideIntroduce) {
            introduce.setVisibility(View.GONE);
            belongCampuses.setVisibility(View.GONE);
        } else {
            introduce.setVisibility(View.GONE);
            belongCampuses.setVisibility(View.VISIBLE);
        }
    }
}
