/*
 * Holds one page of article authors. Unlike several other list replies in this package, total and
 * total_page are ints here, while is_author stays a "1"/"0" string.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * Description:文章作者返回实体类
 */
public class AuthorListResonse extends BaseResponse {
    public AuthorBean result;
    public static class AuthorBean {
        public int total;//总数量
        public int total_page;//总页数
        public List<Author> data;//作者列表

        public static class Author {
            public String id;//ID
            public String name;//名字
            public String avatar_path;//头像的路径
            public String is_author;//是否是作者，1是，0否
        }
    }
}
