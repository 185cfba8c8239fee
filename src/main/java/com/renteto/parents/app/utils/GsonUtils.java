package com.renteto.parents.app.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The static block runs once, so gson is always non-null after class loading and the null checks
 * never fail.
 */
public class GsonUtils {

    private static Gson gson = null;
    static {
        if(gson == null){
            gson = new Gson();
        }
    }

    public static <T> Map<String, T> parseMap(String json, Class<T> cls) {
        Map<String, T> map = null;
        if(gson != null){
            // The map type is built from cls at runtime, so Gson converts each value to cls.
            map = gson.fromJson(json, TypeToken.getParameterized(Map.class, String.class, cls).getType());
        }
        return map ;
    }

}
