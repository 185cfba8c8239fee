/*
 * Describes the detail of one goods item from a reply, and lets Result and its LessonPlan entries
 * be parceled. Result mixes plain strings, several HTML text fields, a LessonsMinutesBean, and
 * lists of images, discount plans, discount activities and lesson plans. writeToParcel and the
 * protected Result(Parcel) constructor share one fixed order that differs from the declaration
 * order. Images and discount plans go through writeList and readList as Serializable values, while
 * lessons go through LessonPlan.CREATOR. Only the fields written in writeToParcel survive that
 * round trip.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 商品详情数据结果封装
 */
public class GoodsDetailResponse extends BaseResponse {

    public Result result;

    /**
     * Fields that writeToParcel does not write come back null in the rebuilt copy. These include
     * merchant_id, is_full_class, the parent_ flags, goods_week, telephone, panic_buying,
     * lessons_minutes, lession_arrange and discount_info.
     */
    public static class Result implements Parcelable {

        public String total;
        public String cost;
        public String name;
        public String mall_cost;
        public String merchant_id;

        /**
         * status is an int and is the last value in the parcel, after lat.
         */
        public int status;
        public String is_transfer;
        public String is_audition;
        public String saled;
        public String browse_number;
        public String shiopping_cart_num;
        public String packages;
        public String is_shiopping_cart;
        public String campus_name;

        public String is_full_class;
        /**
         * parent_is_audition : N
         * parent_is_transfer : N
         * goods_week : 2,3,4,5,6,7
         * lessons_minutes : {"lessons_count":"20","minutes":"1000"}
         * lession_arrange : ["（周日）10:50~12:50","（周一）10:50~12:50","（周二）10:50~12:50","（周三）10:50~12:50","（周四）10:50~12:50"]
         * panic_buying : 1
         */
        public String parent_is_audition;
        public String parent_is_transfer;
        public String goods_week;
        /**
         * A nested object for the lesson count and minutes; it is not written to the parcel.
         */
        public LessonsMinutesBean lessons_minutes;
        public String telephone; //招生电话
        public String panic_buying;//1:限时购,0:非限时购
        public List<String> lession_arrange;
        /**
         * DiscountActive implements neither Parcelable nor Serializable, so putting this list
         * through writeList would fail at runtime with an unable-to-marshal error.
         */
        public List<DiscountActive> discount_info;

        public List<GoodsImg> goods_imgs;
        /**
         * Serializable rather than Parcelable: writeList stores each image through Java
         * serialization, and readList restores it with GoodsImg's class loader.
         */
        public static class GoodsImg implements Serializable {
            public String id;
            public String url;
        }


        /**
         * Discount plans take the same Serializable path as goods_imgs.
         */
        public List<DiscountPlan> discount_plans;

        /**
         * LessonPlan is Parcelable, so this list uses writeTypedList and createTypedArrayList
         * rather than writeList.
         */
        public List<LessonPlan> lessons;

        public static class LessonsMinutesBean {
            /**
             * lessons_count : 20
             * minutes : 1000
             */

            public String lessons_count;
            public String minutes;

        }

        public String is_enforce; //是否强制转入转出
        public String retreat_rule;// 退课规则（由于是html文本，建议用webview展示）
        public String adaptive_population;// 适应人群（由于是html文本，建议用webview展示）
        public String teaching_target;// 教学目标（由于是html文本，建议用webview展示）
        public String course_highlight;// 课程特色（由于是html文本，建议用webview展示）
        public String admissions;// 课程招生（由于是html文本，建议用webview展示）
        public String teaching_program;// 教学规划（由于是html文本，建议用webview展示）
        public String teacher_name;
        public String teacher_id;
        public String lng; //到课地点经度
        public String lat; //到课地点纬度
        public String campus_id;
        public String address;

        /*课程的开课计划表*/
        public static class LessonPlan implements Parcelable {
            public String lesson_num;
            public String open_date;
            public String class_time;
            public String week;//开班的礼拜数
            public String minutes;
            public String is_finished; // 是否开课
            public String goods_week;
            public String goods_id;
            public String teacher_id;

            /**
             * Plain constructor for building a plan directly; all nine fields start null.
             */
            public LessonPlan() {
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so 0.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // LessonPlan writes its nine strings in declaration order, and LessonPlan(Parcel)
                // reads that same order. A field added on one side only shifts every later value.
                dest.writeString(this.lesson_num);
                dest.writeString(this.open_date);
                dest.writeString(this.class_time);
                dest.writeString(this.week);
                dest.writeString(this.minutes);
                dest.writeString(this.is_finished);
                dest.writeString(this.goods_week);
                dest.writeString(this.goods_id);
                dest.writeString(this.teacher_id);
            }

