/*
 * Holds one IM contact and lets it pass between Android components as a Parcelable. The nine
 * string fields are written to a Parcel in a fixed order and read back through the nine-argument
 * constructor in that same order. The shorter constructors and the GroupMember conversion all go
 * through that constructor and leave null the fields they lack.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An IM contact. displayName is the remark the parent gave; isSelect is "1" when picked in a list.
 */
public class Friend implements Parcelable {
    private String id;
    private String empId;
    private String name;
    private String portraitUri;
    private String displayName;
    private String phone;
    private String isSelect;
    private String userType;
    private String merchantId;

    public Friend() {
    }

    public Friend(String id, String empId, String name, String portraitUri, String displayName, String phone, String isSelect, String userType, String merchantId) {
        this.id = id;
        this.empId = empId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.displayName = displayName;
        this.phone = phone;
        this.isSelect = isSelect;
        this.userType = userType;
        this.merchantId = merchantId;
    }

    /**
     * Leaves empId and isSelect null.
     */
    public Friend(String id, String name, String portraitUri, String displayName, String phone, String userType, String merchantId) {
        this(id, null, name, portraitUri, displayName, phone, null, userType, merchantId);
    }

    /**
     * Leaves empId, displayName, isSelect and merchantId null.
     */
    public Friend(String id, String name, String portraitUri, String phone, String userType) {
        this(id, null, name, portraitUri, null, phone, null, userType, null);
    }

    public Friend(GroupMember member) {
        // Copies user_id into id and keeps the name, avatar, type and merchant. The member's own
        // row id, duty_type and students are dropped, and a null member throws.
        this(member.user_id, null, member.user_name, member.user_avatar, null, null, null, member.user_type, member.merchant_id);
    }

    /**
     * Java evaluates arguments left to right, so the nine reads fill the parameters in order. This
     * order must match the array in writeToParcel, or values shift into the wrong fields.
     */
    protected Friend(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field, null included, is written as one string, so exactly nine entries go in for
        // each Friend.
        for (String value : new String[]{id, empId, name, portraitUri, displayName, phone, isSelect, userType, merchantId}) {
            dest.writeString(value);
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel in) {
            return new Friend(in);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPortraitUri() { return portraitUri; }
    public void setPortraitUri(String portraitUri) { this.portraitUri = portraitUri; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getIsSelect() { return isSelect; }
    public void setIsSelect(String isSelect) { this.isSelect = isSelect; }
    public String getUserType() { return userType; }
    public void setUserType(String userType) { this.userType = userType; }
    public String getMerchantId() { return merchantId; }
    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
}
