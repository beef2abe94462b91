/* Stand-in for the QQ open SDK (com.tencent.tauth), not served by any registry: answers as when QQ is not installed. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** QQ 入口。设备上没有 QQ：分享在主线程上以 onError(-6, "QQ未安装") 回答。 */
public class Tencent {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bundle lastShareParams;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShareParams = params;
        if (listener != null) {
            mainHandler.post(() -> listener.onError(new UiError(-6, "QQ未安装", "没有安装手机QQ，无法分享")));
        }
    }

    /** 测试用：最近一次分享的参数。 */
    public Bundle getLastShareParams() {
        return lastShareParams;
    }

    public void releaseResource() {
    }
}
