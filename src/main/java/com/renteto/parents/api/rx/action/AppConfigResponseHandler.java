package com.renteto.parents.api.rx.action;

import com.google.gson.Gson;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import rx.functions.Action1;

/**
 * Keeps a fresh app configuration as appconfig.json, where AppConfigHelper.getConfig finds it on
 * the next launch (the screens hand the fresh one to AppConfigHelper themselves).
 */
public class AppConfigResponseHandler implements Action1<AppConfigResponse> {
    @Override
    public void call(AppConfigResponse response) {
        // Failed or empty answers leave the last saved file in place.
        if (!response.status || response.result == null) return;
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(new File(ParentApplication.getApplication().getFilesDir(), "appconfig.json")), "UTF-8");
            // The file holds the whole response, envelope included.
            writer.write(new Gson().toJson(response));
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
