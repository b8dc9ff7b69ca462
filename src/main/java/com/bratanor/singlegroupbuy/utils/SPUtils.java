/*
 * Reads and writes string values in the private SharedPreferences file named "config". It always
 * goes through the application context, so any Context argument reaches the same file.
 */
package com.bratanor.singlegroupbuy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app ("token", "user_id"), kept in one SharedPreferences file.
 */
public class SPUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }
}
