/* Stand-in for the Umeng push service (com.umeng.message), not served by any registry: plain code, no real push channel. */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/** 接收推送消息的服务：收到的 Intent 交给 onMessage（在工作线程上）。 */
public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    public abstract void onMessage(Context context, Intent intent);
}
