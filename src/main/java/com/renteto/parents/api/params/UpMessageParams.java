/*
 * Holds the user id, message id, and the delete and read flags for a message update. The builder
 * constructor creates the conditions map. The setters fill the public string fields of one shared
 * instance, and build or buildWithMerchantId returns it.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

/**
 * user_id	S	家长id
 * message_id	N	消息id
 * is_delete	B	true
 */
public class UpMessageParams extends BaseParams {

    public Map<String, String> conditions;
    public String user_id;
    public String message_id;
    public String is_delete;
    public String is_read;

    public static class Builder implements BaseBuilder<UpMessageParams> {
        private final UpMessageParams params = new UpMessageParams();

        public Builder() {
            params.conditions = new HashMap<>();

        }



        public Builder isDelete(String truee) {
            params.is_delete = truee;
            return this;
        }

        public Builder isReader(String truee) {
            params.is_read = truee;
            return this;
        }
        /**
         * Returns the builder, not the params: it sets the user and message ids together so
         * chaining can go on, e.g. build(u, m).isDelete(x).build().
         */
        public Builder build(String user_id,String message_id) {
            params.user_id = user_id;
            params.message_id = message_id;
            return this;
        }

        public UpMessageParams build() {
            return params;
        }

        @Override
        public UpMessageParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
