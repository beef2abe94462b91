/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoliveroom.callback;

/** initSDK 的结果：errorCode 为 0 表示成功。 */
public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
