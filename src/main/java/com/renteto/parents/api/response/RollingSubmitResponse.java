/*
 * Models the result of submitting a rolling-course order: course id, name, images, unit price,
 * quantity and total. RollingOrder is Parcelable so the order can travel between Android
 * components.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class RollingSubmitResponse extends BaseResponse {

    public RollingOrder result;

    public static class RollingOrder implements Parcelable {

        public String course_id;
        public String course_name;
        public String unit_price;
        public String purchase_number;
        public String total_price;
        public String course_imgs;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is course_id, course_imgs, course_name, unit_price,
            // purchase_number, total_price, which differs from the declaration order. The Parcel
            // constructor reads the same sequence, so both must change together.
            dest.writeString(this.course_id);
            dest.writeString(this.course_imgs);
            dest.writeString(this.course_name);
            dest.writeString(this.unit_price);
            dest.writeString(this.purchase_number);
            dest.writeString(this.total_price);
        }

        /**
         * Empty constructor for direct creation; the Parcel constructor is used only through
         * CREATOR.
         */
        public RollingOrder() {
        }

        protected RollingOrder(Parcel in) {
            this.course_id = in.readString();
            this.course_imgs = in.readString();
            this.course_name = in.readString();
            this.unit_price = in.readString();
            this.purchase_number = in.readString();
            this.total_price = in.readString();
        }

        public static final Parcelable.Creator<RollingOrder> CREATOR = new Parcelable.Creator<RollingOrder>() {
            @Override
            public RollingOrder createFromParcel(Parcel source) {
                return new RollingOrder(source);
            }

            @Override
            public RollingOrder[] newArray(int size) {
                return new RollingOrder[size];
            }
        };
    }
}
