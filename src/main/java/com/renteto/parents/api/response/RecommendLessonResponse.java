/*
 * Wraps a result list that reuses the hot-goods item type from DiscountHotRecommendGoodsResponse.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RecommendLessonResponse extends BaseResponse {

    public List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> result;
}
