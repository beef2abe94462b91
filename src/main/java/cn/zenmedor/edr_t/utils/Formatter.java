package cn.zenmedor.edr_t.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration texts. Every date method takes unix seconds, as the server sends them.
 */
public class Formatter {

    private Formatter() {
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000));
    }

    /**
     * "MM-dd HH:mm" from a seconds string; a null or non-numeric value gives "".
     */
    public static String formatDate_mm_dd_hh_ss(String seconds) {
        try {
            return format("MM-dd HH:mm", Long.parseLong(seconds));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * "MM月dd日 HH:mm" from a seconds string; a null or non-numeric value gives "".
     */
    public static String formatDate_mm_dd_hh_ss2(String seconds) {
        try {
            return format("MM月dd日 HH:mm", Long.parseLong(seconds));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * "MM-dd", e.g. 03-08.
     */
    public static String formatDate_mm_dd(long seconds) {
        return format("MM-dd", seconds);
    }

    /**
     * "MM月dd日", e.g. 03月08日.
     */
    public static String formatDate_mm_dd2(long seconds) {
        return format("MM月dd日", seconds);
    }

    public static String formatDate_HH_mm(long seconds) {
        return format("HH:mm", seconds);
    }

    public static String formatDate_yyyy_mm_dd(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    public static String formatDate_yyyy_mm_dd_hh_mm_ss(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /**
     * Milliseconds as "HH:mm:ss" when showHour is true (countdowns), otherwise "mm:ss" with the
     * hours counted into the minutes (player times). For example 3725000 gives "01:02:05" or
     * "62:05". Negative values count as 0.
     */
    public static String formatDuration(long millis, boolean showHour) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        long seconds = totalSeconds % 60;
        if (showHour) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds / 60 % 60, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", totalSeconds / 60, seconds);
    }
}
