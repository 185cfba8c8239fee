/*
 * Parcelable bundle of an order title plus either a custom course date and time or an OrdersResult
 * order, with hasCustomTime choosing which.
 */
package com.renteto.parents.x.ui.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import com.renteto.parents.x.api.result.OrdersResult;

public class PayOrderExtras implements Parcelable {
    public static final Creator<PayOrderExtras> CREATOR = new Creator<PayOrderExtras>() {
        @Override
        public PayOrderExtras createFromParcel(Parcel in) {
            return new PayOrderExtras(in);
        }

        @Override
        public PayOrderExtras[] newArray(int size) {
            return new PayOrderExtras[size];
        }
    };
    private OrdersResult.Orders.Order order;
    private String orderTitle;
    private String courseDate;
    private String courseTime;
    private boolean hasCustomTime = false;

    /**
     * Reads in the exact order writeToParcel writes: title, flag byte, then either the two strings
     * or the order; a change on one side must be mirrored on the other or later fields are read
     * wrong.
     */
    protected PayOrderExtras(Parcel in) {
        orderTitle = in.readString();
        hasCustomTime = in.readByte() != 0;
        if (hasCustomTime) {
            courseDate = in.readString();
            courseTime = in.readString();
        } else {
            order = in.readParcelable(OrdersResult.Orders.Order.class.getClassLoader());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderTitle);
        // The boolean goes out as one byte, 1 or 0; the branch not taken writes nothing, so its
        // fields come back null.
        dest.writeByte((byte) (hasCustomTime ? 1 : 0));
        if (hasCustomTime) {
            dest.writeString(courseDate);
            dest.writeString(courseTime);
        } else {
            dest.writeParcelable(order, 0);
        }
    }
}
