package com.renteto.parents.x.api.wxpay;

import android.app.Activity;

import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.x.config.AppConfig;
import com.tencent.mm.sdk.g.c_2;

public class WeChatPayHelper {
    private com.tencent.mm.sdk.g.a_2 wxApi;
    private com.tencent.mm.sdk.f.a_2 payReq;

    /**
     * Builds the API handle with the same app key that is registered again before every send.
     */
    public WeChatPayHelper(Activity activity) {
        wxApi = c_2.a(activity, AppConfig.getWechatPayKey());
        payReq = new com.tencent.mm.sdk.f.a_2();
    }

    /**
     * Fills the reused request with the server's payment fields and sends it; each call overwrites
     * the last values.
     */
    public void sendPayRequest(OrderPaymentResponse.ResultBean.DataBean body) {
        //  微信开放平台审核通过的应用的appid,用于获取prepayid
        payReq.c = AppConfig.getWechatPayKey();
        //  商户id
        payReq.d = body.partnerid;
        // 预支付交易会话id
        payReq.e = body.prepayid;
        // 扩展字段
        payReq.h = body.packageX;
        // 随机字符串
        payReq.f = body.noncestr;
        // 时间戳
        payReq.g = body.timestamp + "";
        // 签名
        payReq.i = body.sign;
        sendToWeChat();
    }


    private void sendToWeChat() {
        //这里需要对Appid进行注册
        wxApi.a(AppConfig.getWechatPayKey());
        //发送支付请求
        wxApi.a(payReq);
    }
}
