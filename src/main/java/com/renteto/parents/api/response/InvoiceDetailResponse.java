/*
 * Holds one invoice's details, including the courses it covers. The result is Parcelable: its
 * seventeen string fields are written in declaration order, then goods_order follows as a typed
 * list whose elements use InvoiceCourse's own writeToParcel. The Parcel constructor reads in the
 * same order and rebuilds the list through InvoiceCourse.CREATOR, so the two classes' parcel
 * layouts must stay in step.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class InvoiceDetailResponse extends BaseResponse {
    public Result result;

    public static class Result implements Parcelable {
        public String invoice_id;
        public String student_id;
        public String parent_id;
        public String merchant_id;
        public String amount;
        public String tax_amount;
        public String type;
        public String invoice_title_type;
        public String invoice_title;
        public String invoice_date;
        public String invoice_goods;
        public String status;
        public String email;
        public String is_send_email;
        public String student_name;
        public String invoice_img;
        public String phone;
        /**
         * Elements reuse the invoiceable course type, so any change to that type's parcel layout
         * changes this one too.
         */
        public List<InvoiceCoursesResponse.Result.InvoiceCourse> goods_order;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here defines the layout that Result(Parcel) reads back; keep the two
            // sequences aligned.
            dest.writeString(this.invoice_id);
            dest.writeString(this.student_id);
            dest.writeString(this.parent_id);
            dest.writeString(this.merchant_id);
            dest.writeString(this.amount);
            dest.writeString(this.tax_amount);
            dest.writeString(this.type);
            dest.writeString(this.invoice_title_type);
            dest.writeString(this.invoice_title);
            dest.writeString(this.invoice_date);
            dest.writeString(this.invoice_goods);
            dest.writeString(this.status);
            dest.writeString(this.email);
            dest.writeString(this.is_send_email);
            dest.writeString(this.student_name);
            dest.writeString(this.invoice_img);
            dest.writeString(this.phone);
            // The list goes last. A null list is written as a -1 count and comes back as null,
            // while an empty list comes back empty.
            dest.writeTypedList(this.goods_order);
        }

        /**
         * No-arg constructor used when the object is built outside a Parcel.
         */
        public Result() {
        }

        protected Result(Parcel in) {
            this.invoice_id = in.readString();
            this.student_id = in.readString();
            this.parent_id = in.readString();
            this.merchant_id = in.readString();
            this.amount = in.readString();
            this.tax_amount = in.readString();
            this.type = in.readString();
            this.invoice_title_type = in.readString();
            this.invoice_title = in.readString();
            this.invoice_date = in.readString();
            this.invoice_goods = in.readString();
            this.status = in.readString();
            this.email = in.readString();
            this.is_send_email = in.readString();
            this.student_name = in.readString();
            this.invoice_img = in.readString();
            this.phone = in.readString();
            // Must use InvoiceCourse.CREATOR to match the writeTypedList call above, because typed
            // lists do not record element class names.
            this.goods_order = in.createTypedArrayList(InvoiceCoursesResponse.Result.InvoiceCourse.CREATOR);
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
