/*
 * Request parameters for a paged activity listing, filtered by type id, parent phone and name. The
 * Builder writes into one instance created with it, so build() and buildWithMerchantId return the
 * same object, and fields never set stay null.
 */
package com.renteto.parents.api.params;

public class ActiveListParams extends BaseParams {
    public String activity_type_id;     // 类型id
    public String parent_phone;     // 手机号
    public String activity_name;     // name
    public String curr_page;     // 当前page
    public String page_size;     // page大小

    public static class Builder implements BaseBuilder<ActiveListParams> {
        private final ActiveListParams params = new ActiveListParams();

        public ActiveListParams build() {
            return params;
        }

        public Builder activityTypeId(String val){
            params.activity_type_id = val;
            return this;
        }

        public Builder parent_phone(String val){
            params.parent_phone = val;
            return this;
        }

        public Builder activityName(String val){
            params.activity_name = val;
            return this;
        }

        /**
         * Stores the page number as its decimal text, so currPage(3) yields "3"; pageSize uses the
         * same conversion.
         */
        public Builder currPage(int val){
            params.curr_page = "" + val;
            return this;
        }

        public Builder pageSize(int val){
            params.page_size = "" + val;
            return this;
        }

        @Override
        public ActiveListParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
