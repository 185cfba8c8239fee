package com.taldato.bailingvideo;

/**
 * The engine's entry: its version, the transport that the server address names (tcp or quic), and
 * the app's handler of connection states.
 */
public class EngineClient {

	public interface EventHandler {
		void onConnectionStateChanged(int state);
	}

	/**
	 * There is one engine client per process, made when the class loads.
	 */
	private static final EngineClient instance = new EngineClient();
	/**
	 * volatile, so a value set on one thread is seen by reads on any other.
	 */
	private volatile boolean quicEnabled;
	/**
	 * null until the app sets a handler, so callers of getEngineEventHandler() must allow for
	 * null.
	 */
	private EventHandler eventHandler;

	public static EngineClient getInstance() {
		return instance;
	}

	public String getSdkVersion() {
		return "1.0";
	}

	public void setQuicEnabled(boolean enabled) {
		quicEnabled = enabled;
	}

	public boolean isQuicEnabled() {
		return quicEnabled;
	}

	public EventHandler getEngineEventHandler() {
		return eventHandler;
	}

	public void setEngineEventHandler(EventHandler handler) {
		eventHandler = handler;
	}
}
