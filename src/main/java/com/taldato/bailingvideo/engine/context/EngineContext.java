package com.taldato.bailingvideo.engine.context;

import android.content.Context;

import com.taldato.bailingvideo.common.UserMode;
import com.taldato.bailingvideo.engine.util.Logger;

/**
 * The engine's shared state: the app context (set by the app before the engine starts), the media
 * defaults, the app's listener of engine errors and the reporter of engine events.
 */
public class EngineContext {

	public interface EngineListener {
		void onError(int code);
	}

	/**
	 * Logs each event and passes its code to the engine listener.
	 */
	public class EventReporter {
		/**
		 * Every event reaches onError with its code, whatever its type. With no listener it is
		 * only logged.
		 */
		public void report(String event, int type, int code) {
			Logger.errorTagged("EventReporter", event + " type=" + type + " code=" + code);
			if (engineListener != null) {
				engineListener.onError(code);
			}
		}
	}

	public static class Defaults {
		public static int videoWidth = 480, videoHeight = 640, videoFps = 15;
		public static int minBitrate = 100, maxBitrate = 1000;
		public static boolean videoDisabled = false, dtlsSrtpKeyAgreement = true, encryptionEnabled = true;
		public static UserMode userMode = UserMode.Blink_User_Normal;
		/** "0" routes the media through the TURN relay. */
		public static String turnMode = "1";
		public static String preferredCodec = "H264";
		public static int pingCount = 4, packetSize = 56;
	}

	/**
	 * ConfigStore reads this, so it must be set before the first getString.
	 */
	public static Context context;

	private static final EngineContext instance = new EngineContext();
	/**
	 * It is an inner class so that it reads this instance's listener.
	 */
	private final EventReporter eventReporter = new EventReporter();
	/**
	 * Volatile, so a listener set from the app's thread is seen by the threads that report.
	 */
	private volatile EngineListener engineListener;

	public static EngineContext getInstance() {
		return instance;
	}

	public EngineListener getEngineListener() {
		return engineListener;
	}

	public void setEngineListener(EngineListener listener) {
		engineListener = listener;
	}

	public EventReporter getEventReporter() {
		return eventReporter;
	}
}
