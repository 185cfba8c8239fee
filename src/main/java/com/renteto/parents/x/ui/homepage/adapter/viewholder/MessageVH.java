/*
 * Fills one notification row from a push message: its content, a timestamp cut from seconds to
 * minutes, its title, its read styling, and an icon and click target picked by push_type. The
 * caller stores the message in pushCourse and then calls bindView, which writes the bound views
 * and installs a click listener. Each listener first restyles the row as read and then starts the
 * screen for its type, casting the given context to an Activity.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.ui.MainPagerAdapter;
import com.renteto.parents.x.ui.homepage.activity.LessonAndCommentActivity;
import com.renteto.parents.x.ui.homepage.holder.BaseRecyclerHolder;
import com.renteto.parents.x.ui.mine.activity.ApplyRefundDetailActivity;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableActivity;
import com.renteto.parents.app.utils.TimeUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MessageVH extends BaseRecyclerHolder {

    @Bind(R.id.itemNotificationTime)
    TextView itemNotificationTime;
    @Bind(R.id.itemNotificationTitle)
    TextView itemNotificationTitle;
    @Bind(R.id.itemNotificationImg)
    ImageView itemNotificationImg;
    @Bind(R.id.itemNotificationContent)
    TextView itemNotificationContent;
    @Bind(R.id.background)
    LinearLayout background;

    @Bind(R.id.red)
    TextView red;
    /**
     * Must be set before bindView runs; click listeners read this field when the click happens,
     * not when they were installed.
     */
    public GetMessageListResponse.Result.PushCourse pushCourse;

    public MessageVH(View itemView) {
        super(itemView);
    }

    /**
     * Only the exact string "1" counts as read, which gives the grey panel and hides the red view.
     * Any other value, such as "0" or an empty string, shows the white panel and the red view, and
     * a null value throws NullPointerException. Only the views change, so the next bindView
     * restores whatever is_read holds.
     */
    private void setReadState(String isRead) {
        if (isRead.equals("1")) {
            background.setBackgroundResource(R.drawable.corner_white_grey_panel);
            red.setVisibility(View.GONE);
        } else {
            background.setBackgroundResource(R.drawable.corner_white_panel);
            red.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Listeners are set only for push types 1, 2, 3, 4 and 6. For any other type the click
     * listener and image that an earlier binding left on this recycled row are cleared.
     */
    public void bindView(final Context context) {
        itemNotificationContent.setText(pushCourse.push_content);
        // Parses with seconds and reformats without them, so a created value ending in 14:05:37
        // shows as 14:05.
        Long timeTemp = TimeUtils.parseTime(pushCourse.created, "yyyy-MM-dd HH:mm:ss");
        String publishTime = TimeUtils.formatTime(timeTemp, "yyyy-MM-dd HH:mm");
        itemNotificationTime.setText(publishTime);
        String isRead = pushCourse.is_read;
        setReadState(isRead);
        itemNotificationTitle.setText(pushCourse.push_title);
        // equals is called on push_type itself, so a null push_type throws here. The branches
        // below are tried in order, and at most one of them runs.
        if (pushCourse.push_type.equals("1")) {
            itemNotificationImg.setImageResource(R.mipmap.message_kebiao);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setReadState("1");
                    // With templet004 the timetable screen opens directly; every other templet
                    // opens the main screen at the tab given by tabPosC.
                    switch (AppConfig.templet) {
                        case templet004:
                            // The cast throws ClassCastException at click time if bindView was
                            // given a Context that is not an Activity.
                            TimeTableActivity.start((Activity) context);
                            break;
                        default:
                            MainActivity.startWithPage((Activity) context, MainPagerAdapter.tabPosC);
                            break;
                    }
                }
            });
        } else if (pushCourse.push_type.equals("2")) {//考勤
            // studnet_photo is spelled as the response field is named. The message_people image is
            // given to both placeholder() and error(), so it is used whichever of them applies.
            ImageLoader.load(ParentApplication.getApplication(), pushCourse.studnet_photo, itemNotificationImg, new RequestOptions().placeholder(R.mipmap.message_people).error(R.mipmap.message_people));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setReadState("1");
                    // All four values are read when the click fires, including the merchant id
                    // from ApiConfig2.
                    AttendanceDetailsActivity.start((Activity) context, pushCourse.goods_name, pushCourse.student_id, pushCourse.goods_id, ApiConfig2.getMerchantId());
                }
            });
        } else if (pushCourse.push_type.equals("3")) {//评价
            ImageLoader.load(ParentApplication.getApplication(), pushCourse.studnet_photo, itemNotificationImg, new RequestOptions().placeholder(R.mipmap.message_people).error(R.mipmap.message_people));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setReadState("1");
                    LessonAndCommentActivity.start((Activity) context, 1);
                }
            });
        } else if (pushCourse.push_type.equals("4")) {//退费
            ImageLoader.load(ParentApplication.getApplication(), pushCourse.studnet_photo, itemNotificationImg, new RequestOptions().placeholder(R.mipmap.message_people).error(R.mipmap.message_people));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setReadState("1");
                    ApplyRefundDetailActivity.start((Activity) context, pushCourse.service_number);
                }
            });
        } else if (pushCourse.push_type.equals("6")) {//作业
            ImageLoader.load(ParentApplication.getApplication(), pushCourse.studnet_photo, itemNotificationImg, new RequestOptions().placeholder(R.mipmap.message_people).error(R.mipmap.message_people));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setReadState("1");
                    // Status "2" opens MyChildWorkActivity with 2, while "1", null and any other
                    // status open it with 0. Calling equals on the literal keeps a null status
                    // from throwing.
                    String status = pushCourse.push_type_status;
                    if ("1".equals(status)) {
                        MyChildWorkActivity.start((Activity) context, 0);
                    } else if ("2".equals(status)) {
                        MyChildWorkActivity.start((Activity) context, 2);
                    } else {
                        MyChildWorkActivity.start((Activity) context, 0);
                    }
                }
            });
        } else {
            itemView.setOnClickListener(null);
            // Glide's clear cancels any load still pending for this ImageView, so a photo from an
            // earlier binding cannot arrive after the drawable is set to null below.
            Glide.with(ParentApplication.getApplication()).clear(itemNotificationImg);
            itemNotificationImg.setImageDrawable(null);
        }

    }

}
