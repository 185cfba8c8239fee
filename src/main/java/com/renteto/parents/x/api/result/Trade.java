/*
 * Wraps a single order number string so it can travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must write and read fields in the same order, so a new
 * field needs changes in both.
 */
package com.renteto.parents.x.api.result;

import android.os.Parcel;
import android.os.Parcelable;

public class Trade implements Parcelable {

    private String orderNo;

    public Trade(){}

    public Trade(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
    }

    protected Trade(Parcel in) {
        this.orderNo = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild Trade objects from a Parcel.
     */
    public static final Parcelable.Creator<Trade> CREATOR = new Parcelable.Creator<Trade>() {
        @Override
        public Trade createFromParcel(Parcel source) {
            return new Trade(source);
        }

        @Override
        public Trade[] newArray(int size) {
            return new Trade[size];
        }
    };
}
