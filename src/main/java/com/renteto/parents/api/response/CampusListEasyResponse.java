/*
 * Holds the default campus filter list for goods. result wraps data entries, each pairing a
 * campus_id with its campus_name.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * Description: 商品默认筛选列表
 */
public class CampusListEasyResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean {
            public String campus_id;
            public String campus_name;
        }
    }
}
