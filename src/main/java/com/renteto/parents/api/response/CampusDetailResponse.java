/*
 * Campus detail from the server. Name, counts, address, coordinates, distance and phone all arrive
 * as strings, alongside banner images and a mixed list of course images and videos. Only Media is
 * Parcelable, so single media entries can be passed between screens.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CampusDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String name;
        public String goods_number;
        public String student_number;
        public String campus_address;
        public String img_count;
        public String video_count;
        /**
         * Coordinates are kept as strings; they must be parsed before any numeric use.
         */
        public String lng;
        public String lat;
        public String distance;
        public String telephone;
        public String candial;
        public List<Banner> campus_imgs;
        public List<Media> goods_img_videos;

        public static class Banner {
            public String url;
        }

        /**
         * type 1 is an image, any other type a video.
         */
        public static class Media implements Parcelable {
            public int type;
            public String url;

            /**
             * Reads type before url, the order writeToParcel writes them; changing one order
             * without the other swaps the values.
             */
            protected Media(Parcel in) {
                type = in.readInt();
                url = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(type);
                dest.writeString(url);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Media> CREATOR = new Creator<Media>() {
                @Override
                public Media createFromParcel(Parcel in) {
                    return new Media(in);
                }

                @Override
                public Media[] newArray(int size) {
                    return new Media[size];
                }
            };
        }
    }
}
