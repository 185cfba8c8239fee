package com.taldato.bailingvideo.engine.util;

/**
 * What the client knows of one remote user: id, display name, time of the last message and index.
 */
public class StreamInfo {

	public final String clientId;
	private final String displayName;
	public final long lastMessageTime;
	public final int index;

	/**
	 * Nothing is checked and every field is final. A newer message time needs a new StreamInfo.
	 */
	public StreamInfo(String clientId, String displayName, long lastMessageTime, int index) {
		this.clientId = clientId;
		this.displayName = displayName;
		this.lastMessageTime = lastMessageTime;
		this.index = index;
	}

	public String getDisplayName() {
		return displayName;
	}
}
