/*
 * Holds one homework detail: the assignment with its images and media, plus the answer, score and
 * comment. WorkDetail is Parcelable so it can pass between Android components. It parcels its
 * strings first, then its two string lists, then five MediaBean objects, and each MediaBean writes
 * its url and duration. The Parcel constructors read in the same order writeToParcel writes, which
 * differs from the field declaration order.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only WorkDetail and MediaBean are Parcelable. This outer class and ResultBean are plain holders,
 * so result.data, not the whole response, is what can go through a Parcel.
 */
public class ChildWorkDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public WorkDetail data;

        public static class WorkDetail implements Parcelable {
            public String id;
            public String content;
            public String deadline;
            public String created;
            public String lesson;
            public String student_id;
            public String student_name;
            public String teacher_name;
            public List<String> imgs;
            public MediaBean video;
            public MediaBean audio;
            public List<String> answer_imgs;
            public String score;
            public String comment;
            public String answer_content;
            public MediaBean answer_video;
            public MediaBean answer_audio;
            public String avatar;
            public MediaBean comment_audio;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is the wire format and does not follow the field declarations.
                // avatar is written ninth, right after teacher_name, and imgs comes after comment.
                // Every change here must be mirrored at the same position in WorkDetail(Parcel).
                dest.writeString(this.id);
                dest.writeString(this.content);
                dest.writeString(this.deadline);
                dest.writeString(this.created);
                dest.writeString(this.lesson);
                dest.writeString(this.student_id);
                dest.writeString(this.student_name);
                dest.writeString(this.teacher_name);
                dest.writeString(this.avatar);
                dest.writeString(this.answer_content);
                dest.writeString(this.score);
                dest.writeString(this.comment);
                // Both string lists are written with a length prefix. A null list is read back as
                // null.
                dest.writeStringList(this.imgs);
                dest.writeStringList(this.answer_imgs);
                // Each MediaBean is written with its class name, or with a null marker when the
                // field is null. An absent video or audio therefore comes back as null.
                dest.writeParcelable(this.answer_video, flags);
                dest.writeParcelable(this.answer_audio, flags);
                dest.writeParcelable(this.video, flags);
                dest.writeParcelable(this.audio, flags);
                dest.writeParcelable(this.comment_audio, flags);
            }

            public WorkDetail() {
            }

            protected WorkDetail(Parcel in) {
                // The reads mirror writeToParcel one for one. Reading score before answer_content,
                // for example, would put the answer text into score.
                this.id = in.readString();
                this.content = in.readString();
                this.deadline = in.readString();
                this.created = in.readString();
                this.lesson = in.readString();
                this.student_id = in.readString();
                this.student_name = in.readString();
                this.teacher_name = in.readString();
                this.avatar = in.readString();
                this.answer_content = in.readString();
                this.score = in.readString();
                this.comment = in.readString();
                this.imgs = in.createStringArrayList();
                this.answer_imgs = in.createStringArrayList();
                // The MediaBean class loader lets Parcel find MediaBean's CREATOR for each of the
                // five nested objects.
                this.answer_video = in.readParcelable(MediaBean.class.getClassLoader());
                this.answer_audio = in.readParcelable(MediaBean.class.getClassLoader());
                this.video = in.readParcelable(MediaBean.class.getClassLoader());
                this.audio = in.readParcelable(MediaBean.class.getClassLoader());
                this.comment_audio = in.readParcelable(MediaBean.class.getClassLoader());
            }

            /**
             * Parcel finds this static field by the name CREATOR when it rebuilds a WorkDetail,
             * for example from Intent extras.
             */
            public static final Parcelable.Creator<WorkDetail> CREATOR = new Parcelable.Creator<WorkDetail>() {
                @Override
                public WorkDetail createFromParcel(Parcel source) {
                    return new WorkDetail(source);
                }

                @Override
                public WorkDetail[] newArray(int size) {
                    return new WorkDetail[size];
                }
            };

            /**
             * Every audio and video attachment uses this shape: a url plus a duration, both kept
             * as strings.
             */
            public static class MediaBean implements Parcelable {
                public String url;
                public String duration;

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.url);
                    dest.writeString(this.duration);
                }

                public MediaBean() {
                }

                protected MediaBean(Parcel in) {
                    // The read order matches writeToParcel: url first, then duration.
                    this.url = in.readString();
                    this.duration = in.readString();
                }

                public static final Parcelable.Creator<MediaBean> CREATOR = new Parcelable.Creator<MediaBean>() {
                    @Override
                    public MediaBean createFromParcel(Parcel source) {
                        return new MediaBean(source);
                    }

                    @Override
                    public MediaBean[] newArray(int size) {
                        return new MediaBean[size];
                    }
                };
            }
        }
    }
}
