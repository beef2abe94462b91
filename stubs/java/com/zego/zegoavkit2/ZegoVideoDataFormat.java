/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoavkit2;

/** 一帧视频数据的格式；strides 预先分配，调用方直接写各平面的行宽。 */
public class ZegoVideoDataFormat {
    public int width;
    public int height;
    public int rotation;
    public int[] strides = new int[4];
}
