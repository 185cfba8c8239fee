package com.taldato.bailingvideo.engine.cin.message.packet;

import java.nio.charset.StandardCharsets;

/**
 * One header of a packet: an id and its value bytes, read as a big-endian number or as UTF-8 text.
 */
public class CinHeader {

	/**
	 * Ids are signed bytes, so USER goes on the wire as 0xFB and compares as -5.
	 */
	public static final byte FROM = 1, TO = 2, TYPE = 3, EVENT = 4, CONTENT = 5, SEQ = 6, CHANNEL = 7, TOKEN = 8,
			STATUS = 9, KIND = 10, TALK = 22, NAME = 29, USER = -5;

	public final byte id;
	final byte[] value;

	public CinHeader(byte id, byte[] value) {
		this.id = id;
		this.value = value;
	}

	/** Numbers go as 8 bytes, anything else as its text. */
	static CinHeader of(byte id, Object value) {
		if (!(value instanceof Number)) {
			return new CinHeader(id, String.valueOf(value).getBytes(StandardCharsets.UTF_8));
		}
		byte[] bytes = new byte[8];
		long v = ((Number) value).longValue();
		// This is big-endian, lowest byte last. For example, 258 ends in 0x01 0x02, and -1 is
		// eight 0xFF bytes.
		for (int i = 7; i >= 0; i--, v >>= 8) {
			bytes[i] = (byte) v;
		}
		return new CinHeader(id, bytes);
	}

	public long getLongValue() {
		long v = 0;
		for (byte b : value) {
			// An empty value gives 0. With more than 8 bytes, the leading ones shift out.
			v = v << 8 | (b & 0xff);
		}
		return v;
	}

	public String getStringValue() {
		return new String(value, StandardCharsets.UTF_8);
	}
}
