/*
 * Holds one group record as plain string fields and moves it between Android components as a
 * Parcelable. Instances are built from the group-list or create-group response beans, from a full
 * eleven-argument constructor, from a three-argument one that sets only id, name and avatar, or
 * from a Parcel. writeToParcel and the Parcel constructor must handle the eleven fields in the
 * same order, since a Parcel carries values by position only.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.renteto.parents.api.response.CreateGroupResponse;
import com.renteto.parents.api.response.GroupListResponse;

public class Groups implements Parcelable {

    /**
     * Fields are public and also exposed through getters and setters, so both access paths reach
     * the same values.
     */
    public String id;
    public String merchant_id;
    public String group_name;
    public String type;
    public String is_usable;
    public String is_delete;
    public String modifier_id;
    public String creator_id;
    public String modified;
    public String group_avatar;
    public String created;
    /**
     * Sets only id, group_name and group_avatar; the other eight fields stay null, and they stay
     * null through any later parceling.
     */
    public Groups(String id,String group_name,String group_avatar){
        this.id=id;
        this.group_name=group_name;
        this.group_avatar=group_avatar;
    }
    /**
     * Copies all eleven fields one to one from a group-list response result.
     */
    public Groups(GroupListResponse.ResultBean result){
        this.id=result.id;
        this.merchant_id=result.merchant_id;
        this.group_name=result.group_name;
        this.type=result.type;
        this.is_usable=result.is_usable;
        this.is_delete=result.is_delete;
        this.modifier_id=result.modifier_id;
        this.creator_id=result.creator_id;
        this.modified=result.modified;
        this.group_avatar=result.group_avatar;
        this.created=result.created;
    }
    /**
     * Makes the same one-to-one copy as the list constructor, taken from the group bean nested in
     * a create-group response.
     */
    public Groups(CreateGroupResponse.ResultBean.GroupBean result){
        this.id=result.id;
        this.merchant_id=result.merchant_id;
        this.group_name=result.group_name;
        this.type=result.type;
        this.is_usable=result.is_usable;
        this.is_delete=result.is_delete;
        this.modifier_id=result.modifier_id;
        this.creator_id=result.creator_id;
        this.modified=result.modified;
        this.group_avatar=result.group_avatar;
        this.created=result.created;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_usable() {
        return is_usable;
    }

    public void setIs_usable(String is_usable) {
        this.is_usable = is_usable;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getModifier_id() {
        return modifier_id;
    }

    public void setModifier_id(String modifier_id) {
        this.modifier_id = modifier_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

    public String getGroup_avatar() {
        return group_avatar;
    }

    public void setGroup_avatar(String group_avatar) {
        this.group_avatar = group_avatar;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, from id to created. Swapping
     * two lines would put each value into the wrong field with no error.
     */
    protected Groups(Parcel in) {
        id = in.readString();
        merchant_id = in.readString();
        group_name = in.readString();
        type = in.readString();
        is_usable = in.readString();
        is_delete = in.readString();
        modifier_id = in.readString();
        creator_id = in.readString();
        modified = in.readString();
        group_avatar = in.readString();
        created = in.readString();
    }

    /**
     * Argument order matches both the field order and the parcel order.
     */
    public Groups(String id, String merchant_id, String group_name, String type, String is_usable, String is_delete, String modifier_id, String creator_id, String modified, String group_avatar, String created) {
        this.id = id;
        this.merchant_id = merchant_id;
        this.group_name = group_name;
        this.type = type;
        this.is_usable = is_usable;
        this.is_delete = is_delete;
        this.modifier_id = modifier_id;
        this.creator_id = creator_id;
        this.modified = modified;
        this.group_avatar = group_avatar;
        this.created = created;
    }

    public Groups() {}

    /**
     * Android looks up this static CREATOR field to rebuild Groups from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<Groups> CREATOR = new Creator<Groups>() {
        @Override
        public Groups createFromParcel(Parcel in) {
            return new Groups(in);
        }

        @Override
        public Groups[] newArray(int size) {
            return new Groups[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back; a null field is
        // written and read back as null.
        dest.writeString(id);
        dest.writeString(merchant_id);
        dest.writeString(group_name);
        dest.writeString(type);
        dest.writeString(is_usable);
        dest.writeString(is_delete);
        dest.writeString(modifier_id);
        dest.writeString(creator_id);
        dest.writeString(modified);
        dest.writeString(group_avatar);
        dest.writeString(created);
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
