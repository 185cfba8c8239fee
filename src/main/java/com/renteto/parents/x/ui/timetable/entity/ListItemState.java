/*
 * Keeps weekday, time span and room as public fields, with checked, enabled and name behind plain
 * accessors.
 */
package com.renteto.parents.x.ui.timetable.entity;

/**
 * State of one row in a lesson list.
 */
public class ListItemState {
    public String weekday;
    public String startTime;
    public String endTime;
    public String room;
    /**
     * checked and enabled start false and name starts null, until a setter runs.
     */
    private boolean checked;
    private boolean enabled;
    private String name;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
