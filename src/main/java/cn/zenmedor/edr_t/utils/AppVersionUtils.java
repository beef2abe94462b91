/*
 * Looks up the app's own versionCode through the package manager, giving 0 if its package info
 * cannot be found.
 */
package cn.zenmedor.edr_t.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {

    private AppVersionUtils() {
    }

    /**
     * The installed versionCode, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after the lookup failed, so 0 means an unknown version.
        return 0;
    }
}
