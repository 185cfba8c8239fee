// Stand-in for RongCloud IM's RongIMClient (io.rong; no registry serves the SDK): its callback types
// and connection states; the in-memory store behind them is io.rong.imkit.RongIM.
package io.rong.imlib;

import io.rong.imkit.RongIM;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();

    public static RongIMClient getInstance() {
        return instance;
    }

    public String getCurrentUserId() {
        return RongIM.getInstance().getCurrentUserId();
    }

    /** The stand-in has no customer-service chat, so there is nothing to evaluate. */
    public void setCustomServiceHumanEvaluateListener(Object listener) {
    }

    public enum ErrorCode {UNKNOWN, PARAMETER_ERROR}

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {CONNECTED, DISCONNECTED}
    }
}
