/*
 * Carries one article's details as strings: author, publish time, share, comment and praise
 * counts, source, title and body.
 */
package com.renteto.parents.api.response;

public class NewsDetail extends BaseResponse {

    public NewsBean result;

    public static class NewsBean {
        public String author_name;
        public String count_share;
        public String published;
        public String count_comment;
        public String from;
        public String count_praise;
        public String id;
        public String is_author;
        public String author_id;
        public String title;
        public String content;
    }
}
