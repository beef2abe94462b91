/*
 * Gives the SDK the one VideoCaptureDevice passed in, for any device ID; destroy only drops that
 * reference, so create returns null afterwards.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoCaptureFactory;

/**
 * 重写推流工厂类，当自定义本地视频采集时使用
 */
public class VideoCaptureFactory extends ZegoVideoCaptureFactory {
    private VideoCaptureDevice device;

    public VideoCaptureFactory(VideoCaptureDevice device) {
        this.device = device;
    }

    @Override
    protected ZegoVideoCaptureDevice create(String deviceID) {
        return device;
    }

    @Override
    protected void destroy(ZegoVideoCaptureDevice captureDevice) {
        device = null;
    }
}
