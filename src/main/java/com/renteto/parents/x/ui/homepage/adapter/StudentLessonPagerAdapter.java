/*
 * Pages through a student's upcoming lessons in a ViewPager, one card per lesson, or a single
 * placeholder page when there are none. Each card shows the child's name after a fixed label, the
 * lesson's time and date, the goods name and the teacher's avatar. Tapping a card opens course
 * details for the lesson's goods id. Pages add themselves to the container and destroyItem removes
 * the same view, so isViewFromObject compares by identity.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentLessonPagerAdapter extends PagerAdapter {
    private List<StudentLessonResponse.ResultBean> lessons;
    /**
     * Used for inflation and cast to MainActivity on tap, so it has to be a MainActivity.
     */
    private Context context;

    public StudentLessonPagerAdapter(List<StudentLessonResponse.ResultBean> lessons, Context context) {
        this.lessons = lessons;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Never zero: a null or empty list still gives one page, so the empty view can show. Three
        // lessons give three pages.
        return lessons != null && !lessons.isEmpty() ? lessons.size() : 1;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_homepage_student_lesson, null);
        try {
            TextView tvLessonTime = v.findViewById(R.id.tvLessonTime);
            TextView tvLessonDate = v.findViewById(R.id.tvLessonDate);
            TextView tvLessonTitle = v.findViewById(R.id.tvLessonTitle);
            TextView tvChildName = v.findViewById(R.id.tvChildName);
            LinearLayout emptyView = v.findViewById(R.id.emptyView);
            CircleImageView ivTeacherPhoto = v.findViewById(R.id.ivTeacherPhoto);
            LinearLayout rlGradDiscount = v.findViewById(R.id.rlGradDiscount);
            // This is the same test as getCount, so with no lessons the only page is position 0
            // and the list is never read.
            if (lessons == null || lessons.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                rlGradDiscount.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                rlGradDiscount.setVisibility(View.VISIBLE);
                // The goods id is tagged on the card, and the click handler reads it again from
                // the list at tap time.
                rlGradDiscount.setTag(lessons.get(position).goods_id);
                tvChildName.setText("上课孩子：" + lessons.get(position).name);
                tvLessonTime.setText(lessons.get(position).hour);
                tvLessonDate.setText(lessons.get(position).date);
                // A failed avatar load shows the default teacher icon.
                ImageLoader.load(ParentApplication.getApplication(), lessons.get(position).avatar, ivTeacherPhoto, new com.bumptech.glide.request.RequestOptions().error(R.mipmap.ic_default_teacher));
                tvLessonTitle.setText(lessons.get(position).goods_name);
                rlGradDiscount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CourseDetailsActivity.start((MainActivity) context, lessons.get(position).goods_id);
                    }
                });
            }
            viewGroup.addView(v);
        } catch (Exception e) {
            // Any binding failure is printed, and the inflated view is still returned.
            e.printStackTrace();
        }
        return v;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
