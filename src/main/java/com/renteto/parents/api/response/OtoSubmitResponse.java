/*
 * Models the result of submitting an oto purchase: goods and parent ids, teaching modes, class
 * hours, unit price, payable amount, merchant and agreement text. ResultBean is Parcelable so the
 * whole submission can be handed to another Android component. Its twelve strings are written and
 * read back in declaration order.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class OtoSubmitResponse extends BaseResponse {


    /**
     * result : {"oto_name":"","small_photo":"","oto_teaching_mode":"1","class_hour":"20",
     * "real_amount":"510.00","unit_price":"392.00","purchase_agreement":"","oto_id":"87","parent_id":"188",
     * "oto_son_id":"93","teaching_mode":"10","merchant_id":"2"}
     */

    public ResultBean result;

    public static class ResultBean implements Parcelable {
        /**
         * oto_name :
         * small_photo :
         * oto_teaching_mode : 1
         * class_hour : 20
         * real_amount : 510.00
         * unit_price : 392.00
         * purchase_agreement :
         * oto_id : 87
         * parent_id : 188
         * oto_son_id : 93
         * teaching_mode : 10
         * merchant_id : 2
         */

        public String oto_name;
        public String small_photo;
        // 教学模式
        public String oto_teaching_mode;
        // 课时
        public String class_hour;
        // 支付金额
        public String real_amount;
        // 商品单价
        public String unit_price;
        public String purchase_agreement;
        public String oto_id;
        public String parent_id;
        // 商品id
        public String oto_son_id;
        // 教学模式
        public String teaching_mode;
        // 商户id
        public String merchant_id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must stay identical to the read order in the Parcel constructor.
            // Adding a field means inserting it at the same position in both.
            dest.writeString(this.oto_name);
            dest.writeString(this.small_photo);
            dest.writeString(this.oto_teaching_mode);
            dest.writeString(this.class_hour);
            dest.writeString(this.real_amount);
            dest.writeString(this.unit_price);
            dest.writeString(this.purchase_agreement);
            dest.writeString(this.oto_id);
            dest.writeString(this.parent_id);
            dest.writeString(this.oto_son_id);
            dest.writeString(this.teaching_mode);
            dest.writeString(this.merchant_id);
        }

        /**
         * Needed alongside the Parcel constructor so that an empty instance can still be created
         * directly.
         */
        public ResultBean() {
        }

        protected ResultBean(Parcel in) {
            this.oto_name = in.readString();
            this.small_photo = in.readString();
            this.oto_teaching_mode = in.readString();
            this.class_hour = in.readString();
            this.real_amount = in.readString();
            this.unit_price = in.readString();
            this.purchase_agreement = in.readString();
            this.oto_id = in.readString();
            this.parent_id = in.readString();
            this.oto_son_id = in.readString();
            this.teaching_mode = in.readString();
            this.merchant_id = in.readString();
        }

        /**
         * Android looks up this static field by name to recreate ResultBean from a Parcel;
         * newArray only allocates the typed array.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
