/*
 * Bundles a student id, text content and a map of okhttp RequestBody parts for submitting
 * homework. The Builder sets each field on one shared instance and returns it from build or
 * buildWithMerchantId.
 */
package com.renteto.parents.api.params;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 提交作业请求参数
 */
public class HomeWorkCommitParams extends BaseParams {
    private String student_id;
    private String content;
    private Map<String,RequestBody> photos;

    public static class Builder implements BaseBuilder<HomeWorkCommitParams> {
        private final HomeWorkCommitParams params = new HomeWorkCommitParams();

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder content(String content) {
            params.content = content;
            return this;
        }

        /**
         * Keeps the caller's map reference rather than a copy, so entries added to that map after
         * this call are part of the params; a null map leaves photos null.
         */
        public Builder photos(Map<String,RequestBody> photos) {
            params.photos = photos;
            return this;
        }

        public HomeWorkCommitParams build() {
            return params;
        }

        @Override
        public HomeWorkCommitParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
