/*
 * Wraps the goods_otm template from the app config reply and makes it Parcelable so it can be
 * passed between components. goods_otm is the only parcelled value. writeToParcel stores it as a
 * nested parcelable, and the Parcel constructor reads it back with GoodsOtmBean's class loader.
 * writeParcelable accepts the field only because GoodsOtmBean is itself Parcelable.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseTPLConfig implements Parcelable {
    private AppConfigResponse.ResultBean.TemplateBean.GoodsOtmBean goods_otm;

    public AppConfigResponse.ResultBean.TemplateBean.GoodsOtmBean getGoods_otm() {
        return goods_otm;
    }

    public void setGoods_otm(AppConfigResponse.ResultBean.TemplateBean.GoodsOtmBean goods_otm) {
        this.goods_otm = goods_otm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.goods_otm, flags);
    }

    public CourseTPLConfig() {
    }

    protected CourseTPLConfig(Parcel in) {
        this.goods_otm = in.readParcelable(AppConfigResponse.ResultBean.TemplateBean.GoodsOtmBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CourseTPLConfig> CREATOR = new Parcelable.Creator<CourseTPLConfig>() {
        @Override
        public CourseTPLConfig createFromParcel(Parcel source) {
            return new CourseTPLConfig(source);
        }

        @Override
        public CourseTPLConfig[] newArray(int size) {
            return new CourseTPLConfig[size];
        }
    };
}
