/*
 * Uploads a set of local files to one bucket with one synchronous put per map entry, where the key
 * is the object key and the value is the local file path. Each put sends a generic binary content
 * type and, when the file can be read, a Base64 MD5 that lets the server check the body. Client
 * and service errors are turned into OssException, which stops uploadAll before any later entries
 * run.
 */
package com.renteto.parents.app.utils.oss;

import android.os.Handler;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

public class OssUploadTask {

    private OSS oss;
    private String bucketName;
    private Map<String, String> fileMap;
    /**
     * Held weakly so the task does not keep a Handler alive; neither upload method reads it.
     */
    private WeakReference<Handler> handlerRef;

    public OssUploadTask(OSS oss, String bucketName, Map<String, String> fileMap, Handler handler) {
        this.oss = oss;
        this.bucketName = bucketName;
        this.fileMap = fileMap;
        this.handlerRef = new WeakReference<>(handler);
    }

    public void uploadAll() throws OssException {
        // Upload order follows the map's iteration order, and entries uploaded before a failure
        // stay uploaded.
        for (Map.Entry<String, String> e : fileMap.entrySet()) {
            putObject(bucketName, e.getKey(), e.getValue());
        }
    }

    public void putObject(String bucket, String objectKey, String filePath) throws OssException {

        Log.d("syncPutObject", "filePath : " + filePath + "object : " + objectKey);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);

        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        // If the MD5 cannot be computed, the error is only printed and the request is sent without
        // a Content-MD5 value.
        try {
            metadata.setContentMD5(BinaryUtil.calculateBase64Md5(filePath)); // 校验MD5
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        put.setMetadata(metadata);


        try {
            PutObjectResult putResult = oss.putObject(put);
            Log.d("PutObject", "ETag:" + putResult.getETag() + ",RequestId:" + putResult.getRequestId());
        } catch (ClientException e) {
            ThrowableExtension.printStackTrace(e);
            throw new OssException("本地异常如网络异常");

        } catch (ServiceException e) {
            // 服务异常
            Log.d("ServiceException", "RequestId:" + e.getRequestId() + ",ErrorCode:" + e.getErrorCode() + ",HostId:" + e.getHostId()
                    + ",RawMessage:" + e.getRawMessage());
            // The request id and error code are only logged, so callers receive only this generic
            // message.
            throw new OssException("服务异常");

        }
    }


}
