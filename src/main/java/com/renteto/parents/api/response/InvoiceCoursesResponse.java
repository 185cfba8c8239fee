/*
 * Holds the list of courses that can be invoiced, each course being Parcelable. writeToParcel
 * writes the eleven string fields in a fixed order. The Parcel constructor reads them back in that
 * same order, and CREATOR rebuilds instances and arrays from a Parcel.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//可开票课程
public class InvoiceCoursesResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<InvoiceCourse> data;

        public static class InvoiceCourse implements Parcelable {
            public String goods_id;
            public String goods_name;
            public String campus_name;
            public String teacher_name;
            public String photo;
            public String open_date;
            public String end_date;
            public String amount;
            public String goods_date;
            public String sub_order_id;
            public String order_type;

            /**
             * Public no-arg constructor for building courses outside a Parcel; CREATOR uses the
             * protected Parcel constructor instead.
             */
            public InvoiceCourse() {
            }

            @Override
            public int describeContents() {
                // No field holds a file descriptor, so the content flags are 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order is the wire format: adding, removing or reordering a field here must
                // be matched in InvoiceCourse(Parcel), or every later value is read into the wrong
                // field.
                dest.writeString(this.goods_id);
                dest.writeString(this.goods_name);
                dest.writeString(this.campus_name);
                dest.writeString(this.teacher_name);
                dest.writeString(this.photo);
                dest.writeString(this.open_date);
                dest.writeString(this.end_date);
                dest.writeString(this.amount);
                dest.writeString(this.goods_date);
                dest.writeString(this.sub_order_id);
                dest.writeString(this.order_type);
            }

            protected InvoiceCourse(Parcel in) {
                // Reads mirror the writes one for one, so a field written as null comes back as
                // null.
                this.goods_id = in.readString();
                this.goods_name = in.readString();
                this.campus_name = in.readString();
                this.teacher_name = in.readString();
                this.photo = in.readString();
                this.open_date = in.readString();
                this.end_date = in.readString();
                this.amount = in.readString();
                this.goods_date = in.readString();
                this.sub_order_id = in.readString();
                this.order_type = in.readString();
            }

            public static final Parcelable.Creator<InvoiceCourse> CREATOR = new Parcelable.Creator<InvoiceCourse>() {
                @Override
                public InvoiceCourse createFromParcel(Parcel source) {
                    return new InvoiceCourse(source);
                }

                @Override
                public InvoiceCourse[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new InvoiceCourse[size];
                }
            };
        }
    }
}
