package com.renteto.parents.api;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds signed multipart uploads. Files become file parts; entries of an array are sent as
 * key[] and entries of a map as key[name], each as a file part when it names an existing file.
 * The "sign" part is the MD5 of the text fields sorted by name (k=v&...) followed by the secret.
 */
public class ApiSigner {

    /** Supplies the session token that every request carries. */
    public interface TokenProvider {
        String getTokenKey();

        String getTokenVal();
    }

    /**
     * Values may be Strings, Files, Object arrays, Maps or anything else, which is sent via
     * toString(); a null value is neither sent nor signed.
     */
    public static <T> MultipartBody sign(Map<String, T> params, String secret) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // TreeMap sorts the text fields by name, so the signature does not depend on the order of
        // params.
        Map<String, String> texts = new TreeMap<>();
        for (Map.Entry<String, T> entry : params.entrySet()) {
            add(body, texts, entry.getKey(), entry.getValue(), false);
        }
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : texts.entrySet()) {
            // Example: text fields b=2 and a=1 with secret s are signed as "a=1&b=2&s"; the last
            // '&' comes before the secret.
            plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // File parts take no part in the signature; "sign" is the last part added.
        body.addFormDataPart("sign", md5(plain.append(secret).toString()));
        return body.build();
    }

    private static void add(MultipartBody.Builder body, Map<String, String> texts, String key, Object value, boolean nested) {
        // Only array items and map values are tried as file paths. A top-level String is always
        // sent as text, even if it names a file.
        if (value instanceof String && nested && new File((String) value).isFile()) {
            value = new File((String) value);
        }
        if (value instanceof File) {
            File file = (File) value;
            body.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        } else if (value instanceof Object[]) {
            for (Object item : (Object[]) value) add(body, texts, key + "[]", item, true);
        } else if (value instanceof Map) {
            // Example: key "photo" with map value {0="/a.jpg"} gives the part name "photo[0]".
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(body, texts, key + "[" + entry.getKey() + "]", entry.getValue(), true);
            }
        } else if (value != null) {
            texts.put(key, value.toString());
            body.addFormDataPart(key, value.toString());
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 keeps the number positive, and %032x pads leading zeros so the digest is
            // always 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // MD5 and UTF-8 are standard on the Java platform, so this is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
