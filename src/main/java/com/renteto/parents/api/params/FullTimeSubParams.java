/*
 * Carries one course id plus the inherited merchant id. The nested Builder sets the id through
 * courseId and returns its single instance from build, or from buildWithMerchantId after writing
 * the merchant id.
 */
package com.renteto.parents.api.params;

/**
 * desc: 全日制预约参数
 */
public class FullTimeSubParams extends BaseParams{

    private String course_id;

    public static class Builder implements BaseBuilder<FullTimeSubParams>{
        private final FullTimeSubParams param;

        public Builder(){
            this.param = new FullTimeSubParams();
        }

        public FullTimeSubParams build(){
            return param;
        }

        public Builder courseId(String course_id){
            this.param.course_id = course_id;
            return this;
        }

        @Override
        public FullTimeSubParams buildWithMerchantId(String merchant_id) {
            this.param.merchant_id = merchant_id;
            return this.param;
        }
    }

}
