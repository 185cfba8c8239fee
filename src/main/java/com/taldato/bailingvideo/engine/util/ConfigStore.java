package com.taldato.bailingvideo.engine.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldato.bailingvideo.engine.context.EngineContext;

import java.util.UUID;

/**
 * The engine's stored settings in the app's shared preferences; "" when unset. The device's
 * "blink_uuid", which names the local tracks, is made on first read.
 */
public class ConfigStore {

	private static final ConfigStore instance = new ConfigStore();

	public static ConfigStore getInstance() {
		return instance;
	}

	/**
	 * Synchronized, so two first reads of "blink_uuid" cannot make and store two different ids.
	 */
	public synchronized String getString(String key) {
		SharedPreferences prefs = EngineContext.context.getSharedPreferences("blink_config", Context.MODE_PRIVATE);
		String value = prefs.getString(key, "");
		if (value.isEmpty() && "blink_uuid".equals(key)) {
			value = UUID.randomUUID().toString();
			// apply writes in the background; the new id is returned at once, and this same
			// instance is read back afterwards.
			prefs.edit().putString(key, value).apply();
		}
		return value;
	}
}
