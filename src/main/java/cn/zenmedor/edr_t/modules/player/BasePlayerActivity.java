/*
 * Plays one video, taken from the serializable "video" extra of the launching Intent, in a
 * SuperPlayerView while keeping the screen on. initView adjusts the global player config, starts
 * playback from the entity's title and URL, and closes the screen when the player's small return
 * button is pressed. The resume, pause and destroy callbacks drive the player along with the
 * activity, treating play mode 3 differently.
 */
package cn.zenmedor.edr_t.modules.player;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.player.entity.VideoEntity;

import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * 基类视频播放界面
 */

public class BasePlayerActivity extends BaseCompatActivity {
    @BindView(R.id.player)
    SuperPlayerView mSuperPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全局设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra must be a VideoEntity; if it is missing, reading its title below throws a
        // NullPointerException.
        VideoEntity videoEntity = (VideoEntity) intent.getSerializableExtra("video");
        // These flags are written to the shared global config instance rather than to this view
        // alone.
        SuperPlayerGlobalConfig mPlayerConfig = SuperPlayerGlobalConfig.getInstance();
        mPlayerConfig.enableFloatWindow = false;
        //关闭硬件加速
        mPlayerConfig.enableHWAcceleration = false;
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = videoEntity.title;
        model.url = videoEntity.url;
        mSuperPlayerView.playWithModel(model);
        // Only the small return button acts, by finishing the activity; the other callbacks do
        // nothing.
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {

            }

            @Override
            public void onStopFullScreenPlay() {

            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {
                finish();
            }

            @Override
            public void onStartFloatWindowPlay() {

            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 播放状态 1；播放模式 3 为悬浮窗，1 为窗口
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
            // A player left in mode 3 is switched back to mode 1 when the screen returns.
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In mode 3 the player is not paused along with the activity.
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSuperPlayerView != null) {
            // Release runs in every case; the reset is skipped when the player is in mode 3.
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayMode() != 3) {
                mSuperPlayerView.resetPlayer();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain a view with id player, because the binding class looks it up as
        // a required view.
        return R.layout.activity_base_player;
    }


    @Override
    protected void initData() {

    }
}
