/*
 * Picks a cache directory, using the app's external cache while external storage is mounted and
 * the internal cache otherwise. It also builds file paths inside that directory.
 */
package cn.zenmedor.edr_t.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    private StorageUtil() {
    }

    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // Only the plain mounted state counts; a read-only mount returns false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public static File getCacheDir(Context context) {
        if (isExternalStorageWritable())
            return context.getExternalCacheDir();
        else
            return context.getCacheDir();
    }

    public static String getCacheFilePath(Context context, String fileName) {
        // Concatenating the File uses its path, so "a.txt" becomes "<cacheDir>/a.txt".
        return getCacheDir(context) + File.separator + fileName;
    }
}
