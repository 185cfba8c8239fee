/*
 * Opens WeChat mini-program pages through an IWXAPI built once in the constructor from the app
 * context and the key from AppConfig. Each launch method builds a page path with query parameters
 * in a StringBuilder, adds one of the two static helpers for token, merchant and version fields,
 * sets the path and release type on a WXLaunchMiniProgram request and sends it. Values are
 * appended as their string form without encoding, so a null reference shows up as the text null.
 */
package com.renteto.parents.x.api.wxprogram;

import android.content.Context;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.util.NetworkUtils;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.config.Constants;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信小程序
 */

public class WxMiniProgram {
    private IWXAPI wxApi;

    public WxMiniProgram(Context mContext) {
        // The same API object is reused by every later launch call on this instance.
        wxApi = WXAPIFactory.createWXAPI(mContext, AppConfig.getWechatPayKey() );
    }


    public void launchOrderPage(AddOrderResponse.ResultBean data, String payType) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        StringBuilder path = new StringBuilder("");
        path.append("pages/pay/main?");
        path.append("trade_no=").append(data.trade_no);
        path.append("&money=").append(data.money);
        path.append("&parent_id=").append(UserSession.getParentId());
        path.append("&order_id=").append(data.order_id);
        path.append("&pay_type=").append(payType);
        path.append("&project_id=").append(ApiConfig2.getProjectId());
        path.append("&type=").append("1");
        path.append("&app_type=").append("2");
        path.append("&is_online=").append("1");
        path.append("&platform_type=").append(Constants.statusOne);
        path.append("&invoice_type=1");
        // Uses the helper whose merchant_id comes from ApiConfig2, unlike the group pay page.
        path.append(commonQueryWithMerchant());

        // Joins goods names with commas and no trailing comma, e.g. names A and B give
        // &goods_name=A,B; a null or empty list leaves the parameter out.
        if (data.goods_names != null && data.goods_names.size() > 0) {
            path.append("&goods_name=");
            for (int i = 0; i < data.goods_names.size(); i++) {
                path.append(data.goods_names.get(i));
                if (i != data.goods_names.size() - 1) {
                    path.append(",");
                }
            }
        }

        req.path = path.toString();
        req.miniprogramType = 0;//正式版:0，测试版:1，体验版:2
        wxApi.sendReq(req);
    }

    /**
     * Builds the group pay path from caller-given strings plus the session parent id, with
     * pay_type from Constants.typeThree and both type and invoice_type set to 2.
     */
    public void launchGroupPayPage(String money, String activityId, String signupId, String activityName, String studentName) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        StringBuilder path = new StringBuilder("");
        path.append("pages/gfjPay/main?");

        path.append("&money=").append(money);
        path.append("&activity_id=").append(activityId);
        path.append("&signup_id=").append(signupId);
        path.append("&activity_name=").append(activityName);
        path.append("&student_name=").append(studentName);
        path.append("&parent_id=").append(UserSession.getParentId());
        path.append("&pay_type=").append(Constants.typeThree);
        path.append("&project_id=").append(ApiConfig2.getProjectId());
        path.append("&type=").append("2");
        path.append("&app_type=").append("2");
        path.append("&is_online=").append("1");
        path.append("&platform_type=").append(Constants.statusOne);
        path.append("&invoice_type=2");
        // Here merchant_id comes from PropertiesUtils rather than ApiConfig2.
        path.append(commonQuery());
        req.path = path.toString();
        req.miniprogramType = 0;//正式版:0，测试版:1，体验版:2
        wxApi.sendReq(req);
    }

    /**
     * Returns the shared tail of the query, starting with an ampersand so it can follow any
     * earlier parameter.
     */
    public static String commonQuery(){
        StringBuilder query = new StringBuilder();
        query.append("&token_key=").append(ApiConfig2.Token2.getTokenKey());
        query.append("&token_val=").append(ApiConfig2.Token2.getTokenValue());
        query.append("&packey=YOUR_PACKEY");
        query.append("&data_type=json");
        query.append("&merchant_id=").append(PropertiesUtils.getMerchantId());
        query.append("&version=").append(NetworkUtils.getAppVersionName());
        return query.toString();
    }

    /**
     * Same fields in the same order as commonQuery, differing only in reading merchant_id from
     * ApiConfig2.
     */
    public static String commonQueryWithMerchant(){
        StringBuilder query = new StringBuilder();
        query.append("&token_key=").append(ApiConfig2.Token2.getTokenKey());
        query.append("&token_val=").append(ApiConfig2.Token2.getTokenValue());
        query.append("&packey=YOUR_PACKEY");
        query.append("&data_type=json");
        query.append("&merchant_id=").append(ApiConfig2.getMerchantId());
        query.append("&version=").append(NetworkUtils.getAppVersionName());
        return query.toString();
    }
}
