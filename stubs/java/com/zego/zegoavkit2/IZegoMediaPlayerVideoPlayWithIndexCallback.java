/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoavkit2;

/** 媒体播放器解出的视频帧（本替身不解码：播放中每 100 ms 送一帧小的黑色 RGBA 帧）。 */
public interface IZegoMediaPlayerVideoPlayWithIndexCallback {
    void onPlayVideoData(byte[] data, int dataLen, ZegoVideoDataFormat format, int playerIndex);
}
