package com.taldato.bailingvideo.engine.util;

import android.text.TextUtils;

import com.taldato.bailingvideo.EngineClient;

/**
 * 
 * 地址解析工具。
 */
public class AddressParser {

    public static String stripProtocol(String addr) {
        String address = "";
        // Null or empty input returns an empty string and leaves the QUIC flag unchanged.
        if (TextUtils.isEmpty(addr)) {
            address = "";
        } else if (addr.indexOf("tcp://") != -1) {
            EngineClient.getInstance().setQuicEnabled(false);
            address = addr.substring("tcp://".length(), addr.length());
        } else if (addr.indexOf("quic://") != -1) {
            EngineClient.getInstance().setQuicEnabled(true);
            address = addr.substring("quic://".length(), addr.length());
        } else {
            address = addr;
            EngineClient.getInstance().setQuicEnabled(false);
        }

        return address;
    }

}
