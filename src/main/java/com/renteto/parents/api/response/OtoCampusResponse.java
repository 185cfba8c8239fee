/*
 * Models a result holding a type string and a list of campuses, each with an id, a name and an
 * address. Campus is Parcelable so a campus can be passed between Android components; its three
 * strings are written and read back in the same fixed order.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OtoCampusResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public String type;
        public List<Campus> data;

        public static class Campus implements Parcelable {

            public String campus_id;
            public String name;
            public String address;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.campus_id);
                dest.writeString(this.name);
                dest.writeString(this.address);
            }

            /**
             * The public no-argument constructor lets a Campus be built empty; the protected one
             * serves only unparcelling through CREATOR.
             */
            public Campus() {
            }

            protected Campus(Parcel in) {
                this.campus_id = in.readString();
                this.name = in.readString();
                this.address = in.readString();
            }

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
