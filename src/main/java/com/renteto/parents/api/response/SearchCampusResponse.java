/*
 * Models a paged campus search. Each Campus holds an id, name, district, counts, address, comment
 * totals, distance, browse count, sort keys, phone, coordinates and a dial flag, all as text.
 * Campus is Parcelable so a selected campus can be handed to another Android component.
 * writeToParcel and the Parcel constructor move the same fields in the same order.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchCampusResponse extends BaseResponse {

    public Result result;


    public static class Result {

        public int total;
        public int total_page;
        public List<Campus> data;

        public static class Campus implements Parcelable {
            public String id;
            public String name;
            public String district_name;
            public String teacher_count;
            public String goods_count;
            public String address;
            public String comment_sum;
            public String comment_score;
            public String nearest;
            public String browse_number;
            public String is_recommend;
            public String recommend_sort;
            public String smart_sort;
            public String telephone;
            /**
             * lng and lat are strings, so map or distance code must parse them into numbers, and a
             * malformed value fails at that point.
             */
            public String lng;
            public String lat;
            public String can_dial;

            /**
             * The public constructor allows building a Campus directly; the protected Parcel
             * constructor is reached only through CREATOR.
             */
            public Campus() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel values carry no names, so the sequence here and in the Parcel constructor
                // must match field for field. Adding a field at different positions would
                // misassign every later string.
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.district_name);
                dest.writeString(this.teacher_count);
                dest.writeString(this.goods_count);
                dest.writeString(this.address);
                dest.writeString(this.comment_sum);
                dest.writeString(this.comment_score);
                dest.writeString(this.nearest);
                dest.writeString(this.browse_number);
                dest.writeString(this.smart_sort);
                dest.writeString(this.telephone);
                dest.writeString(this.lng);
                dest.writeString(this.lat);
                dest.writeString(this.can_dial);
            }

            protected Campus(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.district_name = in.readString();
                this.teacher_count = in.readString();
                this.goods_count = in.readString();
                this.address = in.readString();
                this.comment_sum = in.readString();
                this.comment_score = in.readString();
                this.nearest = in.readString();
                this.browse_number = in.readString();
                this.smart_sort = in.readString();
                this.telephone = in.readString();
                this.lng = in.readString();
                this.lat = in.readString();
                this.can_dial = in.readString();
            }

            /**
             * Android reads this static CREATOR to rebuild Campus objects, and uses newArray to
             * size typed arrays, whenever a Campus or a list of them is unparcelled.
             */
            public static final Creator<Campus> CREATOR = new Creator<Campus>() {
                @Override
                public Campus createFromParcel(Parcel source) {
                    return new Campus(source);
                }

                @Override
                public Campus[] newArray(int size) {
                    return new Campus[size];
                }
            };
        }
    }
}
