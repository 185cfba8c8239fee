/*
 * Carries home-page imagery: banner entries, one shared image width and height, and two lists of
 * text lines. Each banner entry plugs into its SimpleBannerInfo base by answering getXBannerUrl
 * with its own img field.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HomePageImgResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public List<BannerBean> banner;

        public int img_width;
        public int img_height;

        public List<String> slogan;
        public List<String> middle;

        public static class BannerBean extends SimpleBannerInfo {

            public String img;
            public String link;
            public String title;

            @Override
            public Object getXBannerUrl() {
                return this.img;
            }
        }

    }

}
