/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoavkit2;

/** 外部视频采集设备的工厂，由 ZegoExternalVideoCapture 按通道登记。 */
public abstract class ZegoVideoCaptureFactory {
    protected abstract ZegoVideoCaptureDevice create(String deviceID);

    protected abstract void destroy(ZegoVideoCaptureDevice device);
}
