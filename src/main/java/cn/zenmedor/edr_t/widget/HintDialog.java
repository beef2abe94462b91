package cn.zenmedor.edr_t.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;

/**
 * Centered confirm prompt: the message, 取消 (tb_start) and 确定 (tb_end). Both buttons report to
 * the listener and then close the dialog.
 */
public class HintDialog extends BaseDialog {

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tb_start)
    TextView tbStart;
    @BindView(R.id.tb_end)
    TextView tbEnd;

    public HintDialog(@NonNull Context context) {
        super(context);
    }

    public void setMessage(String message) {
        tvHint.setText(message);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_hint;
    }

    @Override
    protected int initWidth() {
        // Eight tenths of screen width, e.g. 1080 px gives 864 px.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @OnClick({R.id.tb_start, R.id.tb_end})
    public void onViewClicked(View view) {
        // The listener runs before dismiss, so it sees the dialog still showing.
        if (viewClickListener != null) {
            viewClickListener.onDialogViewClick(view);
        }
        dismiss();
    }
}
