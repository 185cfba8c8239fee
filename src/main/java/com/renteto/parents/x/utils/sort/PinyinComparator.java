/*
 * Orders teacher list entries by their character field, with "@" first and "#" last.
 */
package com.renteto.parents.x.utils.sort;

import com.renteto.parents.api.response.GoodsTeacherListResponse;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

    /**
     * Raw Comparator: both arguments are cast to DataBean, so any other type throws
     * ClassCastException, and a null character throws NullPointerException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        GoodsTeacherListResponse.ResultBean.DataBean left = (GoodsTeacherListResponse.ResultBean.DataBean) o1;
        GoodsTeacherListResponse.ResultBean.DataBean right = (GoodsTeacherListResponse.ResultBean.DataBean) o2;
        return compareData(left, right);
    }
    //排序
    public int compareData(GoodsTeacherListResponse.ResultBean.DataBean o1, GoodsTeacherListResponse.ResultBean.DataBean o2) {
        // "@" sorts first and "#" sorts last; all other letters compare as plain strings. Two "@"
        // entries compare as equal.
        if (o1.character.equals(o2.character)) {
            return 0;
        } else if (o1.character.equals("@") || o2.character.equals("#")) {
            // Example: "@" against "B" returns -1, and "A" against "#" also returns -1.
            return -1;
        } else if (o1.character.equals("#") || o2.character.equals("@")) {
            return 1;
        } else {
            // Plain String order by char code, so "A" comes before "B" and uppercase before
            // lowercase.
            return o1.character.compareTo(o2.character);
        }
    }

}
