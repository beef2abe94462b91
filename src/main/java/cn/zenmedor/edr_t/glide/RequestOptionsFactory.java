/*
 * Builds a new RequestOptions on each call for common image styles. The radius methods take dp and
 * convert it to pixels with the system display density before building RoundedCorners.
 */
package cn.zenmedor.edr_t.glide;

import android.content.res.Resources;

import cn.zenmedor.edr_t.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 常用的 Glide 图片选项。圆角参数的单位是 dp。
 */
public class RequestOptionsFactory {

    /**
     * 头像（显示在 CircleImageView 里，由控件自己裁圆）。
     */
    public static RequestOptions headOptions() {
        // The placeholder and error images use the same default head drawable, and dontAnimate
        // turns off the transition when the image arrives.
        return new RequestOptions()
                .placeholder(R.drawable.icon_default_head_elephant2)
                .error(R.drawable.icon_default_head_elephant2)
                .dontAnimate();
    }

    /**
     * 圆形头像。
     */
    public static RequestOptions roundHeadOptions() {
        return new RequestOptions()
                .circleCrop()
                .placeholder(R.drawable.icon_default_head_elephant2)
                .error(R.drawable.icon_default_head_elephant2);
    }

    /**
     * 分享海报：按原图比例显示。
     */
    public static RequestOptions shareOptions() {
        return new RequestOptions()
                .fitCenter()
                .error(R.drawable.image_defalut_loading_fail);
    }

    /**
     * 圆角矩形内容图（课件、作业等），加载失败显示默认图。
     */
    public static RequestOptions radiusRectangleOptions(int radiusDp) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap; in
        // the other order the crop would trim the rounded corners away.
        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(dp2px(radiusDp)))
                .error(R.drawable.image_defalut_loading_fail);
    }

    /**
     * 圆角方图（头像、作业图），失败图由调用方指定。
     */
    public static RequestOptions radiusSquareOptions(int radiusDp) {
        // No error drawable is set here; the caller adds its own.
        return new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(dp2px(radiusDp)));
    }

    private static int dp2px(int dp) {
        // Adding 0.5f before the cast rounds to the nearest pixel. Example: 5 dp at density 1.5 is
        // 7.5, plus 0.5 gives 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
