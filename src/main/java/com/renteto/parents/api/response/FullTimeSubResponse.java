/*
 * Carries one full-time course summary in result and makes that summary Parcelable, so it can go
 * through Parcel-based Android APIs. writeToParcel writes the eight string fields in a fixed
 * order, and the protected Parcel constructor reads them back in that same order. CREATOR links
 * that constructor into Parcel reads.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>全日制课程结果</p>
 */
public class FullTimeSubResponse extends BaseResponse{


    public FullTimeOrder result;

    public static class FullTimeOrder implements Parcelable{

        public String course_id;
        public String course_name;
        public String campus_name;
        public String category_name;
        public String tuition_amount;
        public String extra_amount;
        public String lodge_amount;
        public String total_amount;

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must match the reads in FullTimeOrder(Parcel). A field added or moved on
            // one side only shifts every later value into the wrong field.
            dest.writeString(this.course_id);
            dest.writeString(this.course_name);
            dest.writeString(this.campus_name);
            dest.writeString(this.category_name);
            dest.writeString(this.tuition_amount);
            dest.writeString(this.extra_amount);
            dest.writeString(this.lodge_amount);
            dest.writeString(this.total_amount);
        }

        /**
         * Plain constructor for building an instance directly; every field starts null.
         */
        public FullTimeOrder() {
        }

        /**
         * Reads the strings in exactly the order writeToParcel wrote them.
         */
        protected FullTimeOrder(Parcel in) {
            this.course_id = in.readString();
            this.course_name = in.readString();
            this.campus_name = in.readString();
            this.category_name = in.readString();
            this.tuition_amount = in.readString();
            this.extra_amount = in.readString();
            this.lodge_amount = in.readString();
            this.total_amount = in.readString();
        }

        public static final Parcelable.Creator<FullTimeOrder> CREATOR = new Parcelable.Creator<FullTimeOrder>() {
            @Override
            public FullTimeOrder createFromParcel(Parcel source) {
                return new FullTimeOrder(source);
            }

            @Override
            public FullTimeOrder[] newArray(int size) {
                // Returns an array of nulls of the requested size.
                return new FullTimeOrder[size];
            }
        };
    }
}
