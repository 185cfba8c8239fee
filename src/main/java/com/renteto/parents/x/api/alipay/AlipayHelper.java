/*
 * Runs an Alipay payment for an order string and delivers the SDK's result map through an
 * Observable.
 */
package com.renteto.parents.x.api.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.renteto.parents.common.event.RxTransformers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class AlipayHelper {

    /**
     * 阿里支付
     *
     * @param orderJson 订单信息
     * @return 返回阿里提供的支付返回结果
     **/
    public static Observable<Map<String, String>> payWithAlipay(final Activity activity, String orderJson) {
        // Nothing runs until subscription. Then the order string passes through map, which creates
        // a PayTask on the given activity and returns the map from payV2. The composed transformer
        // sets the threads on which the call runs and the result arrives.
        return Observable.just(orderJson).map(new Func1<String, Map<String, String>>() {

            @Override
            public Map<String, String> call(String orderJson) {
                return payOrder(orderJson);
            }

            public Map<String, String> payOrder(String orderJson) {
                return new PayTask(activity).payV2(orderJson, true);
            }

        }).compose(RxTransformers.<Map<String, String>>newThreadToMainTransformer());
    }
}
