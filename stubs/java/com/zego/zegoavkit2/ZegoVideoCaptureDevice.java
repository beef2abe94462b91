/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoavkit2;

import android.view.View;

import java.nio.ByteBuffer;

/**
 * 外部视频采集设备。SDK 在该通道开始推流时调用 allocateAndStart(Client) 与 startCapture()，
 * 停止推流时调用 stopCapture()，反初始化时调用 stopAndDeAllocate()；设备把采集到的帧交给 Client。
 */
public abstract class ZegoVideoCaptureDevice {

    /** SDK 一侧接收帧的对象。 */
    public interface Client {
        void setFillMode(int mode);

        void destroy();

        void onByteBufferFrameCaptured(ByteBuffer data, int dataLen, VideoCaptureFormat format, long referenceTime, int referenceTimeScale);
    }

    /** 一帧的格式：宽高、旋转、像素格式与各平面行宽。 */
    public static class VideoCaptureFormat {
        public int width;
        public int height;
        public int rotation;
        public int pixel_format;
        public int[] strides = new int[4];
    }

    protected abstract void allocateAndStart(Client client);

    protected abstract void stopAndDeAllocate();

    protected abstract int startCapture();

    protected abstract int stopCapture();

    protected abstract int setFrontCam(int front);

    protected abstract int enableTorch(boolean enable);

    protected abstract int takeSnapshot();

    protected abstract int setView(View view);

    protected abstract int setViewMode(int mode);

    protected abstract int setViewRotation(int rotation);

    protected abstract int setCaptureRotation(int rotation);

    protected abstract int setPowerlineFreq(int freq);

    protected abstract int startPreview();

    protected abstract int stopPreview();

    protected abstract int setFrameRate(int frameRate);

    protected abstract int setResolution(int width, int height);

    protected abstract int supportBufferType();
}
