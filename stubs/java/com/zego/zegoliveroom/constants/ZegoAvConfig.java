/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoliveroom.constants;

/** 推流的音视频参数；构造时按档位（0 最低 … 5 最高）取码率、帧率与分辨率，之后可逐项改写。 */
public class ZegoAvConfig {
    public static final int[] VIDEO_BITRATES = {300 * 1000, 400 * 1000, 600 * 1000, 1200 * 1000, 1500 * 1000, 3000 * 1000};
    public static final int[] VIDEO_FPSS = {5, 10, 15, 20, 25, 30};
    private static final int[][] RESOLUTIONS = {{320, 240}, {352, 288}, {640, 360}, {960, 540}, {1280, 720}, {1920, 1080}};

    private int videoBitrate;
    private int videoFPS;
    private int captureWidth, captureHeight;
    private int encodeWidth, encodeHeight;

    public ZegoAvConfig(int level) {
        int i = Math.max(0, Math.min(level, VIDEO_BITRATES.length - 1));
        videoBitrate = VIDEO_BITRATES[i];
        videoFPS = VIDEO_FPSS[i];
        captureWidth = encodeWidth = RESOLUTIONS[i][0];
        captureHeight = encodeHeight = RESOLUTIONS[i][1];
    }

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setVideoFPS(int fps) {
        videoFPS = fps;
    }

    public void setVideoCaptureResolution(int width, int height) {
        captureWidth = width;
        captureHeight = height;
    }

    public void setVideoEncodeResolution(int width, int height) {
        encodeWidth = width;
        encodeHeight = height;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoFPS() {
        return videoFPS;
    }

    public int getVideoEncodeResolutionWidth() {
        return encodeWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return encodeHeight;
    }
}
