/* Stand-in for the SuperPlayer video player UI (com.tencent.liteav.demo.play), not served by any registry: a plain view that keeps the model, mode and state; no real video. */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 播放器界面：深色画面，顶部是返回按钮（内容描述“返回”）和标题，暂停时中间显示播放符号。
 * 点画面在播放与暂停之间切换；窗口模式下点返回回调 onClickSmallReturnBtn，全屏时点返回回到窗口模式。
 * 界面的 onPause()/onResume() 只暂停与恢复画面，播放状态保持不变。
 */
public class SuperPlayerView extends FrameLayout {
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;

    public static final int PLAYSTATE_IDLE = 0;
    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;

    /** 播放器界面的事件 */
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    private SuperPlayerModel model;
    private int playMode = PLAYMODE_WINDOW;
    private int playState = PLAYSTATE_IDLE;
    //界面暂停（onPause）时为 true
    private boolean suspended;
    private OnSuperPlayerViewCallback callback;
    private TextView tvTitle;
    private TextView tvPaused;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.parseColor("#FF101010"));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        topBar.setPadding(padding, padding, padding, padding);
        TextView tvBack = new TextView(context);
        tvBack.setText("〈");
        tvBack.setTextColor(Color.WHITE);
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvBack.setContentDescription("返回");
        tvBack.setPadding(0, 0, padding, 0);
        tvBack.setOnClickListener(v -> onBackClick());
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setSingleLine(true);
        topBar.addView(tvBack);
        topBar.addView(tvTitle);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        tvPaused = new TextView(context);
        tvPaused.setText("▶");
        tvPaused.setTextColor(Color.WHITE);
        tvPaused.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        tvPaused.setVisibility(GONE);
        addView(tvPaused, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(v -> {
            if (playState == PLAYSTATE_PLAYING) updatePlayState(PLAYSTATE_PAUSE);
            else if (playState == PLAYSTATE_PAUSE) updatePlayState(PLAYSTATE_PLAYING);
        });
    }

    public void playWithModel(SuperPlayerModel model) {
        // This only keeps the model, shows its title and marks the state as playing. model.url is
        // never read and nothing is loaded, while the real player starts playing the model's
        // address.
        this.model = model;
        tvTitle.setText(model == null ? "" : model.title);
        suspended = false;
        updatePlayState(model == null ? PLAYSTATE_IDLE : PLAYSTATE_PLAYING);
    }

    public SuperPlayerModel getPlayModel() {
        return model;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    /** 切换播放模式；不允许悬浮窗时忽略切到悬浮窗的请求。 */
    public void requestPlayMode(int mode) {
        if (mode == playMode) return;
        // Switching to float mode only changes the mode and calls onStartFloatWindowPlay. No
        // floating window is created here, unlike the real player, which opens one itself.
        if (mode == PLAYMODE_FLOAT && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow) return;
        int oldMode = playMode;
        playMode = mode;
        if (callback == null) return;
        if (mode == PLAYMODE_FULLSCREEN) callback.onStartFullScreenPlay();
        else if (oldMode == PLAYMODE_FULLSCREEN) callback.onStopFullScreenPlay();
        if (mode == PLAYMODE_FLOAT) callback.onStartFloatWindowPlay();
    }

    public void onResume() {
        suspended = false;
    }

    public void onPause() {
        suspended = true;
    }

    public boolean isSuspended() {
        return suspended;
    }

    /** 停止播放 */
    public void release() {
        updatePlayState(PLAYSTATE_IDLE);
    }

    /** 回到初始状态：清除视频与标题，回到窗口模式 */
    public void resetPlayer() {
        model = null;
        tvTitle.setText("");
        playMode = PLAYMODE_WINDOW;
        suspended = false;
        updatePlayState(PLAYSTATE_IDLE);
    }

    private void onBackClick() {
        if (playMode == PLAYMODE_FULLSCREEN) {
            requestPlayMode(PLAYMODE_WINDOW);
        } else if (playMode == PLAYMODE_WINDOW && callback != null) {
            callback.onClickSmallReturnBtn();
        }
    }

    private void updatePlayState(int state) {
        playState = state;
        tvPaused.setVisibility(state == PLAYSTATE_PAUSE ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
