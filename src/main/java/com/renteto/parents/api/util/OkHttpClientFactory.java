/*
 * Creates OkHttp clients; createClient returns a client built from OkHttpClient.Builder with its
 * default settings.
 */
package com.renteto.parents.api.util;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class OkHttpClientFactory {

    private static TrustManager trustManager = new X509TrustManager() {
        X509Certificate[] acceptedChain;

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (acceptedChain == null) {
                acceptedChain = chain;
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (acceptedChain == null) {
                acceptedChain = chain;
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    };

    /**
     * Each call builds and returns a new client with OkHttp's default configuration; the method is
     * declared as throwing Exception, so callers must handle it.
     */
    public static OkHttpClient createClient(int seconds) throws Exception {
        return new OkHttpClient.Builder()
                .build();
    }

}
