/*
 * Holds the city list for the home page picker. result wraps a data list of CampusCity records
 * from the dao package.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.CampusCity;

import java.util.List;

/**
 * ALL:请求所有城市接口的响应数据实体
 * 首页选择的城市列表
 */
public class CampusCityResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public List<CampusCity> data;

    }
}
