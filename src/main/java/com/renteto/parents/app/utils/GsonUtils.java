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
            // Because of type erasure the values are not converted to cls; Gson decides their
            // types from the JSON itself.
            map = gson.fromJson(json, new TypeToken<Map<String, T>>() {}.getType());
        }
        return map ;
    }

}
