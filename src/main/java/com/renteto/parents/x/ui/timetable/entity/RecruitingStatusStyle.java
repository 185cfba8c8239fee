/*
 * Styles a lesson row for the recruiting status. It is the only style here that always passes true
 * for the enroll button. The cart button is enabled unless inCart is "1", and the tag layout
 * follows tagEnabled. insertEnabled is not read.
 */
package com.renteto.parents.x.ui.timetable.entity;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.wrapper.ParentApplication;

public class RecruitingStatusStyle extends LessonStatusStyle {
    @Override
    public void applyStyle(ImageView statusIcon, TextView actionLabel, TextView cartLabel, RelativeLayout cartButton, RelativeLayout enrollButton, RelativeLayout tagLayout,
                           String tagEnabled, String insertEnabled, String inCart) {
        //标签
        statusIcon.setImageResource(R.mipmap.ic_lesson_recruiting);

        if ("1".equals(tagEnabled)) {
            ViewUtils.setEnabledBackgroundColorStr(tagLayout, true, whiteColor, grayColor);
        } else {
            ViewUtils.setEnabledBackgroundColorStr(tagLayout, false, whiteColor, grayColor);
        }

        //购物车
        if ("1".equals(inCart)) {
            // In-cart rows switch to the already-added label and get a false flag, blocking a
            // second add.
            cartLabel.setText("已加入购物车");
            ViewUtils.setEnabledBackgroundColorStr(cartButton, false, accentColor, disabledColor);
        } else {
            cartLabel.setText("加入购物车");
            // Null or any value other than "1" lands here, so the cart button is enabled.
            ViewUtils.setEnabledBackgroundColorStr(cartButton, true, accentColor, disabledColor);
        }

        //报名
        actionLabel.setText("立即报名");
        // The enabled flag is true regardless of inputs; the gray string is only the disabled
        // color passed alongside.
        ViewUtils.setEnabledBackgroundColor(enrollButton, true, ContextCompat.getColor(ParentApplication.getApplication(),R.color.themeColor), Color.parseColor(grayColor));
    }
}
