/* Stand-in for the Umeng push service (com.umeng.message), not served by any registry: plain code, no real push channel. */
package com.umeng.message.entity;

import org.json.JSONObject;

/** 一条推送消息；自定义消息的内容在 custom 里。 */
public class UMessage {
    public String custom;

    public UMessage() {
    }

    /** 从消息 JSON 构造：custom 取自 body.custom，没有 body 时取自顶层的 custom。 */
    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        custom = (body != null ? body : json).optString("custom", null);
    }
}
