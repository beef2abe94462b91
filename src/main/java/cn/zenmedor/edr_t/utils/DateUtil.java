/*
 * Formats unix seconds as date text and reads the current year, both in the device's default time
 * zone.
 */
package cn.zenmedor.edr_t.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private DateUtil() {
    }

    /**
     * Unix seconds as "yyyy-MM-dd HH:mm".
     */
    public static String getUnixTime(Long seconds) {
        // Date takes milliseconds, hence the times 1000.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
