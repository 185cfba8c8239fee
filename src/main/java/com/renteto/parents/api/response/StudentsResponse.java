/*
 * Holds a list of Student records that can be passed between Android components. Student
 * implements Parcelable: writeToParcel writes its thirteen String fields in a fixed order, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in that same order. clone
 * returns a shallow copy built on Object.clone.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudentsResponse extends BaseResponse {

    public List<Student> result;

    public static class Student implements Parcelable, Cloneable {
        public String id;
        public String avatar;
        public String name;
        public String is_default;
        public String sex;
        public String birthday;
        public String relation;
        public String is_new_old_student;
        public String telephone;
        public String student_school_id;
        public String student_school_name;
        public String grade;
        public String contacter;

        /**
         * Leaves every field null. Declaring the Parcel constructor removes Java's implicit
         * default constructor, so this one must stay for any code that creates a Student directly.
         */
        public Student() {
        }

        /**
         * Implementing Cloneable is what keeps super.clone from throwing
         * CloneNotSupportedException. super.clone already copies every field reference, so the
         * assignments below give the same shallow copy; because Strings are immutable, sharing
         * them does not let one copy change the other.
         */
        public Student clone() throws CloneNotSupportedException {
            Student dest = (Student) super.clone();
            dest.birthday = this.birthday;
            dest.name = this.name;
            dest.id = this.id;
            dest.avatar = this.avatar;
            dest.is_default = this.is_default;
            dest.relation = this.relation;
            dest.sex = this.sex;
            dest.is_new_old_student = this.is_new_old_student;
            dest.telephone = this.telephone;
            dest.student_school_id = this.student_school_id;
            dest.student_school_name = this.student_school_name;
            dest.grade = this.grade;
            dest.contacter = this.contacter;
            return dest;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.avatar);
            dest.writeString(this.name);
            dest.writeString(this.is_default);
            dest.writeString(this.sex);
            dest.writeString(this.birthday);
            dest.writeString(this.relation);
            dest.writeString(this.is_new_old_student);
            dest.writeString(this.telephone);
            dest.writeString(this.student_school_id);
            dest.writeString(this.student_school_name);
            dest.writeString(this.grade);
            dest.writeString(this.contacter);
        }

        /**
         * Reads in exactly the order writeToParcel wrote; a null String written there comes back
         * as null here.
         */
        protected Student(Parcel in) {
            this.id = in.readString();
            this.avatar = in.readString();
            this.name = in.readString();
            this.is_default = in.readString();
            this.sex = in.readString();
            this.birthday = in.readString();
            this.relation = in.readString();
            this.is_new_old_student = in.readString();
            this.telephone = in.readString();
            this.student_school_id = in.readString();
            this.student_school_name = in.readString();
            this.grade = in.readString();
            this.contacter = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR to rebuild Student objects
         * and arrays from a Parcel, so its name and modifiers must not change.
         */
        public static final Creator<Student> CREATOR = new Creator<Student>() {
            @Override
            public Student createFromParcel(Parcel source) {
                return new Student(source);
            }

            @Override
            public Student[] newArray(int size) {
                return new Student[size];
            }
        };
    }
}
