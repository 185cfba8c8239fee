// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView), which no registry serves: a WebView with
// a two-way bridge. The page gets window.WebViewJavascriptBridge (registerHandler, callHandler, init; the
// document fires WebViewJavascriptBridgeReady) and reaches native code through a @JavascriptInterface;
// registerHandler names native handlers the page may call, callHandler calls a page handler, and each side's
// answer is passed back to the caller's callback. Calls made before the page has loaded wait for it.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String PAGE_SIDE = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0,port=window._JsBridgePort;"
            + "function str(d){return d==null?'':(typeof d=='string'?d:JSON.stringify(d));}"
            + "var bridge={registerHandler:function(n,f){handlers[n]=f;},"
            + "init:function(f){bridge._default=f;},"
            + "callHandler:function(n,d,f){var id='';if(f){id='js_'+(++seq);callbacks[id]=f;}port.send(n,str(d),id);},"
            + "send:function(d,f){bridge.callHandler('',d,f);},"
            + "_response:function(id,d){var f=callbacks[id];if(f){delete callbacks[id];f(d);}},"
            + "_handle:function(n,d,id){var f=handlers[n]||bridge._default;"
            + "if(f)f(d,function(r){if(id)port.respond(id,str(r));});}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final List<String> pending = new ArrayList<>();
    private boolean pageReady;
    private int seq;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // In this stub the page reaches native code through a JavaScript interface, unlike
        // JsBridge, which passes its messages through a URL scheme that its WebViewClient catches.
        addJavascriptInterface(new Port(), "_JsBridgePort");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "java_" + (++seq);
            callbacks.put(id, callBack);
        }
        run("WebViewJavascriptBridge._handle(" + JSONObject.quote(handlerName) + "," + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ")");
    }

    void onPageStarted() {
        pageReady = false;
    }

    void onPageFinished() {
        evaluateJavascript(PAGE_SIDE, null);
        pageReady = true;
        List<String> waiting = new ArrayList<>(pending);
        pending.clear();
        for (String script : waiting) {
            run(script);
        }
    }

    private void run(String script) {
        if (pageReady) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    /** What the page calls; it arrives on a background thread and is handled on the UI thread. */
    private class Port {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            post(new Runnable() {
                @Override
                public void run() {
                    // A call with the empty name, which is what the page's send makes, finds no
                    // handler here and is dropped, unlike JsBridge, which gives it to its default
                    // handler.
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler != null) {
                        handler.handler(data, new CallBackFunction() {
                            @Override
                            public void onCallBack(String answer) {
                                if (callbackId != null && !callbackId.isEmpty()) {
                                    BridgeWebView.this.run("WebViewJavascriptBridge._response(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(answer == null ? "" : answer) + ")");
                                }
                            }
                        });
                    }
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
