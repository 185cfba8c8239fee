/*
 * Builds one shared OSS client and uploads local files through it. The client fetches credentials
 * from a sign endpoint placed under the configured OSS server URL, and it sends its requests to
 * that same URL. uploadFiles passes the bucket and a map of object keys to file paths to an
 * OssUploadTask. That task uploads each entry on the calling thread and stops at the first
 * failure.
 */
package com.renteto.parents.app.utils.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.Map;

public class OssManager {
    public OSS oss;

    private static final String SIGN_URL = ApiConfig.ossServerUrl + "ali_index.php";
    public volatile static OssManager instance;

    /**
     * Double-checked locking: the volatile field makes an instance written inside the lock visible
     * to threads that read it without locking, so this method builds at most one manager.
     */
    public static OssManager getInstance() {
        if (instance == null) {
            synchronized (OssManager.class) {
                if (instance == null)
                    instance = new OssManager();
            }
        }
        return instance;
    }

    public OssManager() {
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(SIGN_URL);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        conf.setIpWithHeader(java.net.URI.create(ApiConfig.ossServerUrl).getAuthority()); // an IP endpoint needs the Host header given

        // The endpoint is a setting (the OSS server address, ApiConfig.ossServerUrl), like the sign server.
        oss = new OSSClient(ParentApplication.getApplication(), ApiConfig.ossServerUrl, credentialProvider, conf);
    }

    /**
     * Blocks the calling thread until every file is uploaded or one fails. No Handler is passed,
     * so the thrown OssException is the only report of a failure.
     */
    public void uploadFiles(String bucketName, Map<String, String> fileMap) throws OssException {
        OssUploadTask task = new OssUploadTask(oss, bucketName, fileMap, null);
        task.uploadAll();
    }


    /**
     * 返回视频截帧图片的地址
     */
    public String getSnapshotUrl(String url){
        // Appends an OSS video-processing query that asks for a JPEG frame. The parameter is
        // joined with '?', so the url passed in must not already carry a query string.
        return url + "?x-oss-process=video/snapshot,t_1000,f_jpg,w_0,h_0,m_fast";
    }

}
