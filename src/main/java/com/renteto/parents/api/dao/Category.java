/*
 * A Parcelable entity for a course category with id, name and level, stored by CategoryDao. The
 * Parcel constructor reads three strings in the order writeToParcel writes them (id, name, level),
 * so adding a field means changing both together.
 */
package com.renteto.parents.api.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course category. level is "id" for a top category, "parentId-id" or "p0-p1-id" below it.
 */
public class Category implements Parcelable {
    private String id;
    private String name;
    private String level;

    public Category() {
    }

    public Category(String id, String name, String level) {
        this.id = id;
        this.name = name;
        this.level = level;
    }

    protected Category(Parcel in) {
        // Must match writeToParcel's order; swapping two reads would silently put the name into
        // id.
        this(in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
}
