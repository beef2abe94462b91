/*
 * Plays a video URL through a ZegoMediaPlayer inside a classroom screen, with tap-toggled
 * controls, a seek bar, and an overlay for loading, error, end and stop. The player's event
 * callbacks feed updateState, which is the one place that turns a state into volume, timers,
 * button labels and overlays. Decoded frames from the player are cached and, for player type 1,
 * passed to the capture device; a user pause keeps re-sending the last cached frame on a 200 ms
 * timer. Expected order is: construct, set the host and capture device, call start, then pause and
 * resume as needed, then release, and finally destroy.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.modules.course.classroom.widget.VideoCaptureDevice;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;
import cn.zenmedor.edr_t.utils.Formatter;
import cn.zenmedor.edr_t.utils.LogUtil;
import cn.zenmedor.edr_t.utils.Timer;

import com.zego.zegoavkit2.IZegoMediaPlayerVideoPlayWithIndexCallback;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.ZegoVideoDataFormat;

/**
 * The view registers itself as both the event callback and the frame callback of its own player in
 * initPlayer, so every callback below belongs to that one player. The index argument is never
 * read.
 */
public class VideoView extends FrameLayout implements IZegoMediaPlayerWithIndexCallback, IZegoMediaPlayerVideoPlayWithIndexCallback {

    /**
     * Only updateState writes this state. The play and pause controls act only in PLAYING or
     * PAUSE, so taps in any other state change nothing.
     */
    enum PlayState {
        /**
         * 正常
         */
        NORMAL,

        /**
         * 请求中
         */
        REQUESTING,

        /**
         * 播放中
         */
        PLAYING,

        /**
         * 暂停
         */
        PAUSE,

        /**
         * 停止
         */
        STOP,

        /**
         * 出错
         */
        ERROR,

        /**
         * 结束
         */
        END
    }

