/*
 * Holds app-wide constants: storage paths, URLs built from ApiConfig, sort filter tables, colors
 * and several code/label enums. Two fields are anonymous collections that refuse additions and
 * compute their elements on read. searchTabs maps a tab index to a SearchCategory label.
 * teacherSortFilters maps a tab key to one of the two sort tables. All static values are built
 * once, when the class is first loaded.
 */
package com.renteto.parents.app.utils;

import android.graphics.Color;
import android.os.Environment;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.common.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConstants {


    /**
     * Each add in the static block inserts at index 0, which pushes earlier entries back, so the
     * list ends up as ["5", "1"].
     */
    public static List<String> enabledSortTypes = new ArrayList<>();

    static {
        enabledSortTypes.add(0, "1");
        enabledSortTypes.add(0, "5");
    }

    /**
     * Read once at class load. The directory paths below are plain string concatenations on top of
     * it.
     */
    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String appRoot = storageRoot + "/parentAppData/";
    public static final String imageDir = appRoot + "parentAppData/images/";
    public static final String fileDir = appRoot + "parentAppData/file/";
    public static final String guideDetailUrl = ApiConfig.baseUrl + "Guides/discountPlanDetail/id:";

    /**
     * The list refuses every add/addAll overload. get and size ignore the backing storage, so it
     * always reports three entries, and iterating it gives the labels for codes 0, 1 and 2 (课程,
     * 老师, 校区).
     */
    public static final ArrayList<String> searchTabs = new ArrayList<String>(5) {
        @Override
        public boolean add(String s) {
            throw new IllegalArgumentException("final list can't be added.");
        }

        @Override
        public void add(int index, String element) {
            throw new IllegalArgumentException("final list can't be added.");
        }

        @Override
        public boolean addAll(Collection c) {
            throw new IllegalArgumentException("final list can't be added.");
        }

        @Override
        public boolean addAll(int index, Collection c) {
            throw new IllegalArgumentException("final list can't be added.");
        }

        @Override
        public String get(int index) {
            return tabName(index);
        }

        @Override
        public int size() {
            return 3;
        }

        // Matches the index against each category code. Any index without a match, such as 9,
        // falls back to the campus label.
        private String tabName(int i) {
            String name;
            if (i == SearchCategory.SEARCHCOURSE.getCode()) {
                name = SearchCategory.SEARCHCOURSE.getLabel();
            } else if (i == SearchCategory.SEARCHTEACHER.getCode()) {
                name = SearchCategory.SEARCHTEACHER.getLabel();
            } else if (i == SearchCategory.SEARCHONETOONE.getCode()) {
                name = SearchCategory.SEARCHONETOONE.getLabel();
            } else if (i == SearchCategory.SEARCHROLLING.getCode()) {
                name = SearchCategory.SEARCHROLLING.getLabel();
            } else {
                name = SearchCategory.SEARCHCAMPUS.getLabel();
            }
            return name;
        }
    };

    /**
     * Each code equals the search tab index that tabName matches against, so the order of tabs
     * follows these codes.
     */
    public enum SearchCategory{
        SEARCHCOURSE("课程",0),SEARCHTEACHER("老师",1),SEARCHCAMPUS("校区",2),SEARCHONETOONE("一对一",3),SEARCHROLLING("随到随学",4);
        private String label;
        private int code;

        SearchCategory(String label, int code) {
            this.label = label;
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Each state carries the string value returned by getValue.
     */
    public enum VerificationState {
        Verification("1"), NonVerification("2"), AmountDiffUnValidate("3");
        private String value;

        VerificationState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each class type carries a fixed numeric code, exposed through the public field and through
     * getCode.
     */
    public enum ClassType {
        CourseType(1),OtoType(3),RollingType(21),RollingClassType(22),FullTimeClassType(25);

        public int code;

        ClassType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Each row is {code, label}. sortFilters is a shorter set, and its code "5" shares its label
     * with code "3" in sortOptions.
     */
    public static final String[][] sortFilters = {{"1", "智能排序"}, {"2", "离我最近"}, {"5", "人气最高"}};
    public static final String[][] sortOptions = {{"1", "智能排序"}, {"2", "离我最近"}, {"3", "人气最高"}, {"4", "老师好评"}, {"5", "价格最高"}, {"6", "价格最低"}};
    /**
     * 搜索的 "筛选"，不同Tab下使用不同的筛选条件
     */
    public static final Map<String, String[][]> teacherSortFilters = new HashMap<String, String[][]>() {
        // Calling put always throws, so the map's contents come only from get below.
        @Override
        public String[][] put(String key, String[][] value) {
            throw new IllegalArgumentException("Final map can't do put operation.");
        }

        // key.toString() is compared, so both "0" and the Integer 0 return sortOptions, and "2"
        // returns sortFilters. Any other key logs a message and returns null. A null key throws
        // NullPointerException.
        @Override
        public String[][] get(Object key) {
            String[][] result;
            if ("0".equals(key.toString())) {
                result = sortOptions;
            } else if ("2".equals(key.toString())) {
                result = sortFilters;
            } else {
                Logger.instance.log("Constants", "Teachers list needn't sort filter.");
                result = null;
            }
            return result;
        }
    };

    /**
     * Parsed once into ARGB ints so callers can pass them straight to view color setters.
     */
    public static final int colorRed = Color.parseColor("#ca2729");
    public static final int colorGray = Color.parseColor("#f5f5f5");

    /**
     * The URL ends in "mid:", so callers append the identifier directly after it.
     */
    public static final String agreementUrl = ApiConfig.staticUrl + "statics/agreement/mid:";


    /**
     * Holds a single default choice whose label is shown and whose value is the empty string.
     */
    public enum PlaceholderChoice {
        DEFAULT("暂未选择", "");
        private String label;
        private String value;

        PlaceholderChoice(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
