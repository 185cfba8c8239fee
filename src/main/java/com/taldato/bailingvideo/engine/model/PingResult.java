package com.taldato.bailingvideo.engine.model;

/**
 * The round-trip times in ms of pings to a host; -1 where no reply came.
 */
public class PingResult {
	public String host;
	/**
	 * ServerListJson writes these with Arrays.toString, so -1 goes out as -1.0.
	 */
	public float[] times;
}
