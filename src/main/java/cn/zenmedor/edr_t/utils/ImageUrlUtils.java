/*
 * Builds image URI strings for app resources, local files and remote images. The remote builders
 * add a resize suffix to the URL and log each result through LogUtil. getImageHeightByWidth scales
 * a height so a thumbnail keeps its aspect ratio.
 */
package cn.zenmedor.edr_t.utils;

import cn.zenmedor.edr_t.app.App;

import java.io.File;

public class ImageUrlUtils {

    public static String getImageUrlWithRes(int resId) {
        return "android.resource://" + App.getInstance().getPackageName() + File.separator + resId;
    }

    public static String getImageUrlWithFile(String path) {
        return "file://" + path;
    }

    public static String getImageUrlWithWidth(String url, int thumbWidth) {
        String imageUrl = url + "?x-oss-process=image/resize,w_" + thumbWidth;
        LogUtil.i("imageUrl", "url:" + imageUrl);
        return imageUrl;
    }

    public static String getImageUrlWithHeight(String url, int thumbHeight) {
        String imageUrl = url + "?x-oss-process=image/resize,h_" + thumbHeight;
        LogUtil.i("imageUrl", "url:" + imageUrl);
        return imageUrl;
    }

    public static String getPolicyImageUrlWithWidth(String url, int thumbWidth) {
        return getFuzzyImageUrlWithWidth(url, thumbWidth);
    }

    private static String getFuzzyImageUrlWithWidth(String url, int thumbWidth) {
        // Adds an "@" suffix instead of a query, so "a.jpg" with 200 gives "a.jpg@200w_15Q".
        String imageUrl = url + "@" + thumbWidth + "w_15Q";
        LogUtil.i("imageUrl", "url:" + imageUrl);
        return imageUrl;
    }

    public static int getImageHeightByWidth(int height, int width, int thumbWidth) {
        // Without a target width, fall back to 1.5 times the given width
        if (thumbWidth == 0) {
            return (int) (width * 1.5F);
        }
        // Keeps the aspect ratio: height 300, width 200 and thumbWidth 100 give 100 * 1.5 = 150,
        // cast down to an int.
        return (int) (thumbWidth * ((float) height / width));
    }
}
