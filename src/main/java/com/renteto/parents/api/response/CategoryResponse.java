/*
 * Holds the category tree in three fixed levels. Each Level0Category has Level1Category children,
 * and each of those has Level2Category leaves. All three levels inherit their common fields from
 * Category.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Category;

import java.util.List;

/**
 * 类别页面交互的响应数据实体
 */
public class CategoryResponse extends BaseResponse {


    public Result result;

    public static class Result {
        /**
         * 是否有更新：1为是，0为否
         */
        public String is_update;
        /**
         * 更新时间
         */
        public String update_time;
        public List<Level0Category> category;

        public static class Level0Category extends Category {
            public List<Level1Category> child;

            public static class Level1Category extends Category {
                public List<Level2Category> child;

                /**
                 * Level2Category adds nothing to Category and has no child list, so the tree stops
                 * at the third level.
                 */
                public static class Level2Category extends Category {

                }
            }
        }
    }
}
