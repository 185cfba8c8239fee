/*
 * Holds a paged media list with separate video and image counts; data reuses the Media type nested
 * in CampusDetailResponse.Result.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * <p>图片和视频的响应结果</p>
 */
public class GoodsImgVideoResponse extends BaseResponse{
    public Result result;

    public static class Result{
        public int total_page;
        public int total;
        public int video_count;
        public int img_count;

        public List<CampusDetailResponse.Result.Media> data;
    }
}
