/*
 * Holds one saved search entry and passes it between Android components as a Parcelable. The same
 * six fields are what SearchHistoryDao stores. writeToParcel and the Parcel constructor handle id,
 * owner, type, condition, createdTime and loginFlag in one fixed order, with type and loginFlag as
 * ints and createdTime as a long.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchHistory implements Parcelable {
    private String id;
    private String owner;
    /**
     * Under the no-argument constructor these primitive fields default to 0 rather than null,
     * which suits their NOT NULL columns in SearchHistoryDao.
     */
    private int type;
    private String condition;
    private long createdTime;
    private int loginFlag;

    public static final Creator<SearchHistory> CREATOR = new Creator<SearchHistory>() {
        @Override
        public SearchHistory createFromParcel(Parcel source) {
            return new SearchHistory(source);
        }

        @Override
        public SearchHistory[] newArray(int size) {
            return new SearchHistory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and write method for each field must mirror the Parcel constructor: writeInt
        // pairs with readInt, and writeLong pairs with readLong.
        dest.writeString(this.id);
        dest.writeString(this.owner);
        dest.writeInt(this.type);
        dest.writeString(this.condition);
        dest.writeLong(this.createdTime);
        dest.writeInt(this.loginFlag);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public int getLoginFlag() {
        return loginFlag;
    }

    public void setLoginFlag(int loginFlag) {
        this.loginFlag = loginFlag;
    }

    public SearchHistory() {
    }

    /**
     * Reads in the exact order writeToParcel wrote. A mismatch would assign values to the wrong
     * fields or read an int where a long was written.
     */
    protected SearchHistory(Parcel in) {
        this.id = in.readString();
        this.owner = in.readString();
        this.type = in.readInt();
        this.condition = in.readString();
        this.createdTime = in.readLong();
        this.loginFlag = in.readInt();
    }

    public SearchHistory(String id, String owner, int type, String condition, long createdTime, int loginFlag) {
        this.id = id;
        this.owner = owner;
        this.type = type;
        this.condition = condition;
        this.createdTime = createdTime;
        this.loginFlag = loginFlag;
    }
}
