/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoavkit2;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 按推流通道登记外部采集工厂。ZegoLiveRoom 在某通道开始推流时调用 startCapture(channel)：
 * 第一次从工厂取设备并 allocateAndStart，再 startCapture；停推时 stopCapture；
 * unInitSDK 时 releaseAll 释放设备并交还工厂。帧只被计数（没有真实的编码与发送）。
 */
public class ZegoExternalVideoCapture {
    private static final Map<Integer, ZegoVideoCaptureFactory> FACTORIES = new HashMap<>();
    private static final Map<Integer, Capture> CAPTURES = new HashMap<>();

    /** 一个通道上已分配的设备，以及交给它的 Client。 */
    private static class Capture implements ZegoVideoCaptureDevice.Client {
        final ZegoVideoCaptureFactory factory;
        final ZegoVideoCaptureDevice device;
        final AtomicInteger frameCount = new AtomicInteger();

        Capture(ZegoVideoCaptureFactory factory, ZegoVideoCaptureDevice device) {
            this.factory = factory;
            this.device = device;
        }

        @Override
        public void setFillMode(int mode) {
        }

        @Override
        public void destroy() {
        }

        /**
         * Data, format and timestamps are ignored and the frame goes nowhere; only the call is
         * counted. The real SDK takes the buffer as the next frame of the stream on this channel.
         */
        @Override
        public void onByteBufferFrameCaptured(ByteBuffer data, int dataLen, ZegoVideoCaptureDevice.VideoCaptureFormat format, long referenceTime, int referenceTimeScale) {
            frameCount.incrementAndGet();
        }
    }

    public static synchronized void setVideoCaptureFactory(ZegoVideoCaptureFactory factory, int channel) {
        FACTORIES.put(channel, factory);
    }

    /** 由 ZegoLiveRoom 在该通道开始推流时调用。 */
    public static synchronized void startCapture(int channel) {
        Capture capture = CAPTURES.get(channel);
        if (capture == null) {
            ZegoVideoCaptureFactory factory = FACTORIES.get(channel);
            if (factory == null) return;
            ZegoVideoCaptureDevice device = factory.create("external-" + channel);
            if (device == null) return;
            capture = new Capture(factory, device);
            CAPTURES.put(channel, capture);
            device.allocateAndStart(capture);
        }
        capture.device.startCapture();
    }

    /** 由 ZegoLiveRoom 在该通道停止推流时调用。 */
    public static synchronized void stopCapture(int channel) {
        Capture capture = CAPTURES.get(channel);
        if (capture != null) capture.device.stopCapture();
    }

    /** 由 ZegoLiveRoom.unInitSDK 调用：停采集、释放设备、交还工厂。 */
    public static synchronized void releaseAll() {
        for (Capture capture : CAPTURES.values()) {
            capture.device.stopCapture();
            capture.device.stopAndDeAllocate();
            capture.factory.destroy(capture.device);
        }
        CAPTURES.clear();
    }

    /** 测试用：该通道的设备已交给 SDK 的帧数（设备未分配时为 0）。 */
    public static synchronized int getCapturedFrameCount(int channel) {
        Capture capture = CAPTURES.get(channel);
        return capture == null ? 0 : capture.frameCount.get();
    }
}
