package com.taldato.bailingvideo.engine.cin.message;

import com.taldato.bailingvideo.engine.cin.client.core.CinSession;
import com.taldato.bailingvideo.engine.cin.client.core.MessageListener;
import com.taldato.bailingvideo.engine.cin.message.packet.CinPacket;

/**
 * A packet bound to a session: a request, whose response goes to the listener, or a response.
 */
public class SignalMessage {

	private final CinSession session;
	private final CinPacket packet;
	/**
	 * Must be set before send(). The session keeps the value given at send, so a later change does
	 * not reach that request.
	 */
	public MessageListener listener;

	public SignalMessage(CinSession session, CinPacket packet) {
		this.session = session;
		this.packet = packet;
	}

	public CinPacket getPacket() {
		return packet;
	}

	public void setStatus(byte status) {
		// A negative code makes send() treat the body as a response, with no SEQ and no pending
		// entry.
		packet.getBody().code = status;
	}

	/** False when the session is not connected. */
	public boolean send() {
		return session.send(packet.getBody(), listener);
	}
}
