/*
 * Wraps one CinBody read from the socket. The from, type and event headers are looked up once when
 * it is built. Any other header is looked up in the body on each call. A response also holds the
 * RequestPacket it answers.
 */
package com.taldato.bailingvideo.engine.cin.message.packet;

/**
 * A packet read from the socket, its usual headers at hand; a response knows the request it answers.
 */
public class CinPacket {

	public final CinHeader fromHeader, typeHeader, eventHeader;
	private final CinBody body;
	private final RequestPacket request;

	public CinPacket(CinBody body, RequestPacket request) {
		this.body = body;
		this.request = request;
		fromHeader = body.get(CinHeader.FROM);
		typeHeader = body.get(CinHeader.TYPE);
		eventHeader = body.get(CinHeader.EVENT);
	}

	public boolean isType(PacketType type) {
		// A code with its top bit set is negative as a Java byte, so OK (0x80, read as -128) and
		// REFUSED count as responses, while codes 0 to 127 count as requests.
		return type == (body.code < 0 ? PacketType.CinResponse : PacketType.CinRequest);
	}

	public boolean isOk() {
		return body.code == CinBody.OK;
	}

	public int getBrokerId() {
		return body.code;
	}

	public CinHeader getHeader(byte id) {
		return body.get(id);
	}

	public boolean hasHeader(byte id) {
		return body.get(id) != null;
	}

	public CinHeader getContentHeader() {
		return body.get(CinHeader.CONTENT);
	}

	public CinBody getBody() {
		return body;
	}

	public RequestPacket getRequest() {
		return request;
	}
}
