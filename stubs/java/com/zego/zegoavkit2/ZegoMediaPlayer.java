/* Stand-in for the Zego live video cloud SDK (com.zego), not served by any registry: plain code, no real audio or video. */
package com.zego.zegoavkit2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

/**
 * 媒体播放器。不解码：每个地址都当作一段 STAND_IN_DURATION 长的视频，按时钟走进度，
 * 到头时报 onPlayEnd。所有事件都投递到主线程，投递时才读取当前设置的回调。
 */
public class ZegoMediaPlayer {
    /** 每个地址的时长（毫秒）。 */
    private static final long STAND_IN_DURATION = 60 * 1000L;
    /** 播放中送视频帧的间隔（毫秒）。 */
    private static final long FRAME_INTERVAL = 100L;

    private interface Event {
        void deliver(IZegoMediaPlayerWithIndexCallback callback);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable endRunnable = this::reachEnd;
    private final Runnable frameRunnable = this::deliverFrame;
    private IZegoMediaPlayerWithIndexCallback eventCallback;
    private IZegoMediaPlayerVideoPlayWithIndexCallback videoCallback;
    private int playerType;
    private int index;
    private int volume = 100;
    private View view;
    private String url;
    private boolean repeat;
    private boolean loaded;
    private boolean playing;
    //暂停时的进度
    private long position;
    //播放时进度 0 对应的时钟
    private long startedAt;

    public void init(int playerType, int index) {
        this.playerType = playerType;
        this.index = index;
    }

    public void uninit() {
        mainHandler.removeCallbacks(endRunnable);
        mainHandler.removeCallbacks(frameRunnable);
        loaded = false;
        playing = false;
        eventCallback = null;
        videoCallback = null;
        view = null;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        this.eventCallback = callback;
    }

    /**
     * The format argument is ignored, so frames always arrive as the fixed 64x36 black buffers.
     * The real player delivers decoded frames in the requested pixel format.
     */
    public void setVideoPlayWithIndexCallback(IZegoMediaPlayerVideoPlayWithIndexCallback callback, int format) {
        this.videoCallback = callback;
    }

    /**
     * The volume is only stored here, while the real player changes its playback volume.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * The player type is only stored; in the real SDK it decides whether the media is also mixed
     * into the published stream.
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void start(String path, boolean repeat) {
        mainHandler.removeCallbacks(endRunnable);
        if (TextUtils.isEmpty(path)) {
            loaded = false;
            playing = false;
            post(callback -> callback.onPlayError(-1, index));
            return;
        }
        url = path;
        this.repeat = repeat;
        loaded = true;
        play(0);
        post(callback -> {
            callback.onLoadComplete(index);
            callback.onPlayStart(index);
            callback.onVideoBegin(index);
            callback.onAudioBegin(index);
        });
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentDuration();
        playing = false;
        mainHandler.removeCallbacks(endRunnable);
        mainHandler.removeCallbacks(frameRunnable);
        post(callback -> callback.onPlayPause(index));
    }

    public void resume() {
        if (!loaded || playing || position >= STAND_IN_DURATION) return;
        play(position);
        post(callback -> callback.onPlayResume(index));
    }

    public void stop() {
        if (!loaded) return;
        mainHandler.removeCallbacks(endRunnable);
        mainHandler.removeCallbacks(frameRunnable);
        loaded = false;
        playing = false;
        position = 0;
        post(callback -> callback.onPlayStop(index));
    }

    public void seekTo(long millisecond) {
        if (!loaded) return;
        long target = Math.max(0, Math.min(millisecond, STAND_IN_DURATION));
        if (playing) {
            play(target);
        } else {
            position = target;
        }
        post(callback -> callback.onSeekComplete(0, target, index));
    }

    /**
     * The snapshot is a new all-black bitmap at the view's size, or 640x360 when there is no sized
     * view. The real player captures the current video frame.
     */
    public void takeSnapshot() {
        if (!loaded) return;
        int width = view != null && view.getWidth() > 0 ? view.getWidth() : 640;
        int height = view != null && view.getHeight() > 0 ? view.getHeight() : 360;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        post(callback -> callback.onSnapshot(bitmap, index));
    }

    public long getDuration() {
        return loaded ? STAND_IN_DURATION : 0;
    }

    public long getCurrentDuration() {
        if (!loaded) return 0;
        if (!playing) return position;
        return Math.min(STAND_IN_DURATION, SystemClock.uptimeMillis() - startedAt);
    }

    private void play(long from) {
        playing = true;
        position = from;
        startedAt = SystemClock.uptimeMillis() - from;
        mainHandler.removeCallbacks(endRunnable);
        mainHandler.postDelayed(endRunnable, STAND_IN_DURATION - from);
        mainHandler.removeCallbacks(frameRunnable);
        mainHandler.postDelayed(frameRunnable, FRAME_INTERVAL);
    }

    /** 播放中每 FRAME_INTERVAL 送一帧 64x36 的黑色 RGBA 帧给视频帧回调。 */
    private void deliverFrame() {
        if (!playing) return;
        IZegoMediaPlayerVideoPlayWithIndexCallback callback = videoCallback;
        if (callback != null) {
            ZegoVideoDataFormat format = new ZegoVideoDataFormat();
            format.width = 64;
            format.height = 36;
            format.strides[0] = 64 * 4;
            byte[] data = new byte[64 * 36 * 4];
            callback.onPlayVideoData(data, data.length, format, index);
        }
        mainHandler.postDelayed(frameRunnable, FRAME_INTERVAL);
    }

    private void reachEnd() {
        if (repeat) {
            play(0);
            return;
        }
        playing = false;
        mainHandler.removeCallbacks(frameRunnable);
        position = STAND_IN_DURATION;
        post(callback -> callback.onPlayEnd(index));
    }

    private void post(Event event) {
        mainHandler.post(() -> {
            IZegoMediaPlayerWithIndexCallback callback = eventCallback;
            if (callback != null) event.deliver(callback);
        });
    }
}
