/*
 * Holds a merchant name and its category menu. Every category field is text except the int type,
 * which stays 0 unless something sets it.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class IXiaoCategoryResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public String merchant_name;
        public List<Category> menu;


        public static class Category {

            public String category_name;
            public String category_level;
            public String menu_name;
            public String img_path;
            public String id;

            /*自定义分类更新而使用的数据结构*/
            public int type;
        }
    }
}
