/*
 * Records audio as a step of the device test. A click on the record button first requests
 * RECORD_AUDIO if it is missing, then starts RecorderUtil and the icon animation. A later click
 * stops both and reports success to DeviceTestActivity. The startRecorded flag decides which of
 * the two a click does. Pausing the fragment stops an active recording, and destroying its view
 * stops the animation.
 */
package cn.zenmedor.edr_t.modules.personal.test.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseFragmentLazy;
import cn.zenmedor.edr_t.modules.personal.test.activity.DeviceTestActivity;
import cn.zenmedor.edr_t.utils.RecorderUtil;

import java.util.Objects;

public class AudioRecordTestFragment extends BaseFragmentLazy {


    @BindView(R.id.tb_record)
    TextView tbRecord;
    //提示语
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;

    /**
     * Created in initData. The start, stop and pause paths all check for null in case they run
     * before it exists.
     */
    private RecorderUtil recorderUtil;
    private AnimationDrawable animationDrawable;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ivAudio.setBackgroundResource(R.drawable.animate_audio_test_list);
        animationDrawable = (AnimationDrawable) ivAudio.getBackground();
        recorderUtil = new RecorderUtil(App.getInstance().getApplicationContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (recorderUtil != null && recorderUtil.isRecording()) {
            recorderUtil.stopRecording();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test_audio_record;
    }

    @OnClick(R.id.tb_record)
    public void onViewClicked() {
        if (!startRecorded) {
            // Objects.requireNonNull throws if the fragment is detached. Request code 202 is the
            // one matched in onRequestPermissionsResult.
            if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO},
                        202);
            } else {
                startRecord();
            }
        } else {
            stopRecord();
        }
    }

    /**
     * Becomes true in startRecord and is never reset in this class, so every click after the first
     * successful start goes to stopRecord.
     */
    private boolean startRecorded;

    private void startRecord() {
        // With no helper yet, nothing changes and startRecorded stays false, so the next click
        // tries again.
        if (recorderUtil != null) {
            recorderUtil.startRecording();
            tbRecord.setEnabled(false);
            tbRecord.setText(getString(R.string.stop_tz));
            tbRecord.setBackgroundResource(R.drawable.shape_radius150_solid_green_cdf8c4);
            // The button stays disabled for 2000 ms, so the user cannot stop a recording in its
            // first two seconds.
            tbRecord.postDelayed(() -> {
                tbRecord.setEnabled(true);
                tbRecord.setBackgroundResource(R.drawable.shape_radius150_solid_green_46b82e);
            }, 2000);
            animationDrawable.start();
            startRecorded = true;
        }
    }

    @Override
    public void onDestroyView() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        super.onDestroyView();
    }

    private void stopRecord() {
        // The isRecording guard skips the stop when onPause has already ended the recording.
        if (recorderUtil != null && recorderUtil.isRecording()) {
            recorderUtil.stopRecording();
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Reports true whether or not anything was recorded. The call is skipped when the fragment
        // is detached or hosted by another activity.
        if (getActivity() instanceof DeviceTestActivity) {
            ((DeviceTestActivity) getActivity()).nextStep(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 202) {
            // An empty grantResults array counts as a denial and shows a toast instead of
            // starting.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecord();
            } else {
                showToast("请打开录音权限");
            }
        }
    }
}
