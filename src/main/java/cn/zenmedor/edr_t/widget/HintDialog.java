package cn.zenmedor.edr_t.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.zenmedor.edr_t.modules.course.classroom.widget.FinishClassHintDialog;

/**
 * Centered confirm prompt: the message, 取消 (tb_start) and 确定 (tb_end). Both buttons report to
 * the listener and then close the dialog. It is FinishClassHintDialog (layout and binding) with
 * the texts of a general prompt.
 */
public class HintDialog extends FinishClassHintDialog {

    public HintDialog(@NonNull Context context) {
        super(context);
        tvHint.setText(null);
        tbEnd.setText("确定");
    }

    public void setMessage(String message) {
        tvHint.setText(message);
    }
}
