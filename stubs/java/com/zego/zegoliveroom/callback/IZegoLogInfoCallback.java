/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoliveroom.callback;

/** 日志事件：uploadLog 的结果（0 为成功），以及日志将被覆盖的提醒。 */
public interface IZegoLogInfoCallback {
    void onLogUploadResult(int errorCode);

    void onLogWillOverwrite();
}
