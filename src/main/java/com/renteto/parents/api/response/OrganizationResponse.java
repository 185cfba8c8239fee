/*
 * Models an organization tree. Each DataBean node holds its id, its parent id pid, its depth, the
 * users attached to it and a sublist of child nodes of the same type, so the tree nests
 * recursively. Both the node type and the user type are Parcelable, which lets a subtree be passed
 * between Android components. Writing a node writes its users first and then, recursively, each
 * child node; the matching CREATOR rebuilds them in the same sequence. total_num sits beside the
 * tree as text.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrganizationResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public String total_num;
        public DataBean data;

        public static class DataBean implements Parcelable {

            public String id;
            public String name;
            public String pid;
            public String type;
            public String num;
            public String depth;
            public List<UserInfoBean> user_info;
            public List<DataBean> sublist;

            /**
             * Reads fields in exactly the order writeToParcel writes them, including user_info
             * before depth. A Parcel has no field labels, so reordering either side shifts every
             * later value. A list written as null comes back as null, not as an empty list.
             */
            protected DataBean(Parcel in) {
                id = in.readString();
                name = in.readString();
                pid = in.readString();
                type = in.readString();
                num = in.readString();
                user_info = in.createTypedArrayList(UserInfoBean.CREATOR);
                depth = in.readString();
                // Rebuilds child nodes through this class's own CREATOR, so the recursion goes as
                // deep as the tree that was written.
                sublist = in.createTypedArrayList(DataBean.CREATOR);
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(pid);
                dest.writeString(type);
                dest.writeString(num);
                dest.writeTypedList(user_info);
                dest.writeString(depth);
                // Each child is written by its own writeToParcel, so a deep or wide tree produces
                // a correspondingly long parcel.
                dest.writeTypedList(sublist);
            }

            public static class UserInfoBean implements Parcelable {

                public String emp_id;
                public String avatar;
                public String phone;
                public String nickname;
                public String user_type;
                public String member_id;
                public String realname;
                public String merchant_department_id;

                protected UserInfoBean(Parcel in) {
                    emp_id = in.readString();
                    avatar = in.readString();
                    phone = in.readString();
                    nickname = in.readString();
                    user_type = in.readString();
                    member_id = in.readString();
                    realname = in.readString();
                    merchant_department_id = in.readString();
                }

                /**
                 * Lets createTypedArrayList in DataBean rebuild each user entry; newArray only
                 * allocates the typed array.
                 */
                public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
                    @Override
                    public UserInfoBean createFromParcel(Parcel in) {
                        return new UserInfoBean(in);
                    }

                    @Override
                    public UserInfoBean[] newArray(int size) {
                        return new UserInfoBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(emp_id);
                    dest.writeString(avatar);
                    dest.writeString(phone);
                    dest.writeString(nickname);
                    dest.writeString(user_type);
                    dest.writeString(member_id);
                    dest.writeString(realname);
                    dest.writeString(merchant_department_id);
                }
            }

            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                @Override
                public DataBean createFromParcel(Parcel in) {
                    return new DataBean(in);
                }

                @Override
                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }
    }
}
