/*
 * Describes one goods item that can be passed between Android components as a Parcelable; it does
 * not extend BaseResponse. Most fields are strings. price, discountPrice, count, status and type
 * are numbers, and two booleans hold editing state. writeToParcel and the protected Parcel
 * constructor must walk the fields in the same order and with the same types, and CREATOR links
 * that constructor into Parcel reads.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBeanResponse implements Parcelable {

    public static final int STATUS_VALID = 1;
    public static final int STATUS_INVALID = 0;

    /**
     * retreat_rule        退课规则
     * is_audition 是否可试听
     * is_transfer  是否可转班
     * is_shelf  是否上架00 1 下架
     * is_status  是否结课00 1 未结课 0结课 待定
     */
    public String goods_id;
    public String goods_name;
    public String start_date;
    public String end_date;
    public String total;
    public String saled;
    public String cost;
    public String mall_cost;
    public String open_date;
    public String is_enforce;
    public String retreat_rule;
    public String is_audition;
    public String is_transfer;
    public String is_shelf;
    public String is_status;
    public String address;

    public String books_sum;
    public String nearest;
    public String original_price;
    public String package_price;

    public String id;
    public String name;
    public String imageLogo;
    public String desc;
    /**
     * price and discountPrice are doubles, unlike the string price fields above such as cost,
     * mall_cost and original_price.
     */
    public double price;
    public double discountPrice;
    public int count;  // 该数据项在服务器中的库存
    public int status; //0 无货 1有货
    public int type;   //0 普通商品,1 课程,2 服务

    public String is_overdue; // 是否过期 0 否 1 是
    /**
     * isChecked and isEditing are written to the parcel as well, so the selection and editing
     * state survive a round trip.
     */
    public boolean isChecked;  // 用于编辑状态下的选择
    public boolean isEditing;  // 标记是否属于编辑状态

    /**
     * The no-arg constructor leaves every string null, every number 0 and both flags false.
     */
    public GoodsBeanResponse() {
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is fixed. First come the 24 strings, then price and discountPrice as
        // doubles, then count, status and type as ints, then is_overdue, then one byte for each
        // flag. The constructor below must read the same types in the same sequence, or every
        // later field is read from the wrong bytes.
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.start_date);
        dest.writeString(this.end_date);
        dest.writeString(this.total);
        dest.writeString(this.saled);
        dest.writeString(this.cost);
        dest.writeString(this.mall_cost);
        dest.writeString(this.open_date);
        dest.writeString(this.is_enforce);
        dest.writeString(this.retreat_rule);
        dest.writeString(this.is_audition);
        dest.writeString(this.is_transfer);
        dest.writeString(this.is_shelf);
        dest.writeString(this.is_status);
        dest.writeString(this.address);
        dest.writeString(this.books_sum);
        dest.writeString(this.nearest);
        dest.writeString(this.original_price);
        dest.writeString(this.package_price);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageLogo);
        dest.writeString(this.desc);
        dest.writeDouble(this.price);
        dest.writeDouble(this.discountPrice);
        dest.writeInt(this.count);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeString(this.is_overdue);
        // Each flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEditing ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an item in the order writeToParcel uses. For example, a parcel written with
     * isChecked true and isEditing false holds the bytes 1 then 0, and these are read back as true
     * and false.
     */
    protected GoodsBeanResponse(Parcel in) {
        this.goods_id = in.readString();
        this.goods_name = in.readString();
        this.start_date = in.readString();
        this.end_date = in.readString();
        this.total = in.readString();
        this.saled = in.readString();
        this.cost = in.readString();
        this.mall_cost = in.readString();
        this.open_date = in.readString();
        this.is_enforce = in.readString();
        this.retreat_rule = in.readString();
        this.is_audition = in.readString();
        this.is_transfer = in.readString();
        this.is_shelf = in.readString();
        this.is_status = in.readString();
        this.address = in.readString();
        this.books_sum = in.readString();
        this.nearest = in.readString();
        this.original_price = in.readString();
        this.package_price = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.imageLogo = in.readString();
        this.desc = in.readString();
        this.price = in.readDouble();
        this.discountPrice = in.readDouble();
        this.count = in.readInt();
        this.status = in.readInt();
        this.type = in.readInt();
        this.is_overdue =in.readString();
        // Any nonzero byte reads as true, so only 0 gives false.
        this.isChecked = in.readByte() != 0;
        this.isEditing = in.readByte() != 0;
    }

    /**
     * Parcel reads call createFromParcel, which delegates to the protected constructor; newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<GoodsBeanResponse> CREATOR = new Parcelable.Creator<GoodsBeanResponse>() {
        @Override
        public GoodsBeanResponse createFromParcel(Parcel source) {
            return new GoodsBeanResponse(source);
        }

        @Override
        public GoodsBeanResponse[] newArray(int size) {
            return new GoodsBeanResponse[size];
        }
    };
}
