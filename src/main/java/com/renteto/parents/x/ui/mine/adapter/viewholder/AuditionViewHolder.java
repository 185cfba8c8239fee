/*
 * Fills an audition row from an Audition record and works out which action the row offers. bind
 * writes the name, campus, address and date, parses the status string to an int, and chooses the
 * status text, the button label and cancelArea's visibility from it. For state 5 it compares the
 * end of the booked time slot with the current time to tell an expired booking from an upcoming
 * one. The chosen action is stored in the public auditionStatus field for code that handles the
 * cancel button.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.common.adapter.SimpleViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.DateUtils2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.Calendar;
import java.util.Date;

public class AuditionViewHolder extends SimpleViewHolder<ParentAuditionsResponse.Result.Audition> {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.campus)
    TextView campus;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.cancel)
    public TextView cancel;
    @Bind(R.id.cancelArea)
    FrameLayout cancelArea;

    /**
     * Set again on every bind: CANCEL for states 1 and 5 when not expired, REDO for 4, and NONE
     * otherwise.
     */
    public AuditionStatus auditionStatus;

    public AuditionViewHolder(View itemView) {
        super(itemView);
        // The ButterKnife fields are filled only after this call, so bind must run after
        // construction and never inside the super constructor.
        ButterKnife.bind(this, itemView);
    }

    public void bind(ParentAuditionsResponse.Result.Audition audition, int position) {
        this.name.setText(audition.goods_name);
        this.campus.setText("所属校区:" + audition.campus_name);
        this.address.setText("上课地点:" + audition.campus_address);
        this.date.setText("预约时间:" + audition.audition_date + " " + audition.audition_time);
        int state;
        try {
            // A status that is not an integer, such as "abc", becomes 0, which matches no case
            // below.
            state = Integer.valueOf(audition.status);
        } catch (NumberFormatException e) {
            state = 0;
            ThrowableExtension.printStackTrace(e);
        }
        // The reset is needed because holders are reused, and a state with no CANCEL or REDO
        // action must not keep the previous row's value.
        auditionStatus = AuditionStatus.NONE;
        // For state 0 or any number outside 1–5, no case runs, so status text, button label and
        // cancelArea visibility stay as they were and auditionStatus stays NONE.
        switch (state) {
            case 1:
                this.status.setText("未试听");
                this.cancel.setText("取消试听");
                auditionStatus = AuditionStatus.CANCEL;
                this.cancelArea.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.status.setText("已试听");
                this.cancelArea.setVisibility(View.GONE);
                break;
            case 3:
                this.status.setText("已报名");
                this.cancelArea.setVisibility(View.GONE);
                break;
            case 4:
                this.status.setText("已取消");
                this.cancel.setText("重新预约");
                auditionStatus = AuditionStatus.REDO;
                this.cancelArea.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Only state 5 depends on the clock, so the same record can show the cancel button
                // on one bind and hide it on a later one.
                if (isExpired(audition)) {
                    this.status.setText("已过期");
                    this.cancelArea.setVisibility(View.GONE);
                } else {
                    this.status.setText("待试听");
                    this.cancel.setText("取消试听");
                    auditionStatus = AuditionStatus.CANCEL;
                    this.cancelArea.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 判断时间是否过期
     */
    private boolean isExpired(ParentAuditionsResponse.Result.Audition audition) {
        boolean expired;
        // audition_time must hold a hyphen; the part after the first hyphen is taken as the slot's
        // end, so "09:00-10:30" with date "2020-01-05" gives "2020-01-05 10:30".
        String dateString = audition.audition_date + " " + audition.audition_time.split("-")[1];
        Date now = Calendar.getInstance().getTime();
        // The pattern constant implies a "yyyy-MM-dd HH:mm"-style string, so the date and end time
        // must follow that layout to parse.
        Date endDate = DateUtils2.parseDate(dateString, DateUtils2.DateFormatPattern.yyyy_MM_dd__HH___mm);
        // A slot counts as expired only once its end time is strictly before now, so a slot that
        // is still running is not expired.
        expired = endDate.getTime() < now.getTime();
        return expired;
    }


    /**
     * Tells the cancel-button handler which action the visible button stands for. NONE means the
     * row shows no action.
     */
    public enum AuditionStatus {
        REDO,
        CANCEL,
        NONE
    }
}
