package cn.zenmedor.edr_t.utils;

/**
 * Click throttle: isFastClick returns true when the click may go ahead, that is when at least
 * MIN_CLICK_DELAY_TIME has passed since the last accepted click.
 */
public class BtnQuickClickUtil {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    private BtnQuickClickUtil() {
    }

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
}