    /**
     * Receives decoded frames from onPlayVideoData, and only when playerType is 1. It may stay
     * null.
     */
    private VideoCaptureDevice videoCaptureDevice;
    /**
     * Optional host that receives log lines, mute settings, aux stream info and snapshots. Every
     * use of it is null-checked.
     */
    private ClassroomView classroomView;
    /**
     * Wall-clock time of the last accepted snapshot. It starts at 0, so the first tap always
     * passes the 5 second check.
     */
    private long lastTakeSnapTime;
    //SDK提供的媒体播放器
    private ZegoMediaPlayer mediaPlayer;
    private PlayState playState = PlayState.NORMAL;
    private TextureView playView;
    private ConstraintLayout controlView, hintView;
    private ImageView ibPlayControl;
    private TextView tvCurrentDuration, tvTotalDuration, tvHint, tvContent, tbHint, tbPause;
    private SeekBar seekBarDuration;
    //播放器类型，默认是1
    private int playerType = 1;
    /**
     * Set by pause before the player is asked to pause, so when onPlayPause arrives, updateState
     * can tell whether the user caused it. It stays null until the first pause.
     */
    private PauseMode pauseMode;
    /**
     * Restored on each move to PLAYING. Every other state forces the player volume to 0.
     */
    private int volume = 75;
    //视频源的地址
    private String videoUrl;
    public enum PauseMode {
        /*** 用户触发的状态*/
        USER,
        /*** 控制器触发的状态*/
        CONTROL
    }

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated first because initView looks up its children, and initPlayer needs
     * playView for setView.
     */
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_classroom_video, this, true);
        initView();
        initPlayer();
    }

    /**
     * The touch listener returns true for every event, so a down press toggles the controls and
     * the touch goes no further.
     */
    private void initView() {
        playView = findViewById(R.id.play_view);
        controlView = findViewById(R.id.control_view);
        ibPlayControl = findViewById(R.id.ib_play_control);
        tvContent = findViewById(R.id.tv_content);

        setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (controlView.getVisibility() == View.GONE) showControlView();
                else {
                    // The pending auto-hide is cancelled along with the manual hide, so the old
                    // timer does not fire later.
                    cancelHideControlView();
                    controlView.setVisibility(View.GONE);
                }
            }
            return true;
        });

        // Each tap shows the controls and restarts the 3 second hide, then toggles by current
        // state. The state itself changes only when the player reports back through onPlayPause or
        // onPlayResume.
        ibPlayControl.setOnClickListener(v -> {
            showControlView();
            if (playState == PlayState.PLAYING) {
                if (null != classroomView) {
                    classroomView.insertLog("播放器 操作 暂停");
                }
                pause(PauseMode.USER);
            } else if (playState == PlayState.PAUSE) {
                if (null != classroomView) {
                    classroomView.insertLog("播放器 操作 恢复");
                }
                resume();
            }
        });

        tvCurrentDuration = findViewById(R.id.tv_current_duration);
        tvTotalDuration = findViewById(R.id.tv_total_duration);
        seekBarDuration = findViewById(R.id.seek_bar_duration);
        seekBarDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for user drags and for the timer's setProgress alike, so the
                // current-time label follows either source.
                tvCurrentDuration.setText(Formatter.formatDuration(progress, false));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The button is disabled while dragging, and progress polling stops so
                // updateProgress cannot move the thumb mid-drag.
                ibPlayControl.setEnabled(false);
                //取消定时器
                cancelDurationTimer();
                //取消隐藏控制按钮的
                cancelHideControlView();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != mediaPlayer) {
                    Log.w("--- EDR ---", "onProgressChanged from user seekTo:" + seekBar.getProgress());
                    // The seek target is sent only on release, in the same units as the
                    // getDuration value used for the max.
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
                ibPlayControl.setEnabled(true);
                //启动定时器
                startDurationTimer();
                showControlView();
            }
        });

        hintView = findViewById(R.id.hint_view);
        tvHint = findViewById(R.id.tv_hint);
        tbHint = findViewById(R.id.tb_hint);
        //重新加载
        tbHint.setOnClickListener(v -> {
            // Java precedence reads this as ERROR, or END with a non-empty URL. The same player
            // then restarts with the stored URL, and the seek bar sits at 0 of 0 until
            // onVideoBegin sets the real length.
            if (playState == PlayState.ERROR || playState == PlayState.END && !TextUtils.isEmpty(videoUrl)) {
                //取消定时器
                cancelDurationTimer();
                //取消隐藏控制按钮的
                cancelHideControlView();
                // Dropping the cached frame stops the pause repeater from resending a picture from
                // the previous playback.
                lastVideoData = null;
                //设置当前进度为0
                seekBarDuration.setProgress(0);
                //进度的最大值设置为0
                seekBarDuration.setMax(0);
                if (null != mediaPlayer) {
                    //修改状态
                    updateState(PlayState.REQUESTING);
                    //开始播放
                    mediaPlayer.start(videoUrl, false);
                }
            }
        });

        // Close pauses in CONTROL mode, so no frame repeater starts. It then hides the whole view
        // and notifies the host, and for type 1 also sends mute setting 2, the same value pause
        // sends.
        findViewById(R.id.tb_close).setOnClickListener(v -> {
            pause(PauseMode.CONTROL);
            this.setVisibility(GONE);
            if (null != classroomView) {
                classroomView.sendTeacherUpMessage();
                if (playerType == 1) {
                    classroomView.updateTeacherMuteSet(2);
                }
            }
        });
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tbPause = findViewById(R.id.tb_pause);
        // Same toggle as ibPlayControl but without showing the controls. For type 1, a pause here
        // sends mute setting 2 on top of the one pause already sent.
        tbPause.setOnClickListener(v -> {
            if (playState == PlayState.PAUSE) {
                if (null != classroomView) {
                    classroomView.insertLog("播放器 操作 恢复");
                }
                resume();
            } else if (playState == PlayState.PLAYING) {
                if (null != classroomView) {
                    classroomView.insertLog("播放器 操作 暂停");
                }
                pause(PauseMode.USER);
                if (null != classroomView) {
                    if (playerType == 1) {
                        classroomView.updateTeacherMuteSet(2);
                    }
                }
            }
        });
        findViewById(R.id.tb_take_snap_shot).setOnClickListener(v -> {
            //5秒内只允许截图一次
            if (System.currentTimeMillis() - lastTakeSnapTime < 5000) return;
            if (null != mediaPlayer) {
                lastTakeSnapTime = System.currentTimeMillis();
                try {
                    // The image arrives later through onSnapshot. Exceptions from the request are
                    // dropped.
                    mediaPlayer.takeSnapshot();
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // The player is created with the current playerType (1 by default) and index 0. View,
        // callbacks and volume are all set here, before any start call can run.
        mediaPlayer = new ZegoMediaPlayer();
        mediaPlayer.init(playerType, 0);
        //设置播放视图
        mediaPlayer.setView(playView);
        //设置事件回调
        mediaPlayer.setEventWithIndexCallback(this);
        //设置音量
        mediaPlayer.setVolume(volume);
        //设置视频帧数据回调及回调的视频帧格式
        mediaPlayer.setVideoPlayWithIndexCallback(this, 5);
    }

    /**
     * 设置视频流采集器
     *
     * @param videoCaptureDevice 视频流采集器
     */
    public void setVideoCaptureDevice(VideoCaptureDevice videoCaptureDevice) {
        this.videoCaptureDevice = videoCaptureDevice;
    }

    /**
     * 设置课堂管理器
     *
     * @param classroomView 课堂管理器
     */
    public void setClassRoomView(ClassroomView classroomView) {
        this.classroomView = classroomView;
    }

    public PlayState getPlayState() {
        return playState;
    }

    /**
     * 设置播放器类型
     *
     * @param playerType Player类型
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
        // Keeps the field and the live player in step, since the player was initialised with the
        // earlier value.
        mediaPlayer.setPlayerType(playerType);
    }

    @Override
    public void onLoadComplete(int index) {
        // 播放文件载入成功时会回调到此处
    }

    @Override
    public void onPlayStart(int index) {
        // 开始播放时会回调到此处
        if (null != classroomView) {
            classroomView.insertLog("播放器 状态 播放");
        }
        LogUtil.i("--- EDR ---", "ZegoMediaPlayer onPlayStart()");
        updateState(PlayState.PLAYING);
    }

    @Override
    public void onPlayPause(int index) {
        // 暂停播放时会回调到此处
        if (null != classroomView) {
            classroomView.insertLog("播放器 状态 暂停");
        }
        Log.i("--- EDR ---", "ZegoMediaPlayer onPlayPause()");
        updateState(PlayState.PAUSE);
    }

    @Override
    public void onPlayStop(int index) {
        // 停止播放时会回调到此处
        if (null != classroomView) {
            classroomView.insertLog("播放器 状态 停止");
        }
        Log.i("--- EDR ---", "ZegoMediaPlayer onPlayStop()");
        updateState(PlayState.STOP);
    }

    @Override
    public void onPlayResume(int index) {
        // 恢复播放时会回调到此处
        if (null != classroomView) {
            classroomView.insertLog("播放器 状态 播放");
        }
        Log.i("--- EDR ---", "ZegoMediaPlayer onPlayResume()");
        updateState(PlayState.PLAYING);
    }

    @Override
    public void onPlayError(int errorCode, int index) {
        // 播放过程中发生错误时会回调到此处
        if (null != classroomView) {
            classroomView.insertLog("播放器 状态 错误 " + errorCode);
        }
        Log.e("--- EDR ---", "ZegoMediaPlayer onPlayError() errorCode:" + errorCode);
        // ERROR shows the reload button. The restart path is the tbHint listener.
        updateState(PlayState.ERROR);
    }

    @Override
    public void onVideoBegin(int index) {
        // 视频开始播放时会回调到此处
        Log.i("--- EDR ---", "ZegoMediaPlayer onVideoBegin()");
        // The length is read here, once video has begun, and becomes the seek bar max and total
        // label. The loading overlay is then hidden and the controls shown for 3 seconds.
        if (null != mediaPlayer) {
            //获取媒体资源的时长
            seekBarDuration.setMax((int) mediaPlayer.getDuration());
            tvTotalDuration.setText(Formatter.formatDuration(mediaPlayer.getDuration(), false));
            hintView.setVisibility(GONE);
            showControlView();
        }
    }

    @Override
    public void onAudioBegin(int index) {
        // 音频开始播放时会回调到此处
        Log.i("--- EDR ---", "ZegoMediaPlayer onAudioBegin()");
    }

    @Override
    public void onPlayEnd(int index) {
        // 播放文件结束时会通知到此处
        Log.i("--- EDR ---", "ZegoMediaPlayer onPlayEnd()");
        if (null != classroomView) {
            classroomView.insertLog("播放器 状态 结束");
        }
        // END shows the reload button, but a reload only proceeds while videoUrl is set.
        updateState(PlayState.END);
    }

    @Override
    public void onBufferBegin(int index) {

    }

    @Override
    public void onBufferEnd(int index) {

    }

    @Override
    public void onProcessInterval(long millisecond, int index) {

    }

    @Override
    public void onSeekComplete(int errorCode, long millisecond, int index) {

    }

    @Override
    public void onSnapshot(Bitmap bitmap, int index) {
        // The bitmap goes to the host only when both exist. Host exceptions are swallowed so a
        // snapshot failure does not escape this callback.
        if (null != classroomView && null != bitmap) {
            try {
                classroomView.showStreamSnapshot(bitmap);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onReadEOF(int index) {

    }

    /**
     * Holds the most recent frame by keeping the array reference received from the player.
     */
    class VideoData {
        byte[] bytes;
        int size;
        ZegoVideoDataFormat format;
    }

    /**
     * 用户暂停时定时重发最后一帧视频数据
     */
    private Timer videoDataTimer;
    /**
     * Null until the first frame arrives, and reset by release and by reload.
     */
    private VideoData lastVideoData;

    /**
     * 播放的视频帧数据回调，记录最后一帧并转发给视频流采集器
     */
    @Override
    public void onPlayVideoData(byte[] videoData, int dataLen, ZegoVideoDataFormat format, int index) {
        // One holder is reused, so the repeater and the live callback share the same fields.
        if (lastVideoData == null) lastVideoData = new VideoData();

        lastVideoData.bytes = videoData;
        lastVideoData.size = dataLen;
        lastVideoData.format = format;

        // Frames go to the capture device only for type 1, with the last argument true. The
        // repeater calls back into this method, so resent frames follow the same path.
        if (videoCaptureDevice != null && playerType == 1) {
            videoCaptureDevice.onPlayVideoData(lastVideoData.bytes, lastVideoData.size, lastVideoData.format, true);
        }
    }

    private void startVideoDataTimer() {
        // Cancelling first keeps at most one repeater alive.
        cancelVideoDataTimer();
        // Built with the same flag as the duration timer, which is described as firing every 1000
        // ms. Every 200 ms it feeds the cached frame back through onPlayVideoData, about 5 frames
        // a second while paused.
        videoDataTimer = new Timer(200, true) {
            @Override
            public void onFinish() {
                if (lastVideoData != null)
                    onPlayVideoData(lastVideoData.bytes, lastVideoData.size, lastVideoData.format, 0);
            }
        };
        videoDataTimer.start();
    }

    private void cancelVideoDataTimer() {
        if (null != videoDataTimer) {
            videoDataTimer.cancel();
            videoDataTimer = null;
        }
    }

    /**
     * 修改播放状态
     *
     * @param playState 播放状态
     */
    private void updateState(PlayState playState) {
        // Side effects run in this order: icon, volume and progress timer, pause label and aux
        // info, frame repeater, then overlays.
        this.playState = playState;
        ibPlayControl.setImageResource(playState == PlayState.PLAYING ? R.drawable.play_icon_pause : R.drawable.play_icon_play);
        if (playState == PlayState.PLAYING) {
            if (null != classroomView && playerType == 1) {
                classroomView.updateAuxStreamExtraInfo("video");
            }
            tbPause.setText("暂停");
            mediaPlayer.setVolume(volume);
            //启动定时器
            startDurationTimer();
        } else {
            // Any state other than PLAYING mutes the player and stops progress polling.
            mediaPlayer.setVolume(0);
            //取消定时器
            cancelDurationTimer();
        }
        if (playState == PlayState.PAUSE) {
            tbPause.setText("继续");
            if (playerType == 1) {
                if (null != classroomView) {
                    classroomView.updateAuxStreamExtraInfo("video_pause");
                }
            }
        }
        // The repeater runs only for a user pause of a type 1 player. A CONTROL pause, or any
        // other state, cancels it.
        if (playState == PlayState.PAUSE && playerType == 1 && pauseMode == PauseMode.USER) {
            startVideoDataTimer();
        } else cancelVideoDataTimer();
        // PLAYING and PAUSE have no case, so the overlays keep what the previous state left. After
        // loading, onVideoBegin hides the hint.
        switch (playState) {
            case NORMAL: {
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(GONE);
            }
            break;

            case REQUESTING: {
                if (null != classroomView) {
                    classroomView.insertLog("播放器 状态 加载");
                }
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("正在加载视频···");
                tbHint.setVisibility(GONE);
            }
            break;

            case ERROR: {
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("播放遇到了问题");
                tbHint.setVisibility(VISIBLE);
            }
            break;

            case END: {
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("视频播放完成");
                tbHint.setVisibility(VISIBLE);
            }
            break;

            case STOP: {
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("已停止播放");
                tbHint.setVisibility(GONE);
            }
            break;
        }
    }

    private Timer durationTimer;

    /**
     * 开始定时 1000毫秒一触发
     */
    private void startDurationTimer() {
        cancelDurationTimer();
        // Polls the playback position into the seek bar, which in turn updates the current-time
        // label.
        durationTimer = new Timer(1000, true) {
            @Override
            public void onFinish() {
                updateProgress();
            }
        };
        //开始
        durationTimer.start();
    }

    /**
     * 取消定时器
     */
    private void cancelDurationTimer() {
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
    }

    private void updateProgress() {
        if (null != mediaPlayer) {
            //当前已播放的时长
            long currentDuration = mediaPlayer.getCurrentDuration();
            Log.i("--- EDR ---", "updateProgress " + currentDuration);
            // Cast to int to match the seek bar, whose max also came from a cast of getDuration.
            seekBarDuration.setProgress((int) currentDuration);
        }
    }

    private Timer controlViewTimer;

    /**
     * 显示控制的View，3秒后自动隐藏
     */
    private void showControlView() {
        // Each call replaces the one-shot 3 second hide, so repeated taps extend how long the
        // controls stay visible.
        controlView.setVisibility(VISIBLE);
        cancelHideControlView();
        //3000毫秒执行的时间不重复执行
        controlViewTimer = new Timer(3000, false) {
            @Override
            public void onFinish() {
                //隐藏控制view
                controlView.setVisibility(GONE);
            }
        };
        //开始
        controlViewTimer.start();
    }

    private void cancelHideControlView() {
        if (controlViewTimer != null) {
            controlViewTimer.cancel();
            controlViewTimer = null;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The scale-in animation is set each time the view becomes visible. Hiding has no
        // animation.
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            setAnimation(AnimationUtils.loadAnimation(App.getInstance().getApplicationContext(), R.anim.scale_in));
        }
    }

    /**
     * The description text is updated on every call, and Html parse errors are printed and
     * ignored. The player reloads only for a non-empty URL that differs from the current one; for
     * example, calling start twice with the same URL only changes the text.
     */
    public void start(String url, String content) {
        try {
            tvContent.setText(Html.fromHtml(content));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(url) && !url.equals(videoUrl)) {
            // release clears videoUrl and resets the state to NORMAL, so it must run before the
            // new URL is stored.
            release();

            videoUrl = url;
            if (null != mediaPlayer) {
                if (null != classroomView) {
                    if (playerType == 1) {
                        // For type 1 the host gets mute setting 1, the same value resume sends.
                        classroomView.updateTeacherMuteSet(1);
                    }
                }
                //请求中。主要修改显示的View
                updateState(PlayState.REQUESTING);
                //开始播放
                mediaPlayer.start(videoUrl, false);
            }
        }
    }

    public void pause(PauseMode pauseMode) {
        // The mode is recorded first so the later onPlayPause sees it. A CONTROL pause also
        // cancels any running frame repeater at once.
        this.pauseMode = pauseMode;
        if (pauseMode == PauseMode.CONTROL) cancelVideoDataTimer();
        if (null != classroomView && playerType == 1) {
            classroomView.updateTeacherMuteSet(2);
        }
        if (null != mediaPlayer) {
            //暂停播放
            mediaPlayer.pause();
        }
    }

    public void resume() {
        // The PLAYING state, volume and timers follow only when onPlayResume arrives.
        if (null != classroomView && playerType == 1) {
            classroomView.updateTeacherMuteSet(1);
        }
        if (null != mediaPlayer) {
            //恢复播放
            mediaPlayer.resume();
        }
    }

    /**
     * 释放媒体资源
     */
    public void release() {
        // Does nothing once destroy has cleared the player. Otherwise it stops the player, clears
        // the cached frame and URL, resets the seek bar to 0 of 0 and returns the overlays to
        // NORMAL.
        if (null != mediaPlayer) {
            //取消定时器
            cancelDurationTimer();
            //取消隐藏控制按钮的
            cancelHideControlView();
            lastVideoData = null;
            videoUrl = null;
            LogUtil.w("--- EDR ---", "release videoUrl = null");
            //设置当前进度为0
            seekBarDuration.setProgress(0);
            //进度的最大值设置为0
            seekBarDuration.setMax(0);
            //停止播放
            mediaPlayer.stop();
            //修改状态。主要修改显示的View
            updateState(PlayState.NORMAL);
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        //释放媒体资源
        release();
        // Runs after release, so the player is stopped and the state reset before uninit. Once the
        // field is null, later start, pause, resume and release calls skip the player.
        if (null != mediaPlayer) {
            //释放播放器
            mediaPlayer.uninit();
            mediaPlayer = null;
        }
    }

}
