/*
 * Computes the MD5 digest of a string and renders it as 32 lowercase hex characters, two per byte
 * of the 16-byte digest.
 */
package com.renteto.parents.app.utils;

import java.security.MessageDigest;

public class Md5Utils {
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 转换成 16 进制字符串
     */
    private static String toHexString(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            stringBuffer.append(byteToHex(bytes[i]));
        }
        return stringBuffer.toString();
    }

    /**
     * Maps a signed byte to 0–255 and then to two hex digits. For example, -1 becomes 255, giving
     * 15 and 15, which is "ff". The byte 10 gives 0 and 10, which is "0a".
     */
    private static String byteToHex(byte b) {
        int num = b;
        if (num < 0) {
            num += 256;
        }
        int d1 = num / 16;
        int d2 = num % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * MD5加密
     *
     * @param origin      原字符串
     * @param charsetName 字符集
     */
    public static String md5(String origin, String charsetName) {
        // A null or empty charset name uses the platform default encoding. A null origin returns
        // null. An unsupported charset name has its exception swallowed, and the original text is
        // returned without hashing.
        String res = null;
        try {
            res = new String(origin);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            if (charsetName == null || "".equals(charsetName))//"UTF-8","GBK" 解码格式
                res = toHexString(md5.digest(res.getBytes()));//转换成密文
            else
                res = toHexString(md5.digest(res.getBytes(charsetName)));
        } catch (Exception exception) {
        }
        return res;
    }
}
