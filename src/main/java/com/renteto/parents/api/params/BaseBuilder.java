/*
 * Shared contract for finishing a params builder with an explicit merchant ID; the builders in
 * these classes implement it by setting merchant_id and returning their params.
 */
package com.renteto.parents.api.params;

public interface BaseBuilder<T extends BaseParams> {
    T buildWithMerchantId(String merchant_id);
}
