/*
 * Styles a lesson row for the ongoing status, where insertEnabled decides the action. With "1",
 * the action label switches to the join-class text and the enroll button is enabled. The cart is
 * enabled only when the item is not yet in the cart. Otherwise both buttons get false. inCart then
 * changes only the cart label, and tagEnabled independently sets the tag layout.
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

public class OngoingStatusStyle extends LessonStatusStyle {
    @Override
    public void applyStyle(ImageView statusIcon, TextView actionLabel, TextView cartLabel, RelativeLayout cartButton, RelativeLayout enrollButton, RelativeLayout tagLayout,
                           String tagEnabled, String insertEnabled, String inCart) {
        //标签
        statusIcon.setImageResource(R.mipmap.ic_lesson_status_ing);

        //是否支持插班
        if("1".equals(insertEnabled)){
            actionLabel.setText("插班");
            // The disabled color is the literal "#c1c1c1", the same value as grayColor, passed
            // directly rather than through the field.
            ViewUtils.setEnabledBackgroundColor(enrollButton,true, ContextCompat.getColor(ParentApplication.getApplication(),R.color.themeColor), Color.parseColor("#c1c1c1"));
            // Already in cart: the label changes and the cart button is disabled, so the same
            // lesson cannot be added twice from this row.
            if ("1".equals(inCart)) {
                cartLabel.setText("已加入购物车");
                ViewUtils.setEnabledBackgroundColorStr(cartButton, false, accentColor, disabledColor);
            } else {
                cartLabel.setText("加入购物车");
                ViewUtils.setEnabledBackgroundColorStr(cartButton, true, accentColor, disabledColor);
            }
        }else {
            actionLabel.setText("立即报名");
            // Without insert support, enrolling is disabled for an ongoing lesson.
            ViewUtils.setEnabledBackgroundColor(enrollButton,false, ContextCompat.getColor(ParentApplication.getApplication(),R.color.themeColor), Color.parseColor(grayColor));  //Gry
            if ("1".equals(inCart)) {
                cartLabel.setText("已加入购物车");
                ViewUtils.setEnabledBackgroundColorStr(cartButton, false, accentColor, disabledColor);
            } else {
                cartLabel.setText("加入购物车");
                // Even when the item is not in the cart, this branch passes false. The cart button
                // is therefore offered only when insertEnabled is "1".
                ViewUtils.setEnabledBackgroundColorStr(cartButton, false, accentColor, disabledColor);
            }
        }

        // Independent of the branch above: only an exact "1" enables the tags.
        if ("1".equals(tagEnabled)) {
            ViewUtils.setEnabledBackgroundColorStr(tagLayout, true, whiteColor, grayColor);
        } else {
            ViewUtils.setEnabledBackgroundColorStr(tagLayout, false, whiteColor, grayColor);
        }
    }
}
