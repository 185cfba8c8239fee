// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeHandler), which no registry serves: a native
// handler that the page calls by name; it answers through the given function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
