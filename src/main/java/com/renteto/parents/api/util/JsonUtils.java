package com.renteto.parents.api.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JsonUtils {
	/**
	 * Shared instance used by toJson and fromJsonToMap; the other two methods build their own
	 * Gson.
	 */
	private static Gson gson = null;

	static {
		if (gson == null) {
			gson = new Gson();
		}
	}

	/**
	 * 一个Map转成json字符串
	 */
	public static String toJsonString(Map<?, ?> map) {
		String jsonStr = null;
		try {
			// Any serialization failure is swallowed and the method returns null.
			jsonStr = new Gson().toJson(map);
		} catch (Exception ex) {

		}
		return jsonStr;
	}

	// 获得Json字符串
	public static String toJson(Object object) {
		String strJson = null;
		// The static block always sets gson, so in practice this check never skips serialization.
		if (gson != null)
			strJson = gson.toJson(object);
		return strJson;
	}


	/**
	 * json字符串转成hashMap
	 */
	public static HashMap<String, Object> fromJsonToHashMap(String jsonStr) {
		// Returns null both on malformed JSON and on null input, since exceptions are swallowed.
		HashMap<String, Object> map = null;
		Gson gson = new Gson();
		// 定义返回类型
		Type type = new TypeToken<HashMap<String, Object>>() {
		}.getType();
		try {
			map = gson.fromJson(jsonStr, type);
		} catch (Exception ex) {

		}

		return map;
	}

	/**
	 * json字符串转成map
	 */
	public static <T> Map<String, T> fromJsonToMap(String jsonStr, Class<T> bean) {

		Map<String, T> retMap = null;

		if (gson != null) {
			// 定义返回类型
			Type type = TypeToken.getParameterized(Map.class, String.class, bean).getType();

			// The bean class types the values; parse
			// errors propagate here, unlike fromJsonToHashMap.
			retMap = gson.fromJson(jsonStr, type);
		}

		return retMap;
	}
}
