/*
 * Dialog that runs a two-tap voice recording toggle. The first tap on the record button asks the
 * listener to start, then disables the button for two seconds and plays the audio animation. The
 * second tap reports a stop with confirm true and closes the dialog. The close button reports a
 * stop with confirm false, but only while recording, then closes. The startRecorded flag decides
 * which branch each tap takes.
 */
package cn.zenmedor.edr_t.modules.course.feedback.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BaseDialog;

public class VoiceDialog extends BaseDialog {

    @BindView(R.id.tb_record)
    TextView tbRecord;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.iv_audio)
    ImageView ivAudio;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private AnimationDrawable animationDrawable;

    public VoiceDialog(Context context) {
        this(context, "");
    }

    /**
     * The views are used right after super(context), so the base dialog must already have bound
     * them when super returns, or ivAudio is null here. An empty or null title keeps the layout's
     * own text.
     */
    public VoiceDialog(Context context, String title) {
        super(context);
        ivAudio.setBackgroundResource(R.drawable.animate_audio_test_list);
        // This cast holds only while the background resource is an animation list. The drawable is
        // kept so the click handler can start and stop it.
        animationDrawable = (AnimationDrawable) ivAudio.getBackground();
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_voice;
    }

    @Override
    protected int initWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected int initHeight() {
        // The height is also taken from the screen width, so the dialog is square. On a 1080 px
        // wide screen, both sides are 864 px.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initWindowAnimations() {
        return -1;
    }

    /**
     * Releases the view bindings. Errors from unbind are swallowed, for example the
     * IllegalStateException thrown when the bindings were already cleared.
     */
    public void unBind() {
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * True between a start tap and the next stop or close.
     */
    private boolean startRecorded;

    // 开始录制和结束录制的时候触发
    @OnClick({R.id.tb_record, R.id.ib_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tb_record) {//toggle button
            if (!startRecorded) {
                if(onVoiceRecordListener != null)
                    onVoiceRecordListener.startRecord();
                // 开始录制的时候回调
                tbRecord.setEnabled(false);
                tbRecord.setText(App.getContext().getString(R.string.stop_tz));
                tbRecord.setBackgroundResource(R.drawable.shape_radius150_solid_green_cdf8c4);
                // The button stays disabled for 2000 ms, so a stop cannot follow a start at once.
                tbRecord.postDelayed(() -> {
                    tbRecord.setEnabled(true);
                    tbRecord.setBackgroundResource(R.drawable.shape_radius150_solid_green_46b82e);
                }, 2000);

                animationDrawable.start();

                startRecorded = true;
            } else {
                if(onVoiceRecordListener != null)
                    onVoiceRecordListener.stopRecord(true);
                // 结束录制的时候回调
                tbRecord.setText(App.getContext().getString(R.string.record_ly));
                tbRecord.setBackgroundResource(R.drawable.shape_radius150_solid_green_46b82e);
                if(animationDrawable != null)
                    animationDrawable.stop();
                startRecorded = false;

                dismiss();//结束了，dismiss掉
            }
        } else if (view.getId() == R.id.ib_close) {
            // Close reports a stop only while recording, so the listener never gets a stop without
            // a start from this path.
            if(startRecorded) {
                if(onVoiceRecordListener != null)
                    onVoiceRecordListener.stopRecord(false);
                // 结束录制的时候回调
                tbRecord.setText(App.getContext().getString(R.string.record_ly));
                tbRecord.setBackgroundResource(R.drawable.shape_radius150_solid_green_46b82e);
                if(animationDrawable != null)
                    animationDrawable.stop();
                startRecorded = false;
            }
            dismiss();
        }
    }

    private OnVoiceRecordListener onVoiceRecordListener;

    public void setOnVoiceRecordListener(OnVoiceRecordListener onVoiceRecordListener) {
        this.onVoiceRecordListener = onVoiceRecordListener;
    }

    public interface OnVoiceRecordListener {
       void startRecord();
        void stopRecord(boolean confirm);
    }
}
