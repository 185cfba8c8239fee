package com.renteto.parents.api.response;

/**
 * <p>获取支付配置的响应数据</p>
 */
public class GetPayMethodResponse extends BaseResponse {
    public PayMethod result;

    /**
     * Both flags are strings in which particular digit positions switch each payment option on or
     * off, so read single characters rather than the whole value.
     */
    public static class PayMethod {
        public String ali_pay;// 最後三位 1 正常显示 0 不显示
        public String wx_pay; // 倒数第二位 1 正常显示 0 不显示
    }
}
