/*
 * Holds a paged list of goods entries with int totals. Each entry has a price, label strings, ids,
 * a name and a photo path, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GetOtoGoodsListResponse extends  BaseResponse{
    public Result result;

    public static class Result{
        public int total;
        public int total_page;

        public List<GetOtoGoods> data;

        public static class GetOtoGoods{
            public String floor_price;
            public List<String> lable;
            public String merchant_id;
            public String small_photo;
            public String oto_id;
            public String oto_name;
        }
    }
}
