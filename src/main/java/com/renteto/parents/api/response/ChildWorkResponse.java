/*
 * Holds one page of homework entries. result gives total as a string, total_page as an int and
 * data as HomeWork items. HomeWork is Parcelable so a single entry can be handed to another
 * component. Its Parcel constructor reads the ten strings in the same order writeToParcel writes
 * them.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChildWorkResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String total;
        public int total_page;
        public List<HomeWork> data;

        public static class HomeWork implements Parcelable {
            public String id;
            public String student_id;
            public String period;
            public String student_name;
            public String student_avatar;
            public String lesson;
            public String start_period;
            public String end_period;
            public String score;
            public String comment;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the wire format and differs from the field declarations: score and
                // comment are written third and fourth. HomeWork(Parcel) must stay in step, or
                // values land in the wrong fields.
                dest.writeString(this.id);
                dest.writeString(this.student_id);
                dest.writeString(this.score);
                dest.writeString(this.comment);
                dest.writeString(this.period);
                dest.writeString(this.student_name);
                dest.writeString(this.student_avatar);
                dest.writeString(this.lesson);
                dest.writeString(this.start_period);
                dest.writeString(this.end_period);
            }

            public HomeWork() {
            }

            protected HomeWork(Parcel in) {
                // The reads follow writeToParcel exactly, with score and comment coming right
                // after student_id.
                this.id = in.readString();
                this.student_id = in.readString();
                this.score = in.readString();
                this.comment = in.readString();
                this.period = in.readString();
                this.student_name = in.readString();
                this.student_avatar = in.readString();
                this.lesson = in.readString();
                this.start_period = in.readString();
                this.end_period = in.readString();
            }

            /**
             * Parcel locates this static field by name to rebuild HomeWork objects.
             */
            public static final Parcelable.Creator<HomeWork> CREATOR = new Parcelable.Creator<HomeWork>() {
                @Override
                public HomeWork createFromParcel(Parcel source) {
                    return new HomeWork(source);
                }

                @Override
                public HomeWork[] newArray(int size) {
                    return new HomeWork[size];
                }
            };
        }
    }
}
