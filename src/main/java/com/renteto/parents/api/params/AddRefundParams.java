/*
 * Request parameters for a refund: the order, its sub-order ids, the parent, reasons as a list, a
 * specify text, type and money. The Builder fills one shared instance and returns it from either
 * build method.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class AddRefundParams extends BaseParams {

    public String order_id;
    public String parent_id;
    public List<String> quit_reason;
    public String specify;
    public String type;
    public String money;
    public List<String> sub_order_id;

    public static class Builder implements BaseBuilder<AddRefundParams> {
        private final AddRefundParams params = new AddRefundParams();

        /**
         * Fills sub_order_id, not order_id; orderId sets the single order_id, so both may be sent
         * together.
         */
        public Builder orderIdList(List<String> val) {
            params.sub_order_id = val;
            return this;
        }

        /**
         * Keeps the caller's list reference, so edits to it after this call still reach the
         * params.
         */
        public Builder quitReason(List<String> val) {
            params.quit_reason = val;
            return this;
        }

        public Builder parentId(String val) {
            params.parent_id = val;
            return this;
        }

        public Builder orderId(String val) {
            params.order_id = val;
            return this;
        }

        public Builder specify(String val) {
            params.specify = val;
            return this;
        }

        public Builder type(String val) {
            params.type = val;
            return this;
        }

        public Builder money(String val) {
            params.money = val;
            return this;
        }

        public AddRefundParams build() {
            return params;
        }

        @Override
        public AddRefundParams buildWithMerchantId(String val) {
            params.merchant_id = val;
            return params;
        }
    }
}
