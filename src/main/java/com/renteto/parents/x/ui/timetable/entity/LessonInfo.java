/*
 * Holds a lesson's title, subtitle, price and tag list as public mutable fields with no checks.
 */
package com.renteto.parents.x.ui.timetable.entity;

import java.util.List;

public class LessonInfo {
    public String title;
    public String subtitle;
    public double price;
    public List<String> tags;
}
