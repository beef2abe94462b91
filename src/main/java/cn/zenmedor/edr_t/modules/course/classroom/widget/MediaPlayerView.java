/*
 * Wraps a ZegoMediaPlayer in a touchable panel that plays a video URL next to scrollable HTML
 * text, with a play/pause button, a seek bar, and retry and close buttons. Every player state
 * callback (start, pause, resume, stop, error, end) funnels into updateState, which records the
 * PlayState and then sets the volume, the one-second progress timer, the 200 ms frame-replay timer
 * and the visible overlay. Decoded frames are cached in lastVideoData and, when playerType is 1,
 * forwarded to a VideoCaptureDevice; while the user has paused, the replay timer re-sends the
 * cached frame. Callers drive it through start, pause, resume, stop, release and destroy, and
 * destroy clears mediaPlayer so start, pause, resume and stop then skip the player.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;
import cn.zenmedor.edr_t.utils.Formatter;
import cn.zenmedor.edr_t.utils.LogUtil;
import cn.zenmedor.edr_t.utils.Timer;

import com.zego.zegoavkit2.IZegoMediaPlayerVideoPlayWithIndexCallback;
import com.zego.zegoavkit2.IZegoMediaPlayerWithIndexCallback;
import com.zego.zegoavkit2.ZegoMediaPlayer;
import com.zego.zegoavkit2.ZegoVideoDataFormat;

public class MediaPlayerView extends FrameLayout implements IZegoMediaPlayerWithIndexCallback, IZegoMediaPlayerVideoPlayWithIndexCallback {
    private TextureView playView;

    private ConstraintLayout controlView;
    private ImageView ibPlayControl;

    private TextView tvContent;

    private TextView tvCurrentDuration;
    private TextView tvTotalDuration;
    private SeekBar seekBarDuration;

    private ConstraintLayout hintView;
    private TextView tvHint;
    private TextView tbHint;

    private Timer durationTimer;
    private Timer videoDataTimer;

    private String videoUrl;
    private String videoContent;
    private ZegoMediaPlayer mediaPlayer;
    /**
     * Only the value 1 enables forwarding frames to videoCaptureDevice and the paused frame-replay
     * timer; it is passed to init in initPlayer and can be changed through setPlayerType.
     */
    private int playerType = 1;
    /**
     * Restored on the player whenever the state becomes PLAYING; every other state sets the player
     * volume to 0.
     */
    private int volume = 75;

    private ClassRoomView classRoomView;
    private VideoCaptureDevice videoCaptureDevice;
    /**
     * Set by pause() before the player is paused, so that updateState can read it when onPlayPause
     * arrives; it keeps its last value until the next pause call.
     */
    private PauseMode pauseMode;

    public enum PauseMode{
        USER, CONTROL
    }

    public enum PlayState {
        NORMAL, REQUESTING, PLAYING, PAUSE, STOP, ERROR, END
    }

    private MediaPlayerView.PlayState playState = MediaPlayerView.PlayState.NORMAL;

    public MediaPlayerView(Context context) {
        this(context, null);
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        // Inflation must come before initView, whose findViewById calls need the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_classroom_media_player, this, true);
        initView();
        initPlayer();
    }

    private void initView() {
        playView = findViewById(R.id.play_view);
        controlView = findViewById(R.id.control_view);
        ibPlayControl = findViewById(R.id.ib_play_control);
        tvContent = findViewById(R.id.tv_content);
        // A touch-down toggles the control overlay, and showing it also starts its 3-second
        // auto-hide. Returning true consumes the event, so the rest of the gesture keeps coming to
        // this listener.
        setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (controlView.getVisibility() == View.GONE) {
                    showControlView();
                } else {
                    cancelHideControlView();
                    controlView.setVisibility(View.GONE);
                }
            }
            return true;
        });

        // Only PLAYING and PAUSE trigger an action; in any other state a click just shows the
        // controls. The icon changes later, in updateState, when the player's callback arrives.
        ibPlayControl.setOnClickListener(v -> {
            showControlView();
            if (playState == PlayState.PLAYING) {
                pause(PauseMode.USER);
            } else if (playState == PlayState.PAUSE) {
                resume();
            }
        });

        tvCurrentDuration = findViewById(R.id.tv_current_duration);
        tvTotalDuration = findViewById(R.id.tv_total_duration);
        seekBarDuration = findViewById(R.id.seek_bar_duration);
        seekBarDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the bar for both user drags and timer-driven updates from
                // updateProgress.
                tvCurrentDuration.setText(Formatter.formatDuration(progress, false));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the thumb is dragged, the progress timer is stopped so its updates cannot
                // move the bar under the finger, and the button and auto-hide are suspended.
                ibPlayControl.setEnabled(false);
                cancelDurationTimer();
                cancelHideControlView();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    Log.w("--- EDR ---", "onProgressChanged from user seekTo:" + seekBar.getProgress());
                    // The progress is in the same units as getDuration, because onVideoBegin set
                    // the bar's max from it. The progress timer is restarted here whatever the
                    // current play state is.
                    mediaPlayer.seekTo(seekBar.getProgress());
                }
                ibPlayControl.setEnabled(true);
                startDurationTimer();
                showControlView();
            }
        });

        hintView = findViewById(R.id.hint_view);
        tvHint = findViewById(R.id.tv_hint);
        tbHint = findViewById(R.id.tb_hint);
        // Retry acts only after ERROR, or after END while a URL is still remembered. It clears the
        // cached frame and the seek bar, then restarts the same URL; the state stays REQUESTING
        // until onPlayStart.
        tbHint.setOnClickListener(v -> {
            if (playState == PlayState.ERROR || (playState == PlayState.END && !TextUtils.isEmpty(videoUrl))) {
                cancelDurationTimer();
                cancelHideControlView();
                lastVideoData = null;
                seekBarDuration.setProgress(0);
                seekBarDuration.setMax(0);
                if (mediaPlayer != null) {
                    updateState(PlayState.REQUESTING);
                    mediaPlayer.start(videoUrl, false);
                }
            }
        });

        // Close hides the panel, releases playback, which clears videoUrl, and then notifies the
        // classroom, passing 2 to updateTeacherMuteSet.
        findViewById(R.id.tb_close).setOnClickListener(v -> {
            this.setVisibility(GONE);
            release();
            if (classRoomView != null) {
                classRoomView.sendTeacherUpMessage(); //关闭Fill并发送恢复老师音视频的消息
                classRoomView.updateTeacherMuteSet(2);
            }
        });
        // Lets the HTML description scroll inside its fixed TextView.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Creates the player with playerType and index 0, binds it to the TextureView, and registers
     * this view for both event and raw-frame callbacks, so that onPlayVideoData receives the
     * decoded frames.
     */
    private void initPlayer() {
        mediaPlayer = new ZegoMediaPlayer();
        mediaPlayer.init(playerType, 0);
        mediaPlayer.setView(playView);
        mediaPlayer.setEventWithIndexCallback(this);
        mediaPlayer.setVolume(volume);
        mediaPlayer.setVideoPlayWithIndexCallback(this, 5);
    }

    public void setVideoCaptureDevice(VideoCaptureDevice videoCaptureDevice) {
        this.videoCaptureDevice = videoCaptureDevice;
    }

    public void setClassRoomView(ClassRoomView classRoomView) {
        this.classRoomView = classRoomView;

    }

    public PlayState getPlayState() {
        return playState;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
        // The new type also changes the frame-forwarding and replay checks in onPlayVideoData and
        // updateState.
        mediaPlayer.setPlayerType(playerType);
    }

    @Override
    public void onPlayStart(int index) {
        LogUtil.i("--- EDR ---", "ZegoMediaPlayer onPlayStart()");
        updateState(PlayState.PLAYING);
    }

    @Override
    public void onPlayPause(int index) {
        Log.i("--- EDR ---", "ZegoMediaPlayer onPlayPause()");
        updateState(PlayState.PAUSE);
    }

    @Override
    public void onPlayStop(int index) {
        Log.i("--- EDR ---", "ZegoMediaPlayer onPlayStop()");
        updateState(PlayState.STOP);
    }

    /**
     * A resume maps to PLAYING exactly like a fresh start, so volume and the progress timer come
     * back the same way.
     */
    @Override
    public void onPlayResume(int index) {
        Log.i("--- EDR ---", "ZegoMediaPlayer onPlayResume()");
        updateState(PlayState.PLAYING);
    }

    @Override
    public void onPlayError(int errorCode, int index) {
        Log.e("--- EDR ---", "ZegoMediaPlayer onPlayError() errorCode:" + errorCode);
        updateState(PlayState.ERROR);
    }

    @Override
    public void onVideoBegin(int index) {
        Log.i("--- EDR ---", "ZegoMediaPlayer onVideoBegin()");
        if (mediaPlayer != null) {
            seekBarDuration.setMax((int) mediaPlayer.getDuration());
            tvTotalDuration.setText(Formatter.formatDuration(mediaPlayer.getDuration(), false));
            hintView.setVisibility(GONE);
            showControlView();
        }
    }

    @Override
    public void onAudioBegin(int index) {
        Log.i("--- EDR ---", "ZegoMediaPlayer onAudioBegin()");
    }

    @Override
    public void onPlayEnd(int index) {
        Log.i("--- EDR ---", "ZegoMediaPlayer onPlayEnd()");
        updateState(PlayState.END);
    }

    /**
     * Holds the arguments of the most recent frame so the replay timer can send it again; it
     * stores the references it is given.
     */
    static class VideoData {
        byte[] bytes;
        int size;
        ZegoVideoDataFormat format;
    }
    private VideoData lastVideoData;

    @Override
    public void onPlayVideoData(byte[] bytes, int size, ZegoVideoDataFormat format, int index) {
        if (lastVideoData == null) {
            lastVideoData = new VideoData();
        }
        lastVideoData.bytes = bytes;
        lastVideoData.size = size;
        lastVideoData.format = format;
        if (videoCaptureDevice != null && playerType == 1) {
            videoCaptureDevice.onPlayVideoData(lastVideoData.bytes, lastVideoData.size, lastVideoData.format, true);
        }
    }

    @Override
    public void onSeekComplete(int errorCode, long millisecond, int index) {
    }

    @Override
    public void onSnapshot(Bitmap bitmap, int index) {

    }

    @Override
    public void onLoadComplete(int index) {

    }

    @Override
    public void onProcessInterval(long millisecond, int index) {

    }

    @Override
    public void onBufferBegin(int index) {

    }

    @Override
    public void onBufferEnd(int index) {

    }

    @Override
    public void onReadEOF(int index) {

    }

    /**
     * Replaces any running replay timer with a 200 ms Timer whose onFinish sends the cached frame
     * back through onPlayVideoData; nothing is sent while no frame has been cached.
     */
    private void startVideoDataTimer(){
        cancelVideoDataTimer();
        videoDataTimer = new Timer(200l, true) {
            @Override
            public void onFinish() {
                if(lastVideoData != null){
                    MediaPlayerView.this.onPlayVideoData(lastVideoData.bytes, lastVideoData.size, lastVideoData.format, 0);
                }
            }
        };
        videoDataTimer.start();
    }

    private void cancelVideoDataTimer() {
        if (videoDataTimer != null) {
            videoDataTimer.cancel();
            videoDataTimer = null;
        }
    }

    /**
     * Steps run in this order: record the state, set the icon, set the volume and progress timer,
     * set the replay timer, then show the overlay. For example, pause(USER) with playerType 1
     * leads to onPlayPause, which gives PAUSE: volume 0, the progress timer stops and the replay
     * timer starts. pause(CONTROL) cancels the replay timer instead.
     */
    private void updateState(PlayState playState) {
        this.playState = playState;
        ibPlayControl.setImageResource(playState == PlayState.PLAYING ? R.drawable.play_icon_pause : R.drawable.play_icon_play);
        if (playState == PlayState.PLAYING) {
            mediaPlayer.setVolume(volume);
            startDurationTimer();
        } else {
            mediaPlayer.setVolume(0);
            cancelDurationTimer();
        }
        if(playState == PlayState.PAUSE && playerType == 1 && pauseMode == PauseMode.USER){
            startVideoDataTimer();
        } else {
            cancelVideoDataTimer();
        }
        // PLAYING and PAUSE have no case here, so they keep whatever overlays are already showing;
        // the hint is hidden in onVideoBegin.
        switch (playState) {
            case NORMAL:
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(GONE);
                break;
            case REQUESTING:
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("正在加载视频···");
                tbHint.setVisibility(GONE);
                break;
            case ERROR:
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("播放遇到了问题");
                tbHint.setVisibility(VISIBLE);
                break;
            case END:
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("视频播放完成");
                tbHint.setVisibility(VISIBLE);
                break;
            case STOP:
                cancelHideControlView();
                controlView.setVisibility(GONE);
                hintView.setVisibility(VISIBLE);
                tvHint.setText("已停止播放");
                tbHint.setVisibility(GONE);
                break;
        }
    }

    /**
     * Polls the player position every 1000 ms through updateProgress, and runs only while the
     * state is PLAYING or the seek bar has just been released.
     */
    private void startDurationTimer() {
        cancelDurationTimer();
        durationTimer = new Timer(1000l, true) {
            @Override
            public void onFinish() {
                updateProgress();
            }
        };
        durationTimer.start();
    }

    private void cancelDurationTimer() {
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
    }

    /**
     * Setting the bar's progress also updates the current-time label through the seek bar
     * listener.
     */
    private void updateProgress() {
        if (mediaPlayer != null) {
            long progress = mediaPlayer.getCurrentDuration();
            Log.i("--- EDR ---", "updateProgress " + progress);
            seekBarDuration.setProgress((int) progress);
        }
    }

    private Timer controlViewTimer;

    /**
     * Each call cancels the pending hide and starts a new 3000 ms timer, so repeated taps keep the
     * controls up.
     */
    private void showControlView() {
        controlView.setVisibility(VISIBLE);
        cancelHideControlView();
        controlViewTimer = new Timer(3000, false) {
            @Override
            public void onFinish() {
                controlView.setVisibility(GONE);
            }
        };
        controlViewTimer.start();
    }

    private void cancelHideControlView() {
        if (controlViewTimer != null) {
            controlViewTimer.cancel();
            controlViewTimer = null;
        }
    }

    /**
     * Each time the panel is made visible it plays the scale_in animation, loaded with the
     * application context.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            setAnimation(AnimationUtils.loadAnimation(App.getInstance().getApplicationContext(), R.anim.scale_in));
        }
    }

    /**
     * The description text is always replaced, and HTML parse failures are only printed. Playback
     * restarts only for a non-empty URL that differs from the current one: release clears the old
     * one first, then 1 is passed to updateTeacherMuteSet and the new URL is loaded.
     */
    public void start(String videoUrl, String videoContent) {
        this.videoContent = videoContent;
        try {
            tvContent.setText(Html.fromHtml(videoContent));
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(videoUrl) && !videoUrl.equals(this.videoUrl)) {
            release();
            this.videoUrl = videoUrl;
            if (mediaPlayer != null) {
                if(classRoomView!=null){
                    classRoomView.updateTeacherMuteSet(1);
                }
                updateState(MediaPlayerView.PlayState.REQUESTING);
                mediaPlayer.start(videoUrl, false);
            }
        }
    }

    /**
     * Passes 2 to updateTeacherMuteSet; the pause state itself is applied when the player calls
     * onPlayPause.
     */
    public void pause(PauseMode pauseMode) {
        this.pauseMode = pauseMode;
        if(classRoomView != null){
            classRoomView.updateTeacherMuteSet(2);
        }
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Passes 1 to updateTeacherMuteSet; PLAYING is set when onPlayResume arrives.
     */
    public void resume() {
        if(classRoomView != null){
            classRoomView.updateTeacherMuteSet(1);
        }
        if (mediaPlayer != null) {
            mediaPlayer.resume();
        }
    }

    /**
     * Leaves videoUrl and the UI alone; the STOP overlay appears only through the onPlayStop
     * callback.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * Clears videoUrl so that a later start with the same URL plays again, resets the seek bar and
     * timers, stops the player and returns to NORMAL, while keeping the player initialised for
     * reuse.
     */
    public void release() {
        if (mediaPlayer != null) {
            cancelDurationTimer();
            cancelHideControlView();
            lastVideoData = null;
            videoUrl = null;
            LogUtil.w("--- EDR ---", "release videoUrl = null");
            seekBarDuration.setProgress(0);
            seekBarDuration.setMax(0);
            mediaPlayer.stop();
            updateState(PlayState.NORMAL);
        }
    }

    /**
     * After release, the player is uninitialised and dropped.
     */
    public void destroy() {
        release();
        if (mediaPlayer != null) {
            mediaPlayer.uninit();
            mediaPlayer = null;
        }
    }
}
