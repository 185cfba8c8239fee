/*
 * Holds the fixed school-stage and grade labels for a two-column picker. A static block fills a
 * list of four stage labels and a parallel list of grade lists, where the grade list at index i
 * belongs to stage i. The getters return the shared static lists themselves, so a change made by
 * one caller is seen by every other.
 */
package com.renteto.parents.x.student.option;

import java.util.ArrayList;

public class GradeOptions {

    private static ArrayList<String> stages = new ArrayList<>();

    private static ArrayList<ArrayList<String>> grades;

    static {
        stages.add("学前");
        stages.add("小学");
        stages.add("初中");
        stages.add("高中");


        grades = new ArrayList<>();

        ArrayList<String> preschool = new ArrayList<>();
        // The first stage gets a single entry so that its grade column still has one option to
        // select.
        preschool.add("");
        grades.add(preschool);

        ArrayList<String> primary = new ArrayList<>();
        primary.add("一年级");
        primary.add("二年级");
        primary.add("三年级");
        primary.add("四年级");
        primary.add("五年级");
        primary.add("六年级");
        grades.add(primary);

        ArrayList<String> middle = new ArrayList<>();
        middle.add("一年级");
        middle.add("二年级");
        middle.add("三年级");
        middle.add("四年级");
        grades.add(middle);

        ArrayList<String> high = new ArrayList<>();
        high.add("一年级");
        high.add("二年级");
        high.add("三年级");
        grades.add(high);
    }

    public static ArrayList<String> getStages() {
        return stages;
    }

    public static ArrayList<ArrayList<String>> getGrades() {
        return grades;
    }

    public static String getGradeName(int stage, int grade) {
        // Indexes both lists with the picker positions and joins the two labels, so stage 1 with
        // grade 2 gives "小学三年级". Positions outside the lists throw IndexOutOfBoundsException.
        return stages.get(stage) + grades.get(stage).get(grade);
    }
}
