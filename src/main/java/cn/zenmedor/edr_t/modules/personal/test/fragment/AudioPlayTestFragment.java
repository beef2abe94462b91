/*
 * Plays back a recorded audio file as one step of the device test and asks the user whether they
 * heard it. initData sets a frame animation on the audio icon, starts MediaUtil playback of the
 * file at RecorderUtil's path (the same helper AudioRecordTestFragment records with) and starts
 * the animation, which a MediaUtil event listener stops again. Leaving the page, by pause or by
 * losing the visible hint, stops playback. The yes and no buttons report the answer to the hosting
 * DeviceTestActivity through nextStep.
 */
package cn.zenmedor.edr_t.modules.personal.test.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;
import cn.zenmedor.edr_t.utils.LogUtil;
import cn.zenmedor.edr_t.utils.MediaUtil;
import cn.zenmedor.edr_t.utils.RecorderUtil;

import java.io.FileInputStream;

public class AudioPlayTestFragment extends BaseFragmentLazy {


    @BindView(R.id.tb_no)
    TextView tbNo;
    @BindView(R.id.tb_yes)
    TextView tbYes;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;

    /**
     * Assigned in initData and null before it runs.
     */
    AnimationDrawable animationDrawable;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_audio_play;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onPause() {
        try {
            // Any exception from stopping playback is only printed, so super.onPause always runs.
            MediaUtil.getInstance().stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            try {
                MediaUtil.getInstance().stop();
                // Before initData has run, animationDrawable is null; that exception is caught
                // along with any thrown by stop().
                animationDrawable.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        ivAudio.setBackgroundResource(R.drawable.animate_audio_test_list);
        // The cast holds only while animate_audio_test_list is an animation-list drawable; any
        // other drawable type throws ClassCastException here, outside the try.
        animationDrawable = (AnimationDrawable) ivAudio.getBackground();
        try {
            // A missing file makes the FileInputStream constructor throw, which skips both the
            // listener and the animation start and only logs a warning.
            MediaUtil.getInstance().play(new FileInputStream(new RecorderUtil(App.getInstance().getApplicationContext()).getFilePath()));
            MediaUtil.getInstance().setEventListener(() -> animationDrawable.stop());
            animationDrawable.start();
        } catch (Exception e) {
            LogUtil.w(TAG, "Exception getSoundToFile:" + e.getMessage());
        }
    }

    @OnClick({R.id.tb_no, R.id.tb_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_no:
                // getActivity() is null once detached, so instanceof fails and the click is
                // ignored, as it is under any other host.
                if (getActivity() instanceof DeviceTestActivity) {
                    ((DeviceTestActivity) getActivity()).nextStep(false);
                }
                break;
            case R.id.tb_yes:
                if (getActivity() instanceof DeviceTestActivity) {
                    ((DeviceTestActivity) getActivity()).nextStep(true);
                }
                break;
        }
    }
}
