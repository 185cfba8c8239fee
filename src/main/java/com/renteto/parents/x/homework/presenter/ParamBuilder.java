/*
 * Collects request parameters in a HashMap through chained calls, skipping null values in put and
 * null maps in putAll. getParams returns the live map, not a copy.
 */
package com.renteto.parents.x.homework.presenter;

import java.util.HashMap;
import java.util.Map;

public class ParamBuilder<T> {
    public Map<String, T> params = new HashMap<>();

    // null values are skipped
    public ParamBuilder<T> put(String key, T value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public ParamBuilder<T> putAll(Map<String, T> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public Map<String, T> getParams() {
        return this.params;
    }

}
