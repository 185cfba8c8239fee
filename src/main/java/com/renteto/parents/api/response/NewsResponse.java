/*
 * Wraps one page of news items and makes the whole response Parcelable. NewsResponse writes its
 * result as a Parcelable. NewsBean writes the totals and then the item list with writeList, and
 * each nested News writes its own fields; reading walks the same path in the same order. Inside
 * NewsBean the name News means the nested class, not the top-level News in this package.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取新闻的响应
 */
public class NewsResponse extends BaseResponse implements Parcelable {


    public NewsBean result;

    /**
     * No-arg constructor for building or parsing the response outside a Parcel.
     */
    public NewsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the contents, so a null result comes back
        // as null and a non-null one is rebuilt through NewsBean.CREATOR.
        dest.writeParcelable(this.result, flags);
    }

    protected NewsResponse(Parcel in) {
        // The class loader lets the Parcel find NewsBean from the recorded class name.
        this.result = in.readParcelable(NewsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewsResponse> CREATOR = new Parcelable.Creator<NewsResponse>() {
        @Override
        public NewsResponse createFromParcel(Parcel source) {
            return new NewsResponse(source);
        }

        @Override
        public NewsResponse[] newArray(int size) {
            return new NewsResponse[size];
        }
    };

    public static class NewsBean implements Parcelable {

        public String total;
        public String total_page;
        public List<News> data;

        public NewsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.total);
            dest.writeString(this.total_page);
            // writeList tags each element with its type, so the reader needs News's class loader.
            // A null list is written as a -1 count.
            dest.writeList(this.data);
        }

        protected NewsBean(Parcel in) {
            this.total = in.readString();
            this.total_page = in.readString();
            // The list is created before readList, which only appends to it, so a null list
            // written above comes back empty rather than null.
            this.data = new ArrayList<News>();
            in.readList(this.data, News.class.getClassLoader());
        }

        public static final Parcelable.Creator<NewsBean> CREATOR = new Parcelable.Creator<NewsBean>() {
            @Override
            public NewsBean createFromParcel(Parcel source) {
                return new NewsBean(source);
            }

            @Override
            public NewsBean[] newArray(int size) {
                return new NewsBean[size];
            }
        };

        public static class News implements Parcelable {

            public String id;
            public String title;
            public String cover_image_path;
            public String from;
            public int count_reader;
            public String count_comment;
            public String label_name;
            public int type;
            public String media_preview;
            public String count_share;
            public String avatar_path;
            public String author_id;
            public String author_name;
            public String content;
            public String count_praise;

            /**
             * No-arg constructor for building items outside a Parcel.
             */
            public News() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order differs from declaration order. News(Parcel) must follow this write
                // order, including the two ints at positions five and eight, or values shift into
                // the wrong fields.
                dest.writeString(this.id);
                dest.writeString(this.title);
                dest.writeString(this.cover_image_path);
                dest.writeString(this.from);
                dest.writeInt(this.count_reader);
                dest.writeString(this.count_comment);
                dest.writeString(this.label_name);
                dest.writeInt(this.type);
                dest.writeString(this.author_id);
                dest.writeString(this.author_name);
                dest.writeString(this.avatar_path);
                dest.writeString(this.content);
                dest.writeString(this.media_preview);
                dest.writeString(this.count_praise);
                dest.writeString(this.count_share);
            }

            protected News(Parcel in) {
                // Reads match the writes above one for one, so avatar_path is read after
                // author_name rather than in declaration order.
                this.id = in.readString();
                this.title = in.readString();
                this.cover_image_path = in.readString();
                this.from = in.readString();
                this.count_reader = in.readInt();
                this.count_comment = in.readString();
                this.label_name = in.readString();
                this.type = in.readInt();
                this.author_id = in.readString();
                this.author_name = in.readString();
                this.avatar_path = in.readString();
                this.content = in.readString();
                this.media_preview = in.readString();
                this.count_praise = in.readString();
                this.count_share = in.readString();
            }

            /**
             * readList and readParcelable find this CREATOR through the class name and use it to
             * rebuild each item.
             */
            public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
                @Override
                public News createFromParcel(Parcel source) {
                    return new News(source);
                }

                @Override
                public News[] newArray(int size) {
                    return new News[size];
                }
            };
        }
    }
}
