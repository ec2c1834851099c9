/*
 * Reads and writes typed values in the private preferences file lottery_config; each call looks
 * the file up through the Context, which returns the same cached instance for a given name.
 */
package com.telrador.lotterynews.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static wrapper over the app's one SharedPreferences file.
 */
public class SpUtil {
    private static final String NAME = "lottery_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /** Returns defValue (which may be null) when the key is absent. */
    public static Long getLong(Context context, String key, Long defValue) {
        SharedPreferences sp = sp(context);
        // The contains check is needed because getLong takes a primitive default and cannot report
        // absence; the 0L there is unused, since the key is known to exist.
        return sp.contains(key) ? Long.valueOf(sp.getLong(key, 0L)) : defValue;
    }

    /** A null value removes the key. */
    public static void putLong(Context context, String key, Long value) {
        if (value == null) {
            sp(context).edit().remove(key).apply();
        } else {
            sp(context).edit().putLong(key, value).apply();
        }
    }
}
