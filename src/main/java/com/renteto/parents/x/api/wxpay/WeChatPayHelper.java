/*
 * Builds a WeChat Pay request from a server order response and hands it to the WeChat app through
 * the open SDK.
 */
package com.renteto.parents.x.api.wxpay;

import android.app.Activity;

import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.x.config.AppConfig;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayHelper {
    private com.tencent.mm.opensdk.openapi.IWXAPI wxApi;
    /**
     * One request object is reused; each sendPayRequest overwrites all of its fields before
     * sending.
     */
    private com.tencent.mm.opensdk.modelpay.PayReq payReq;

    public WeChatPayHelper(Activity activity) {
        wxApi = WXAPIFactory.createWXAPI(activity, AppConfig.getWechatPayKey());
        payReq = new com.tencent.mm.opensdk.modelpay.PayReq();
    }

    /**
     * Every field is copied from body, so body must be non-null. timestamp is turned into text by
     * string concatenation.
     */
    public void sendPayRequest(OrderPaymentResponse.ResultBean.DataBean body) {
        //  微信开放平台审核通过的应用的appid,用于获取prepayid
        payReq.appId = AppConfig.getWechatPayKey();
        //  商户id
        payReq.partnerId = body.partnerid;
        // 预支付交易会话id
        payReq.prepayId = body.prepayid;
        // 扩展字段
        payReq.packageValue = body.packageX;
        // 随机字符串
        payReq.nonceStr = body.noncestr;
        // 时间戳
        payReq.timeStamp = body.timestamp + "";
        // 签名
        payReq.sign = body.sign;
        sendToWeChat();
    }


    /**
     * Registers the app id with the API object before every send, not once in the constructor.
     */
    private void sendToWeChat() {
        //这里需要对Appid进行注册
        wxApi.registerApp(AppConfig.getWechatPayKey());
        //发送支付请求
        wxApi.sendReq(payReq);
    }
}
