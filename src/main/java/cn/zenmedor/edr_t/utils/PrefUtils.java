/*
 * Stores and reads booleans in a separate private preferences file named "balance". Reads fall
 * back to false when the key is absent, and writes are applied in the background.
 */
package cn.zenmedor.edr_t.utils;

import android.content.Context;

public class PrefUtils {

    private static final String SHARE_PREFS_BALANCE = "balance";

    public static void putOpenEyeBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(SHARE_PREFS_BALANCE, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    public static boolean getOpenEyeBoolean(Context context, String key) {
        return context.getSharedPreferences(SHARE_PREFS_BALANCE, Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }
}
