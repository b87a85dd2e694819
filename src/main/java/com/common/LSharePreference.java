/*
 * Reads strings from one private preferences file named "LSharePreference"; a key that was never
 * written reads as the empty string.
 */
package com.common;

import android.content.Context;
import android.content.SharedPreferences;

public class LSharePreference {
    private final SharedPreferences preferences;

    private LSharePreference(Context context) {
        preferences = context.getSharedPreferences("LSharePreference", Context.MODE_PRIVATE);
    }

    public static LSharePreference getInstance(Context context) {
        // Builds a new wrapper on every call instead of caching one.
        return new LSharePreference(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
