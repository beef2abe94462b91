/*
 * Gives typed get and put helpers over a single private SharedPreferences file named by
 * SHARE_PREFS_NAME. It also holds the key names stored in that file. Each call fetches the
 * preferences from the Context again, so callers keep no state between calls. Writes use apply, so
 * the new value can be read at once from memory while the disk write happens in the background.
 * Reads return the caller's default when a key is absent. Reading a key with a different getter
 * type than it was stored with throws ClassCastException.
 */
package cn.zenmedor.edr_t.utils;

import android.content.Context;

public class PreUtils {

    /**
     * Name of the shared file, which is separate from PrefUtils' "balance" file, so the same key
     * in both never collides.
     */
    private static final String SHARE_PREFS_NAME = "EDR_T";

    public static final String DEVICE_TEST = "DEVICE_TEST";

    public static final String KEY_GUIDE_CLASSROOM = "key_guide_classroom";

    public static final String KEY_UMENG_TOKEN = "key_umeng_token";

    /**
     * apply does not report disk failures; the in-memory value changes at once.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    /**
     * Returns defaultValue only when the key is absent, not when it holds false.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }

    /**
     * A stored null or an absent key both give back defaultValue.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE)
                .getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(key, value)
                .apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putLong(key, value)
                .apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(key, defaultValue);
    }

    /**
     * More key names grouped under Key; they are stored in the same file as the constants above.
     */
    public static class Key {
        public static final String DEVICE_ID = "device_id";
        public final static String CITY_ID = "city_id";
    }
}
