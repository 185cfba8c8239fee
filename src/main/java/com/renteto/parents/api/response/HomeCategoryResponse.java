/*
 * Holds a list of category entries. Each carries a name, three icon sizes and a level string.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HomeCategoryResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        /**
         * name : 一级分类
         * level : 1
         */

        public List<Category> data;

        /**
         * This type is separate from the Category type in the dao package used by the featured
         * replies and keeps its own fields.
         */
        public static class Category {
            public String name;
            public String icon_big;
            public String icon_middle;
            public String icon_small;
            public String level;
        }
    }
}
