package com.taldato.bailingvideo.engine.cin.message.packet;

import com.taldato.bailingvideo.engine.cin.client.core.MessageListener;

/**
 * A request sent on a session, kept until its response comes, with the listener of that response.
 */
public class RequestPacket {

	private final CinBody body;
	public final MessageListener listener;

	/**
	 * The body is held as given, not copied, so later changes to it show through getBody.
	 */
	public RequestPacket(CinBody body, MessageListener listener) {
		this.body = body;
		this.listener = listener;
	}

	public CinBody getBody() {
		return body;
	}
}
