/*
 * Builds comma-separated strings from a list of activity join items, one for their ids and one for
 * their names. Both methods share the same loop and put a comma after every item except the last.
 */
package com.renteto.parents.app.utils;

import com.renteto.parents.api.response.ActiveInfoResponse;

import java.util.List;

/**
 * 拼接活动参与项的ID和名称
 */
public class ActiveItemsJoiner {

    /**
     * Example: items with ids 3 and 7 give "3,7", and an empty list gives "". A null id is
     * appended as the text "null".
     */
    public static String joinIds(List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> items) {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<items.size(); i++){
            ActiveInfoResponse.ActiveInfo.JoinItemsBean bean = items.get(i);
            if (i!=items.size()-1){
                sb.append(bean.id+",");
            }else {
                sb.append(bean.id);
            }
        }

        return sb.toString();
    }

    /**
     * Works like joinIds but reads each item's name, so names "A" and "B" give "A,B".
     */
    public static String joinNames(List<ActiveInfoResponse.ActiveInfo.JoinItemsBean> items) {
        StringBuffer sb = new StringBuffer();
        for (int i=0; i<items.size(); i++){
            ActiveInfoResponse.ActiveInfo.JoinItemsBean bean = items.get(i);
            if (i!=items.size()-1){
                sb.append(bean.name+",");
            }else {
                sb.append(bean.name);
            }
        }

        return sb.toString();
    }
}
