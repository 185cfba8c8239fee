/*
 * Holds one page of carousel images. result gives total and total_page as strings, and data lists
 * Carousel entries that carry only an id and an image path.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 轮播图请求响应
 */
public class CarouselResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /**
         * 总数量
         */
        public String total;
        /**
         * 总页数
         */
        public String total_page;
        /**
         * carousels集合
         */
        public List<Carousel> data;

        public static class Carousel {
            public String id;
            public String path;
        }
    }
}
