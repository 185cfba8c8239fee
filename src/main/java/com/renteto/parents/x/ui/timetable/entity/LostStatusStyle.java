/*
 * Styles a lesson row for the lost status. It shows the lose icon with the standard enroll and
 * add-to-cart labels, and passes a false enabled flag for the cart button, enroll button and tag
 * layout.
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

public class LostStatusStyle extends LessonStatusStyle {
    @Override
    public void applyStyle(ImageView statusIcon, TextView actionLabel, TextView cartLabel, RelativeLayout cartButton, RelativeLayout enrollButton, RelativeLayout tagLayout,
                           String tagEnabled, String insertEnabled, String inCart) {
        statusIcon.setImageResource(R.mipmap.ic_lesson_status_lose);

        actionLabel.setText("立即报名");
        cartLabel.setText("加入购物车");

        ViewUtils.setEnabledBackgroundColorStr(cartButton, false, accentColor, disabledColor);
        ViewUtils.setEnabledBackgroundColor(enrollButton, false, ContextCompat.getColor(ParentApplication.getApplication(),R.color.themeColor), Color.parseColor(grayColor));

        // The three flag strings are ignored, so every call gives the same disabled result
        // whatever they hold.
        ViewUtils.setEnabledBackgroundColorStr(tagLayout, false, whiteColor, grayColor);
    }
}
