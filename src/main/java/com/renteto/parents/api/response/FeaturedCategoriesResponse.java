/*
 * Wraps a reply whose result holds a list of the shared Category entries, with no added logic.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Category;

import java.util.List;

public class FeaturedCategoriesResponse extends BaseResponse {
    public Result result;

    public static class Result{
        public List<Category> data;
    }
}
