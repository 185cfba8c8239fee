/*
 * A Parcelable entity for one region, with id, name, parent_id and level, stored by CityDao. The
 * Parcel constructor reads four strings in the order writeToParcel writes them, so the two must
 * change together. The parent_id field name and its Parent_id accessors match the property name
 * that CityDao uses.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region from the bundled list: level "1" province, "2" city, "3" district; parent_id names the
 * region above it.
 */
public class City implements Parcelable {
    private String id;
    private String name;
    private String parent_id;
    private String level;

    public City() {
    }

    public City(String id, String name, String parent_id, String level) {
        this.id = id;
        this.name = name;
        this.parent_id = parent_id;
        this.level = level;
    }

    protected City(Parcel in) {
        // The order must match writeToParcel (id, name, parent_id, level). If it is off by one,
        // the parent id lands in name without any error.
        this(in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(parent_id);
        dest.writeString(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getParent_id() { return parent_id; }
    public void setParent_id(String parent_id) { this.parent_id = parent_id; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
}
