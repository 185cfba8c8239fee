/*
 * Holds the recommended story list. result is a plain list of id and name pairs, with no paging
 * wrapper around it.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * Description:故事列表推荐接口
 */
public class ArticleInfoResponse extends BaseResponse {
    public List<ArticleInfo> result;

    public static class ArticleInfo {
        public String id;
        public String name;
    }
}
