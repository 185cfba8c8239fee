package com.taldato.bailingvideo.engine.cin.sniffer.model;

/**
 * A signal server that the sniffer server offers; an empty or "0" UDP port means no UDP probe.
 */
public class SnifferServer {
	/**
	 * All fields are text as optString gave them, and "" where the JSON has no such key.
	 */
	public String host, port, udpPort, priority, protocol;
}
