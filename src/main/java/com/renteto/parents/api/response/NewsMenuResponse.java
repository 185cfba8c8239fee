/*
 * Lists news menu categories with level, parent id, sort order and ids as strings, plus an int
 * type and two fields that start at fixed defaults.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class NewsMenuResponse extends BaseResponse {

    public List<NewsMenu> result;

    public static class NewsMenu {

        public String level;
        public String name;
        public String pid;
        public String sort;
        public String merchant_id;
        public String id;

        /*自定义类目更新的时候使用的类型*/
        public int type;

        //默认类目
        public int defaultType = 1;
        public boolean isVideoList = false;
    }
}
