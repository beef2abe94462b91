package cn.zenmedor.edr_t.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {

    private AssetsUtils() {
    }

    /**
     * Decodes an image under assets/, e.g. "guide_image/guide_1.jpg". Returns null if it is
     * missing or cannot be decoded.
     */
    public static Bitmap getBitmap(Context context, String path) {
        try (InputStream inputStream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
