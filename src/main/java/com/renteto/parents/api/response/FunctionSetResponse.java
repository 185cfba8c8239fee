/*
 * Describes a paged set of function entries. Besides the server fields, each PageFunction carries
 * the local display fields module_num, imgType and resId. Two constructors fill these: one for an
 * image path and one for a local resource id.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class FunctionSetResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String total;
        public int total_page;
        public List<PageFunction> data;
        
        public static class PageFunction{

            public String name;
            public String img_path;
            public String id;
            public String merchant_id;
            public String module_id;
            public String type;
            public String sort;

            /**模块号，用于分清楚导航模块**/
            public int module_num;
            /**导航图标索引，用于RecyclerView判断，将不同类型视图刷新**/
            public String imgType;
            public int resId; //本地的资源类型

            /**
             * Sets img_path and leaves resId at 0.
             */
            public PageFunction(String name, String img_path, int module_num, String imgType) {
                this.name = name;
                this.img_path = img_path;
                this.module_num = module_num;
                this.imgType = imgType;
            }

            /**
             * Sets resId and leaves img_path null. Server-only fields such as id, type and sort
             * stay null in both constructors.
             */
            public PageFunction(String name, int resId, int module_num, String imgType) {
                this.name = name;
                this.resId = resId;
                this.module_num = module_num;
                this.imgType = imgType;
            }
        }
    }
}
