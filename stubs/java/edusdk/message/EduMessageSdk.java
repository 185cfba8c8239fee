// Stand-in for the live-classroom SDK's EduMessageSdk (edusdk; no registry serves it). It reaches no
// classroom server: each join or enter reports to the registered callbacks error code 0 when its
// options name a host and a serial (101 otherwise), then, for a live room, the class start.
package edusdk.message;

import android.app.Activity;

import edusdk.b.RoomCallback;
import edusdk.b.RoomListener;

import java.util.Map;

public class EduMessageSdk {
    public static final String HOST = System.getProperty("edusdk.host", "127.0.0.1");
    public static final String host = HOST;
    public static final int REASON_DUPLICATE_USER = 1;
    public static final int REASON_KICKED_BY_TEACHER = 2;

    private static final EduMessageSdk instance = new EduMessageSdk();
    private RoomCallback callback;
    private RoomListener listener;

    public static EduMessageSdk getInstance() {
        return instance;
    }

    public void setCallbacks(RoomCallback callback, RoomListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    public void joinRoom(Activity activity, Map<String, Object> options) {
        join(options, true);
    }

    public void joinPlaybackRoom(Activity activity, Map<String, Object> options) {
        join(options, false);
    }

    public void enterClassroom(Activity activity, Map<String, Object> options) {
        join(options, true);
    }

    private void join(Map<String, Object> options, boolean live) {
        boolean valid = options.get("host") != null && options.get("serial") != null;
        if (callback != null) callback.handleErrorCode(valid ? 0 : 101);
        if (valid && live && listener != null) listener.onClassStarted();
    }
}
