/*
 * Holds a private Date, read only through getDate and null until assigned.
 */
package com.renteto.parents.x.b.event;

import java.util.Date;

public class DateHolder {
    private Date date;

    public Date getDate() {
        return date;
    }
}
