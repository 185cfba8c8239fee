package com.taldato.bailingvideo.engine.cin.client.broker;

import com.taldato.bailingvideo.engine.cin.client.CinClient;
import com.taldato.bailingvideo.engine.cin.client.core.CinSession;
import com.taldato.bailingvideo.engine.cin.client.core.MessageListener;
import com.taldato.bailingvideo.engine.cin.message.SignalMessage;
import com.taldato.bailingvideo.engine.cin.message.packet.CinBody;
import com.taldato.bailingvideo.engine.cin.message.packet.CinHeader;
import com.taldato.bailingvideo.engine.cin.message.packet.CinPacket;

/**
 * Base of the brokers: each sends the requests of one broker id through its CinClient and hears
 * their responses. The server's own requests use ids 2 (SDP), 4 (channel events), 16 (removals)
 * and 17 (status).
 */
abstract class Broker implements MessageListener {

	/**
	 * Broker ids of this client's requests. STATUS is also the id of the server's own status
	 * requests.
	 */
	static final int JOIN = 1, SDP = 2, CONFIG = 3, SNIFFER = 5, STATUS = 17;

	private final CinClient client;

	Broker(CinClient client) {
		this.client = client;
	}

	/**
	 * Overridable, so a broker can send through a client that changes after construction.
	 */
	CinClient client() {
		return client;
	}

	/** Sends a request of the given type with header id/value pairs; false when not connected. */
	boolean request(int brokerId, int type, Object... headers) {
		// Sending fails when there is no client or session, and also, through send(), when the
		// session is not open.
		CinSession session = client() == null ? null : client().getSession();
		if (session == null) {
			return false;
		}
		CinBody body = new CinBody((byte) brokerId).put(CinHeader.TYPE, type);
		// headers alternate id and value, e.g. (CHANNEL, "c1", KIND, 2). Each id must box to a
		// Byte and be followed by its value. An odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < headers.length; i += 2) {
			body.put((Byte) headers[i], headers[i + 1]);
		}
		SignalMessage message = session.getMessageFactory().createRequestMessage(body);
		// CinSession keeps this listener with the pending request, so the response comes back to
		// this broker.
		message.listener = this;
		return message.send();
	}

	/** The response to one of this broker's requests. */
	@Override
	public void onDataReceived(CinPacket response) {
	}

	static long type(CinPacket response) {
		// The type is read from the request this response answers, so it works only on packets
		// whose request is set.
		return response.getRequest().getBody().get(CinHeader.TYPE).getLongValue();
	}
}
