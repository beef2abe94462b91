package cn.zenmedor.edr_t.utils;

import android.content.res.Resources;

/**
 * Screen size and dp conversion from the system display metrics, so no Context is needed.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int getDisplayHeightPixels() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Callers cast the result to int, so the added 0.5 rounds it, e.g. 200dp at density 2 gives
     * 400.
     */
    public static float dip2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density + 0.5f;
    }
}
