/*
 * Wraps android.util.Log so that every level writes only while the static isDebug flag is set,
 * either under the shared default tag or under a tag the caller passes.
 */
package cn.zenmedor.edr_t.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Only static helpers are used, so instances are blocked.
     */
    private LogUtil() {
    }

    /**
     * Starts false, so every method here is a no-op until this is set.
     */
    private static boolean isDebug;

    /**
     * Tag used by the one-argument overloads.
     */
    private static String mTag = "EDR_T";

    public static void e(String msg) {
        if (isDebug) {
            Log.e(mTag, msg);
        }
    }

    public static void w(String msg) {
        if (isDebug) {
            Log.w(mTag, msg);
        }
    }


    public static void i(String msg) {
        if (isDebug) {
            Log.i(mTag, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(mTag, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(mTag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }
}
