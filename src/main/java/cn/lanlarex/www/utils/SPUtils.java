/*
 * Stores and reads SharedPreferences values in private files named by the caller. put picks the
 * typed setter from the value's runtime class, and get picks the getter from the default value's
 * class, so a value must be read back with a default of the same type. Anything that isn't an
 * Integer, Boolean, Float or Long, null included, goes through the String branch. Every write uses
 * apply, which commits in memory at once and saves to disk asynchronously.
 */
package cn.lanlarex.www.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by file and key. get() reads the type given by the default value.
 */
public class SPUtils {

    private static SharedPreferences sp(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, file).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Doubles and other types are stored as their toString, so 1.5 becomes "1.5"; a null
            // value is written as a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String file, String key, Object defaultValue) {
        SharedPreferences sp = sp(context, file);
        if (defaultValue instanceof Integer) {
            // Reading a key with a default of a different type than the one stored makes
            // SharedPreferences throw ClassCastException.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default, or any other type, reads the key as a String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(Context context, String file, String key) {
        sp(context, file).edit().remove(key).apply();
    }

    public static void clear(Context context, String file) {
        sp(context, file).edit().clear().apply();
    }

    public static boolean contains(Context context, String file, String key) {
        return sp(context, file).contains(key);
    }
}
