/*
 * Holds the views of one course list row. The constructor looks up all fifteen child views once by
 * id and exposes them as public fields, so an adapter can fill them without repeated findViewById
 * calls.
 */
package com.renteto.parents.x.ui.timetable.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;

public class CourseItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView courseImage;
    public TextView titleText;
    public TextView addressText;
    public TextView timeText;
    public TextView priceText;
    public TextView schoolPriceText;//学校提供课程价格
    public TextView distanceText;
    public LinearLayout contentLayout;
    public TextView signCountText;
    public ImageView quitButton;
    public ImageView joinButton;
    public ImageView freeListenIcon;
    public TextView lessonTimeText;
    public TextView lessonStateText;
    public ImageView fullIcon;
    /**
     * findViews runs inside the constructor, so every field is already resolved when an adapter
     * first reads it.
     */
    public CourseItemViewHolder(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    /**
     * The generic findViewById assigns each view to its field type without a cast. Any id not
     * present in the inflated layout leaves its field null, so a layout that omits one of these
     * ids needs null checks wherever that field is used.
     */
    public void findViews(View v) {
        fullIcon = v.findViewById(R.id.ivClassFull);
        lessonTimeText = v.findViewById(R.id.tv_course_lesson_time);
        lessonStateText = v.findViewById(R.id.tv_lesson_state);
        titleText = v.findViewById(R.id.tv_course_item_title);
        addressText = v.findViewById(R.id.tv_course_item_address);
        timeText = v.findViewById(R.id.tv_course_item_time);
        priceText = v.findViewById(R.id.tv_course_price_item);
        schoolPriceText = v.findViewById(R.id.tv_course_price_school_item);
        distanceText = v.findViewById(R.id.tv_distance_from);
        courseImage = v.findViewById(R.id.iv_course_item);
        contentLayout = v.findViewById(R.id.ll_course_item);
        signCountText = v.findViewById(R.id.tv_course_sign_count_item);
        quitButton = v.findViewById(R.id.tv_moment_quit);
        joinButton = v.findViewById(R.id.tv_moment_join);
        freeListenIcon = v.findViewById(R.id.tv_free_listen);
    }
}
