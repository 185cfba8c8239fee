package com.taldato.bailingvideo.engine.cin.client.core;

/**
 * The state of a CinClient's connection. onInvalidated reports a packet that breaks the framing,
 * after which the connection is closed.
 */
public interface ConnectionListener {
	void onConnected();

	void onConnectFailed();

	void onDisconnected();

	/**
	 * CinSession passes 1 when a read breaks the framing.
	 */
	void onInvalidated(int code);
}
