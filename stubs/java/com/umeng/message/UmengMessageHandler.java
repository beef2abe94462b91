/* Stand-in for the Umeng push service (com.umeng.message), not served by any registry: plain code, no real push channel. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** 推送消息的处理者；自定义消息交给 dealWithCustomMessage，默认什么也不做。 */
public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
