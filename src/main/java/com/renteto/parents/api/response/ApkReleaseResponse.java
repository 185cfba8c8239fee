/*
 * Holds the app update information in result. version_code is the only numeric field; all the
 * others, including is_must, version and the download addresses, arrive as strings.
 */
package com.renteto.parents.api.response;

/**
 * Description:app信息更新返回实体
 */
public class ApkReleaseResponse extends BaseResponse{
    public Apk result;
    public static class Apk {
        public String id;
        public String version;
        public String platform_id;
        public String is_must;
        public String url;
        public String download_link;
        public String content;
        public String modified;
        public String created;
        public int version_code;
    }
}
