/*
 * Keeps a single instance that hands out SharedPreferences by name and writes typed values to
 * them. getSharedPreferences opens each named file once and then reuses it from a map; a null name
 * means the package's default preferences name. putValue wraps one pair into a map for putValues.
 * putValues picks the editor method from each value's runtime class and commits all pairs
 * together.
 */
package com.renteto.parents.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SharedPrefsManager {
    private static volatile SharedPrefsManager instance;

    /**
     * Opened preferences keyed by name, so later calls skip the context lookup.
     */
    private Map<String, SharedPreferences> prefsCache = new HashMap<String, SharedPreferences>();

    public static SharedPrefsManager getInstance() {
        if (instance == null) {
            synchronized (SharedPrefsManager.class) {
                instance = new SharedPrefsManager();
            }
        }
        return instance;
    }

    private SharedPrefsManager() {
    }

    public SharedPreferences getSharedPreferences(String prefsForNameSpace) {
        if (prefsForNameSpace == null) {
            // packageName + "_preferences" is the name Android uses for the default shared
            // preferences, so a null name reaches the same file.
            prefsForNameSpace = ParentApplication.getApplication().getPackageName() + "_preferences";
        }

        if (!prefsCache.containsKey(prefsForNameSpace)) {
            SharedPreferences prefs = ParentApplication.getApplication().getSharedPreferences(prefsForNameSpace,
                    Context.MODE_PRIVATE);
            prefsCache.put(prefsForNameSpace, prefs);
        }

        return prefsCache.get(prefsForNameSpace);
    }

    /**
     * Wraps the pair in a one-entry map so that single writes go through the same type handling as
     * batch writes.
     */
    public synchronized boolean putValue(String prefsForNameSpace, String key, Object value) {
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put(key, value);
        return putValues(prefsForNameSpace, datas);
    }

    public synchronized boolean putValues(String prefsForNameSpace, Map<String, Object> newDatas) {
        SharedPreferences.Editor editor = getSharedPreferences(prefsForNameSpace).edit();
        Iterator<String> iter = newDatas.keySet().iterator();

        while (iter.hasNext()) {
            String key = iter.next();
            Object value = newDatas.get(key);

            // Handle some known types first
            if (value == null) {
                // putString with a null value removes the key when the edit is committed.
                editor.putString(key, null);
                continue;
            }
            Class<?> clazz = value.getClass();
            if (clazz.isAssignableFrom(int.class) || clazz.isAssignableFrom(Integer.class)) {
                editor.putInt(key, value == null ? 0 : Integer.parseInt(value.toString()));
                continue;
            }
            if (clazz.isAssignableFrom(boolean.class) || clazz.isAssignableFrom(Boolean.class)) {
                editor.putBoolean(key, value == null ? false : Boolean.parseBoolean(value.toString()));
                continue;
            }
            if (clazz.isAssignableFrom(long.class) || clazz.isAssignableFrom(Long.class)) {
                editor.putLong(key, value == null ? 0L : Long.parseLong(value.toString()));
                continue;
            }
            if (clazz.isAssignableFrom(double.class) || clazz.isAssignableFrom(Double.class)) {
                // A double is stored as its raw long bits, so it must be read with getLong and
                // converted back with Double.longBitsToDouble.
                editor.putLong(key, value == null ? Double.doubleToRawLongBits(0) : Double.doubleToRawLongBits(Double
                        .parseDouble(value.toString())));
                continue;
            }
            if (clazz.isAssignableFrom(float.class) || clazz.isAssignableFrom(Float.class)) {
                editor.putFloat(key, value == null ? 0.0f : Float.parseFloat(value.toString()));
                continue;
            }
            if (clazz.isAssignableFrom(byte.class) || clazz.isAssignableFrom(Byte.class)) {
                // Bytes and shorts are widened to int, so they read back only through getInt.
                editor.putInt(key, value == null ? 0 : Byte.parseByte(value.toString()));
                continue;
            }
            if (clazz.isAssignableFrom(short.class) || clazz.isAssignableFrom(Short.class)) {
                editor.putInt(key, value == null ? 0 : Short.parseShort(value.toString()));
                continue;
            }

            // String sets
            if (Set.class.isAssignableFrom(clazz)) {
                @SuppressWarnings("unchecked")
                Set<String> set = value == null ? new HashSet<String>() : (Set<String>) value;
                editor.putStringSet(key, set);
                continue;
            }

            // Fall back to String
            editor.putString(key, value.toString());
        }

        // commit writes synchronously and returns false if the write failed; all pairs from the
        // map are written in that single commit.
        return editor.commit();
    }
}
