/*
 * Carries one order's header values and lets them travel through a Parcel, for example inside an
 * Intent or Bundle. The server clock arrives in seconds and is kept in milliseconds. Until
 * setSystemTime runs, it holds the device clock taken when the object was built.
 */
package com.renteto.parents.x.api.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order header data shown above an order: its status, when it was made, how many minutes it may
 * stay unpaid, and the server clock the pay countdown is measured against.
 */
public class OrdersResult {

    public static class Orders {

        public static class Order implements Parcelable {
            private int status;
            private String created;
            private int timeLength;
            /**
             * Starts as device time in milliseconds at construction; setSystemTime replaces it, so
             * 1,000 seconds from the server becomes 1,000,000 ms.
             */
            private long systemTime = System.currentTimeMillis();

            public Order() {
            }

            protected Order(Parcel in) {
                // Reads in the exact order writeToParcel writes (int, String, int, long); changing
                // one side alone corrupts every later field.
                status = in.readInt();
                created = in.readString();
                timeLength = in.readInt();
                systemTime = in.readLong();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(status);
                dest.writeString(created);
                dest.writeInt(timeLength);
                dest.writeLong(systemTime);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Order> CREATOR = new Creator<Order>() {
                @Override
                public Order createFromParcel(Parcel in) {
                    return new Order(in);
                }

                @Override
                public Order[] newArray(int size) {
                    return new Order[size];
                }
            };

            public int getStatus() { return status; }
            public void setStatus(int status) { this.status = status; }
            public String getCreateTime() { return created; }
            public void setCreated(String created) { this.created = created; }
            public int getPayTimeoutMinutes() { return timeLength; }
            public void setTimeLength(int timeLength) { this.timeLength = timeLength; }
            /**
             * Same value as getPayTimeoutMinutes.
             */
            public int getTimeValue() { return timeLength; }
            public long getServerTime() { return systemTime; }
            /** The server sends its clock in seconds. */
            public void setSystemTime(long systemTime) { this.systemTime = systemTime * 1000; }
        }
    }
}
