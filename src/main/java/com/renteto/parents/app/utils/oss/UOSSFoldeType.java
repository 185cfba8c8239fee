/*
 * Builds OSS object paths for homework uploads. The folder prefix comes from the configured API
 * environment name plus a type string, and each upload gets its own file name.
 */
package com.renteto.parents.app.utils.oss;

import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.homework.storage.ExtensionUtils;
import com.renteto.parents.x.homework.storage.FileUtils;
import com.renteto.parents.app.utils.Md5Utils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;

public class UOSSFoldeType {
    /**
     * For a type of "image", this returns "<config name>/image/homework/".
     */
    public static String getFolderPath(@FoldeType String type) {
        return AppConfig.apiConfig.name() + "/" + type + "/homework/";
    }

    /**
     * The name is the MD5 of the file's Base64 MD5 joined with the current time in milliseconds,
     * so the same file uploaded twice gets two names. Any extension is kept, so "a.jpg" becomes
     * "<hash>.jpg". If hashing the file fails, only the time feeds the name.
     */
    public static String generateObjectName(String filePath) {
        if (!FileUtils.isFileExists(filePath))
            throw new NullPointerException("文件不可为空");
        String fileExtension = ExtensionUtils.getFileExtension(filePath);
        String base64Md5 = "";
        try {
            base64Md5 = BinaryUtil.calculateBase64Md5(filePath);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
        String time = String.valueOf(new Date().getTime());
        return Md5Utils.md5(base64Md5 + time, "utf-8") + (fileExtension.equals("") ? "" : "." + fileExtension);
    }

    /**
     * Source-only marker for folder type strings; it defines no values, and the compiler discards
     * it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FoldeType{}
}
