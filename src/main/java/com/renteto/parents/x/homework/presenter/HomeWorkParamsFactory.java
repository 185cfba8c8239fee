package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.common.util.ScreenUtils2;

/**
 * 公共参数
 */
public class HomeWorkParamsFactory {
    /**
     * Every builder starts with the app "version" entry. It is dropped if the value is null.
     */
    public static ParamBuilder createParams() {
        return new ParamBuilder<>()
                .put("version", ScreenUtils2.getAppVersion());
    }
}
