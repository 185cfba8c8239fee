/*
 * Holds the merchant configuration from the server: a phone, an invoice type, and a template made
 * of home-page flags plus two open-ended maps. Both maps extend LinkedHashMap, so they keep
 * whatever keys arrive, in insertion order. GoodsOtmBean is also Parcelable, so it can be put into
 * an Intent or Bundle. It writes and reads itself as one whole map.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;

/**
 * Merchant app configuration. The goods_otm and course_comment templates are handed on as JSON to
 * the course and comment web pages, so they keep whatever keys the server sends.
 */
public class AppConfigResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String merchant_phone;
        public String invoice_type;
        public TemplateBean template;

        public static class TemplateBean {
            public HomeBean home;
            public GoodsOtmBean goods_otm;
            public CourseCommentBean course_comment;

            public static class HomeBean {
                public ConfigBean config;

                /** Each flag is "1" when on. */
                public static class ConfigBean {
                    public String is_show_course_label;
                    public String is_show_home_search;
                    public String is_message;
                }
            }

            public static class CourseCommentBean extends LinkedHashMap<String, Object> {
            }

            public static class GoodsOtmBean extends LinkedHashMap<String, Object> implements Parcelable {
                public GoodsOtmBean() {
                }

                /**
                 * Fills this instance straight from the parcel; the class loader is what readMap
                 * uses to rebuild Parcelable values stored inside the map.
                 */
                protected GoodsOtmBean(Parcel in) {
                    in.readMap(this, GoodsOtmBean.class.getClassLoader());
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The whole map is written with writeMap, which is the form the Parcel
                    // constructor reads back with readMap.
                    dest.writeMap(this);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<GoodsOtmBean> CREATOR = new Creator<GoodsOtmBean>() {
                    @Override
                    public GoodsOtmBean createFromParcel(Parcel in) {
                        return new GoodsOtmBean(in);
                    }

                    @Override
                    public GoodsOtmBean[] newArray(int size) {
                        return new GoodsOtmBean[size];
                    }
                };
            }
        }
    }
}
