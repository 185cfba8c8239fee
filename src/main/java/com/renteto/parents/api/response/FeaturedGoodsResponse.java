/*
 * Models a nested reply: result.hot is a list of named groups, each holding a goods_otm list of
 * course records and its own hot list of Category entries.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Category;

import java.util.List;

public class FeaturedGoodsResponse extends BaseResponse {
    public Result result;

    public static class Result{
        public List<FeaturedGood> hot;

        public static class FeaturedGood{
            public String name;

            public List<FeaturedCourse> goods_otm;
            public List<Category> hot;

            /**
             * Every field here, browse_number included, stays a string as sent.
             */
            public static class FeaturedCourse{
                public String id;
                public String name;
                public String browse_number;
            }
        }
    }
}
