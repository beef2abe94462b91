package cn.zenmedor.edr_t.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import cn.zenmedor.edr_t.app.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * JPEG bytes of bmp, for the WeChat thumbnail. With needRecycle the bitmap is recycled
     * afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Writes bmp as name + ".jpg" into the app's cache folder (external when mounted) and
     * returns the file's absolute path, e.g. for QQ's local image share. A second save with the
     * same name replaces the file.
     */
    public static String saveBitmapFile(Bitmap bmp, String name) throws IOException {
        File file = new File(StorageUtil.getCacheFilePath(App.getInstance(), name + ".jpg"));
        writeJpeg(bmp, file);
        return file.getAbsolutePath();
    }

    /**
     * Writes bmp into Pictures/EDR on shared storage as fileName and asks the media scanner to
     * add it, so it shows in the gallery. Throws if the file cannot be written.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp, String fileName) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EDR");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        writeJpeg(bmp, file);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    private static void writeJpeg(Bitmap bmp, File file) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        }
    }
}
