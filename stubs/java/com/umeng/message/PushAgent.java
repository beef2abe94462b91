/* Stand-in for the Umeng push service (com.umeng.message), not served by any registry: plain code, no real push channel. */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * 推送入口。register 在主线程上以本进程固定的随机 token 回调 onSuccess；
 * 测试通过 getMessageHandler() 取得已设置的处理者，把 UMessage 交给它来驱动推送任务。
 */
public class PushAgent {
    //served Umeng common (UMConfigure.init) looks for this field to accept the push module
    private static boolean isZyb = true;
    private static PushAgent instance;
    //本进程内固定的设备 token
    private static final String DEVICE_TOKEN = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) mainHandler.post(() -> callback.onSuccess(DEVICE_TOKEN));
    }

    public String getRegistrationId() {
        return DEVICE_TOKEN;
    }

    public void onAppStart() {
    }

    // 通知栏的展示方式：本替身不发系统通知，以下设置不起作用
    public void setNotificaitonOnForeground(boolean show) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setNotificationPlayLights(int mode) {
    }

    public void setNotificationPlayVibrate(int mode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }
}
