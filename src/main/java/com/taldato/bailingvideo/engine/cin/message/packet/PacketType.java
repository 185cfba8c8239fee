package com.taldato.bailingvideo.engine.cin.message.packet;

/**
 * A request carries its broker id in the code byte; a response carries its status, top bit set.
 */
public enum PacketType {
	/**
	 * CinPacket.isType picks between these by the sign of the code byte.
	 */
	CinRequest, CinResponse
}
