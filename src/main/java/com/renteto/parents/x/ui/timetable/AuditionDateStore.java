/*
 * Lazily created singleton, built through InstanceHolder on the first getInstance call, holding
 * one shared mutable Date that starts at its creation time.
 */
package com.renteto.parents.x.ui.timetable;

import java.util.Date;

/**
 * 全局共享的日期，未设置时返回当前时间
 */

public class AuditionDateStore {
    private Date date;

    private AuditionDateStore() {
        date = new Date();
    }

    public static AuditionDateStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * After setDate(null) each call returns a fresh current time; otherwise the stored Date itself
     * is returned, so changing it changes the shared value.
     */
    public Date getDate() {
        return date == null ? new Date() : date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    private static class InstanceHolder {
        private static final AuditionDateStore INSTANCE = new AuditionDateStore();
    }
}
