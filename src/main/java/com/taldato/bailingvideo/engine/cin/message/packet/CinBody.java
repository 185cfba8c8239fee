package com.taldato.bailingvideo.engine.cin.message.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A packet as it goes over the socket: a code byte (a request's broker id, or a response's status)
 * and headers. Framed as a 4-byte length, the code, then per header its id, a 4-byte length and the
 * value.
 */
public class CinBody {

	/**
	 * Both codes have the top bit set, so as signed bytes they are negative, which is how
	 * CinPacket.isType tells a response from a request.
	 */
	public static final byte OK = (byte) 0x80, REFUSED = (byte) 0x81;
	/**
	 * 1 << 20 is 1048576 bytes; read checks the length against it before allocating the buffer.
	 */
	public static final int MAX_LENGTH = 1 << 20;

	public byte code;
	private final List<CinHeader> headers = new ArrayList<CinHeader>();

	public CinBody(byte code) {
		this.code = code;
	}

	/** Sets a header (a null value sets none). */
	public CinBody put(byte id, Object value) {
		if (value != null) {
			// This keeps at most one header per id, and the new one goes to the end. When none
			// exists, get returns null and remove finds nothing, since no null header is ever
			// added.
			headers.remove(get(id));
			headers.add(CinHeader.of(id, value));
		}
		return this;
	}

	public CinHeader get(byte id) {
		for (CinHeader header : headers) {
			if (header.id == id) {
				return header;
			}
		}
		return null;
	}

	public void write(DataOutputStream out) throws IOException {
		// The body is built in memory first so its size can go ahead of it. For example, a code
		// and one 3-byte header make a length of 1 + 1 + 4 + 3 = 9.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		data.writeByte(code);
		for (CinHeader header : headers) {
			data.writeByte(header.id);
			data.writeInt(header.value.length);
			data.write(header.value);
		}
		out.writeInt(bytes.size());
		bytes.writeTo(out);
		out.flush();
	}

	/** Reads one packet; a bad length or a header running past the packet is a ProtocolException. */
	public static CinBody read(DataInputStream in) throws IOException {
		int length = in.readInt();
		// A length of 0 is refused because the code byte must always be there.
		if (length < 1 || length > MAX_LENGTH) {
			throw new ProtocolException("bad packet length " + length);
		}
		byte[] data = new byte[length];
		in.readFully(data);
		ByteBuffer buffer = ByteBuffer.wrap(data);
		CinBody body = new CinBody(buffer.get());
		while (buffer.hasRemaining()) {
			// Five bytes are needed here: the id byte plus the 4-byte size.
			if (buffer.remaining() < 5) {
				throw new ProtocolException("truncated header");
			}
			byte id = buffer.get();
			int size = buffer.getInt();
			// A size with its top bit set reads as negative and is refused here.
			if (size < 0 || size > buffer.remaining()) {
				throw new ProtocolException("header " + id + " runs past the packet");
			}
			byte[] value = new byte[size];
			buffer.get(value);
			body.headers.add(new CinHeader(id, value));
		}
		return body;
	}
}
