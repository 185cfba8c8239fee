/*
 * Downloads audio files over HTTP into local storage and reports the local path through a
 * DownloadCallback. One shared instance owns a single OkHttpClient with custom timeouts. Each URL
 * maps to a file named by its MD5 hash under the given MediaType, so a URL already on disk is
 * answered at once without a request, and a new download writes the response body to that same
 * file.
 */
package com.renteto.parents.x.utils.http;

import com.renteto.parents.x.homework.storage.FileUtils;
import com.renteto.parents.x.homework.storage.MediaType;
import com.renteto.parents.x.homework.storage.StorageHelper;
import com.renteto.parents.app.utils.Md5Utils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class AudioDownloader {

    /**
     * Volatile so the double-checked locking in getInstance does not hand out a partly built
     * instance.
     */
    public static volatile AudioDownloader instance;

    public static AudioDownloader getInstance() {
        if (instance == null) {
            synchronized (AudioDownloader.class) {
                if (instance == null) {
                    instance = new AudioDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Field initializers run before this body, so client already holds a default OkHttpClient
     * here; it is replaced by a copy with a 10 s connect, 30 s write and 10 s read timeout.
     */
    public AudioDownloader() {
        OkHttpClient.Builder builder = client.newBuilder();
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        client = builder.build();
    }

    OkHttpClient client = new OkHttpClient();

    public Call download(final String url, final MediaType mediaType, final DownloadCallback callback) {

        //1、查询本地
        String filePath = StorageHelper.getExistingFilePath(Md5Utils.md5(url, "utf-8"), mediaType);
        // On a cache hit the callback runs synchronously on the caller's thread and null is
        // returned, so callers must allow for a null Call.
        if (filePath != null && !filePath.equals("")) {
            callback.onSuccess(filePath);
            return null;
        }
        //2、查询网络
        final long startTime = System.currentTimeMillis();
        final Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        // On a cache miss the request runs on OkHttp's background threads, so both callback
        // methods are invoked off the calling thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
                ThrowableExtension.printStackTrace(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink bufferedSink = null;
                File file = null;
                try {
                    if (!response.isSuccessful()) {
                        callback.onFailure();
                        return;
                    }
                    String filePath = StorageHelper.getFilePath(Md5Utils.md5(url, "utf-8"), mediaType);
                    file = FileUtils.createFile(filePath);
                    bufferedSink = Okio.buffer(Okio.sink(file));
                    // Only the body of a successful response is saved.
                    bufferedSink.writeAll(response.body().source());
                    bufferedSink.close();
                    callback.onSuccess(filePath);
                } catch (Exception e) {
                    // A failed write deletes the partly written file so a later call does not find
                    // it as a cached hit.
                    if (file != null) file.delete();
                    callback.onFailure();
                    ThrowableExtension.printStackTrace(e);
                } finally {
                    if (bufferedSink != null) bufferedSink.close();
                }
            }
        });
        return call;
    }

    public interface DownloadCallback {

        void onFailure();

        void onSuccess(String path);
    }
}