            protected LessonPlan(Parcel in) {
                this.lesson_num = in.readString();
                this.open_date = in.readString();
                this.class_time = in.readString();
                this.week = in.readString();
                this.minutes = in.readString();
                this.is_finished = in.readString();
                this.goods_week = in.readString();
                this.goods_id = in.readString();
                this.teacher_id = in.readString();
            }

            /**
             * createTypedArrayList in Result(Parcel) uses this to rebuild each lesson entry.
             */
            public static final Creator<LessonPlan> CREATOR = new Creator<LessonPlan>() {
                @Override
                public LessonPlan createFromParcel(Parcel source) {
                    return new LessonPlan(source);
                }

                @Override
                public LessonPlan[] newArray(int size) {
                    return new LessonPlan[size];
                }
            };
        }

        /**
         * A serializable class. It is written to the parcel with writeList and read back with readList
         * below.
         */
        public static class DiscountPlan implements Serializable {
            public String name;
            public String start_date;
            public String end_date;
            public String id;
            public String discount_use_type;
        }

        public static class DiscountActive{
            public String msg;
            public String tag;
            public String colour;
            public String type; // 优惠类型：0表示现在不属于任何一个优惠活动,1表示全班优惠,2表示优享价
            public String id;
            public String onclick;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write sequence here starts total, saled, browse_number, name, not the
            // declaration order. Result(Parcel) reads the same sequence, so any change on one side
            // must be mirrored on the other.
            dest.writeString(this.total);
            dest.writeString(this.saled);
            dest.writeString(this.browse_number);
            dest.writeString(this.name);
            dest.writeString(this.cost);
            dest.writeString(this.mall_cost);
            dest.writeString(this.is_enforce);
            dest.writeString(this.retreat_rule);
            dest.writeString(this.is_audition);
            dest.writeString(this.is_transfer);
            dest.writeString(this.adaptive_population);
            dest.writeString(this.teaching_target);
            dest.writeString(this.course_highlight);
            dest.writeString(this.admissions);
            dest.writeString(this.teaching_program);
            dest.writeString(this.teacher_name);
            dest.writeString(this.campus_id);
            dest.writeString(this.campus_name);
            dest.writeString(this.address);
            dest.writeString(this.is_shiopping_cart);
            dest.writeString(this.shiopping_cart_num);
            dest.writeString(this.teacher_id);
            // writeList on a null list writes a length of -1. The reader then leaves its fresh
            // empty list untouched, so a null discount_plans comes back as an empty list, not
            // null; goods_imgs behaves the same.
            dest.writeList(this.discount_plans);
            dest.writeString(this.packages);
            dest.writeList(this.goods_imgs);
            // writeTypedList on null also writes -1, but createTypedArrayList returns null in that
            // case. So lessons stays null across a round trip, while the two writeList fields
            // become empty lists.
            dest.writeTypedList(this.lessons);
            dest.writeString(this.lng);
            dest.writeString(this.lat);
            dest.writeInt(this.status);
        }

        /**
         * Plain constructor that leaves every field at its default.
         */
        public Result() {
        }

        /**
         * Reads values in the same sequence writeToParcel wrote them.
         */
        protected Result(Parcel in) {
            this.total = in.readString();
            this.saled = in.readString();
            this.browse_number = in.readString();
            this.name = in.readString();
            this.cost = in.readString();
            this.mall_cost = in.readString();
            this.is_enforce = in.readString();
            this.retreat_rule = in.readString();
            this.is_audition = in.readString();
            this.is_transfer = in.readString();
            this.adaptive_population = in.readString();
            this.teaching_target = in.readString();
            this.course_highlight = in.readString();
            this.admissions = in.readString();
            this.teaching_program = in.readString();
            this.teacher_name = in.readString();
            this.campus_id = in.readString();
            this.campus_name = in.readString();
            this.address = in.readString();
            this.is_shiopping_cart = in.readString();
            this.shiopping_cart_num = in.readString();
            this.teacher_id = in.readString();
            // The list must exist before readList, which appends into it rather than returning a
            // new one. DiscountPlan's class loader is passed so that the serialized entries
            // resolve to that class.
            this.discount_plans = new ArrayList<DiscountPlan>();
            in.readList(this.discount_plans, DiscountPlan.class.getClassLoader());
            this.packages = in.readString();
            this.goods_imgs = new ArrayList<GoodsImg>();
            in.readList(this.goods_imgs, GoodsImg.class.getClassLoader());
            // Rebuilds each entry through LessonPlan.CREATOR. For example, a parcel written from
            // three lessons yields a new three-element ArrayList.
            this.lessons = in.createTypedArrayList(LessonPlan.CREATOR);
            this.lng = in.readString();
            this.lat = in.readString();
            this.status = in.readInt();
        }

        /**
         * Parcel reads of a Result go through createFromParcel, which calls the protected
         * constructor; newArray returns an array of nulls.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
