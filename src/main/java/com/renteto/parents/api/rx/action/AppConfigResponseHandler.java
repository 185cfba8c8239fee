package com.renteto.parents.api.rx.action;

import com.google.gson.Gson;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import rx.functions.Action1;

/**
 * Makes a fresh app configuration current and keeps it as appconfig.json, where AppConfigHelper
 * finds it on the next launch.
 */
public class AppConfigResponseHandler implements Action1<AppConfigResponse> {
    @Override
    public void call(AppConfigResponse response) {
        if (!response.status || response.result == null) return;
        AppConfigHelper.setConfig(response);
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(new File(ParentApplication.getApplication().getFilesDir(), "appconfig.json")), "UTF-8");
            writer.write(new Gson().toJson(response));
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
