/*
 * Carries pid and level strings for a menu list request, each stored unchecked by the Builder;
 * build returns the shared instance and buildWithMerchantId fills the inherited merchant id on it
 * first.
 */
package com.renteto.parents.api.params;

/**
 * 菜单列表网络请求参数
 */
public class MenuListParams extends BaseParams {
    private String pid;
    private String level;

    public static class Builder implements BaseBuilder<MenuListParams> {
        private final MenuListParams params = new MenuListParams();

        public MenuListParams build() {
            return params;
        }

        public Builder pid(String pid) {
            params.pid = pid;
            return this;
        }

        public Builder level(String level) {
            params.level = level;
            return this;
        }

        @Override
        public MenuListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
