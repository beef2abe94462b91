/*
 * Pairs a raw frame buffer with the Zego capture format that describes it.
 */
package cn.zenmedor.edr_t.modules.course.classroom.entitiy;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;

import java.nio.ByteBuffer;

public class PixelBuffer {
    public ByteBuffer buffer;
    public ZegoVideoCaptureDevice.VideoCaptureFormat format;
}
