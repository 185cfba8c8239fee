package com.taldato.bailingvideo.engine.cin.client.core;

import com.taldato.bailingvideo.engine.cin.message.packet.CinPacket;

/**
 * Receives the server's requests, or, as a request's listener, its response.
 */
public interface MessageListener {
	/**
	 * Runs on the session's reading thread: while it runs, no further packet is read.
	 */
	void onDataReceived(CinPacket packet);
}
