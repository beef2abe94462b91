/*
 * Acts as a Zego capture device that is fed from outside: onPlayVideoData copies each frame into a
 * reused direct buffer and hands it to the SDK client. The SDK supplies the client through
 * allocateAndStart, switches forwarding on and off with startCapture and stopCapture, and destroys
 * the client in stopAndDeAllocate. The camera, preview and view hooks do nothing and return 0.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.os.SystemClock;
import android.view.View;

import cn.zenmedor.edr_t.modules.course.classroom.entitiy.PixelBuffer;

import com.zego.zegoavkit2.ZegoVideoCaptureDevice;
import com.zego.zegoavkit2.ZegoVideoDataFormat;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 重写推流设备类，当自定义本地视频采集时使用
 */
public class VideoCaptureDevice extends ZegoVideoCaptureDevice {
    private Client client;
    private PixelBuffer pixelBuffer;
    /**
     * Tells onPlayVideoData whether to forward frames; startCapture and stopCapture switch it.
     */
    private AtomicBoolean runState = new AtomicBoolean(false);
    /**
     * Holds the dataLen of the last frame, which is the size of the current buffer.
     */
    private int maxBufferSize = 0;
    private ZegoLiveRoom zegoLiveRoom;

    public VideoCaptureDevice(ZegoLiveRoom zegoLiveRoom) {
        this.zegoLiveRoom = zegoLiveRoom;
    }

    @Override
    protected void allocateAndStart(Client client) {
        this.client = client;
        this.client.setFillMode(0);
    }

    @Override
    protected void stopAndDeAllocate() {
        if (client != null) {
            client.destroy();
            // Clearing the field makes later frames drop and keeps a second stop from destroying
            // the client twice.
            client = null;
        }
    }

    @Override
    protected int startCapture() {
        runState.set(true);
        return 0;
    }

    @Override
    protected int stopCapture() {
        runState.set(false);
        return 0;
    }

    @Override
    protected int setFrontCam(int front) {
        return 0;
    }

    @Override
    protected int enableTorch(boolean enable) {
        return 0;
    }

    @Override
    protected int takeSnapshot() {
        return 0;
    }

    @Override
    protected int setView(View view) {
        return 0;
    }

    @Override
    protected int setViewMode(int mode) {
        return 0;
    }

    @Override
    protected int setViewRotation(int rotation) {
        return 0;
    }

    @Override
    protected int setCaptureRotation(int rotation) {
        return 0;
    }

    @Override
    protected int setPowerlineFreq(int freq) {
        return 0;
    }

    @Override
    protected int startPreview() {
        return 0;
    }

    @Override
    protected int stopPreview() {
        return 0;
    }

    @Override
    protected int setFrameRate(int frameRate) {
        return 0;
    }

    @Override
    protected int setResolution(int width, int height) {
        return 0;
    }

    @Override
    protected int supportBufferType() {
        return 1;
    }

    public void onPlayVideoData(byte[] videoData, int dataLen, ZegoVideoDataFormat videoDataFormat, boolean isDataFromGPU) {
        PixelBuffer pixelBuffer = getPixelBuffer(dataLen, videoDataFormat.width, videoDataFormat.height);
        // Resetting the position to 0 lets the copy start at the front; afterwards the position
        // sits at dataLen.
        pixelBuffer.buffer.clear();
        pixelBuffer.buffer.put(videoData, 0, dataLen);
        pixelBuffer.format.width = videoDataFormat.width;
        pixelBuffer.format.height = videoDataFormat.height;
        pixelBuffer.format.strides = videoDataFormat.strides;
        pixelBuffer.format.rotation = videoDataFormat.rotation;
        pixelBuffer.format.pixel_format = 5;
        // Frames that arrive outside capture, or after the client is gone, are still copied, but
        // they are dropped here. client is read once, as stopAndDeAllocate may clear it meanwhile.
        Client client = this.client;
        if (runState.get() && client != null) {
            // 使用系统时间戳作为 PTS
            long PTS = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
            client.onByteBufferFrameCaptured(pixelBuffer.buffer, dataLen, pixelBuffer.format, PTS, 1000 * 1000 * 1000);
        }
    }

    private synchronized PixelBuffer getPixelBuffer(int dataLen, int width, int height) {
        // The buffer is reallocated whenever the frame size changes, either up or down, e.g. 1000
        // then 800 bytes gives a new 800-byte buffer.
        if (pixelBuffer == null || dataLen != maxBufferSize) {
            if (pixelBuffer != null) {
                pixelBuffer.buffer.clear();
            } else {
                pixelBuffer = new PixelBuffer();
                // The format object is made only once; onPlayVideoData overwrites its fields on
                // every frame.
                pixelBuffer.format = new VideoCaptureFormat();
            }
            // Sized to exactly dataLen, so the put in onPlayVideoData always fits.
            pixelBuffer.buffer = ByteBuffer.allocateDirect(dataLen);
            maxBufferSize = dataLen;
        }
        return pixelBuffer;
    }
}
