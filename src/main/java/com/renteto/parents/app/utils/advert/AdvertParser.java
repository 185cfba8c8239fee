/*
 * Contract for turning a stream of advert data into a list of data beans, where implementations
 * may throw any exception.
 */
package com.renteto.parents.app.utils.advert;

import com.renteto.parents.api.response.AdvertResponse;

import java.io.InputStream;
import java.util.List;

public interface AdvertParser {
    List<AdvertResponse.ResultBean.DataBean> parse(InputStream inputStream) throws Exception;
}
