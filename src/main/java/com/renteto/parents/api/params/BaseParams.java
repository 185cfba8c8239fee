/*
 * Common request fields that every params class here inherits.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.util.NetworkUtils;

public class BaseParams {

    public String version;
    public String merchant_id;
    public String project_id;

    {
        // Runs on every construction, before subclass code, so every builder starts from these
        // defaults.
        version = NetworkUtils.getAppVersionName();
        merchant_id = ApiConfig2.getMerchantId();
        project_id = ApiConfig2.getProjectId();
    }

}
