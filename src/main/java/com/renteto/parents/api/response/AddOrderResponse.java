/*
 * Holds the reply to placing an order and lets it travel between Android components as a
 * Parcelable. The outer class parcels only result. ResultBean writes strings, string lists and a
 * nested MerchantPayType, which stores two flags as bytes. Each Parcel constructor reads values
 * back in exactly the order writeToParcel wrote them, and each CREATOR rebuilds its type through
 * that constructor.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddOrderResponse extends BaseResponse implements Parcelable {
    public ResultBean result;

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Hands the whole payload to ResultBean.writeToParcel. A null result is written as a null
        // marker and is read back as null.
        dest.writeParcelable(this.result, flags);
    }

    public AddOrderResponse() {
    }

    protected AddOrderResponse(Parcel in) {
        // The class loader of ResultBean lets Parcel find the CREATOR of the stored type.
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    /**
     * Parcel looks up this static field by the name CREATOR. Without it, the class cannot be
     * rebuilt from a Parcel.
     */
    public static final Parcelable.Creator<AddOrderResponse> CREATOR = new Parcelable.Creator<AddOrderResponse>() {
        @Override
        public AddOrderResponse createFromParcel(Parcel source) {
            return new AddOrderResponse(source);
        }

        @Override
        public AddOrderResponse[] newArray(int size) {
            return new AddOrderResponse[size];
        }
    };

    public static class ResultBean implements Parcelable {
        public String max_number;
        public String order_id;
        public String trade_no;
        public String money;
        public String time_length;
        public String created;
        public String system_time;
        public List<String> goods_names;
        public String student_name;
        public List<String> goods_ids;
        public List<String> overdue_goods;//已报满报名人上的课程
        public String msg;
        public String telephone;
        public MerchantPayType merchant_pay_type;

        public ResultBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is the wire format. Any field that is added, removed or moved here
            // must change at the same position in ResultBean(Parcel), or every later value is read
            // into the wrong field.
            dest.writeString(this.max_number);
            dest.writeString(this.order_id);
            dest.writeString(this.trade_no);
            dest.writeString(this.money);
            dest.writeString(this.time_length);
            dest.writeString(this.created);
            dest.writeString(this.system_time);
            // String lists are written with a length prefix. A null list comes back as null, not
            // as an empty list.
            dest.writeStringList(this.goods_names);
            dest.writeString(this.student_name);
            dest.writeStringList(this.goods_ids);
            dest.writeStringList(this.overdue_goods);
            dest.writeString(this.msg);
            dest.writeString(this.telephone);
            // The nested parcelable is written last, together with its class name, so that
            // readParcelable can find MerchantPayType's CREATOR.
            dest.writeParcelable(this.merchant_pay_type, flags);
        }

        protected ResultBean(Parcel in) {
            this.max_number = in.readString();
            this.order_id = in.readString();
            this.trade_no = in.readString();
            this.money = in.readString();
            this.time_length = in.readString();
            this.created = in.readString();
            this.system_time = in.readString();
            this.goods_names = in.createStringArrayList();
            this.student_name = in.readString();
            this.goods_ids = in.createStringArrayList();
            this.overdue_goods = in.createStringArrayList();
            this.msg = in.readString();
            this.telephone = in.readString();
            this.merchant_pay_type = in.readParcelable(MerchantPayType.class.getClassLoader());
        }

        public static final Parcelable.Creator<ResultBean> CREATOR = new Parcelable.Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public static class MerchantPayType implements Parcelable {
            public boolean wechat_pay;
            public boolean ali_pay;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Each flag is stored as one byte, 1 for true and 0 for false. The constructor
                // reads any nonzero byte as true, so wechat_pay=true and ali_pay=false travel as
                // the bytes 1,0.
                dest.writeByte(this.wechat_pay ? (byte) 1 : (byte) 0);
                dest.writeByte(this.ali_pay ? (byte) 1 : (byte) 0);
            }

            public MerchantPayType() {
            }

            protected MerchantPayType(Parcel in) {
                // The reads must stay in the same order as the writes: wechat_pay first, then
                // ali_pay.
                this.wechat_pay = in.readByte() != 0;
                this.ali_pay = in.readByte() != 0;
            }

            public static final Parcelable.Creator<MerchantPayType> CREATOR = new Parcelable.Creator<MerchantPayType>() {
                @Override
                public MerchantPayType createFromParcel(Parcel source) {
                    return new MerchantPayType(source);
                }

                @Override
                public MerchantPayType[] newArray(int size) {
                    return new MerchantPayType[size];
                }
            };
        }
    }
}
