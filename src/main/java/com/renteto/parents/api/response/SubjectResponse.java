/*
 * Models a category tree four levels deep. Level0 through Level3 each extend Category, and every
 * level except Level3 holds a child list of the next level, so reaching the leaves takes three
 * nested loops. is_update and update_time sit alongside the top-level list.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Category;

import java.util.List;

public class SubjectResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public String is_update;
        public List<Level0Category> category;
        public String update_time;

        public static class Level0Category extends Category {

            public List<Level1Category> child;

            public static class Level1Category extends Category {

                public List<Level2Category> child;

                public static class Level2Category extends Category {

                    public List<Level3Category> child;

                    /**
                     * Leaf level: it declares no child list, so the tree ends here.
                     */
                    public static class Level3Category extends Category {
                    }
                }
            }
        }
    }
}
