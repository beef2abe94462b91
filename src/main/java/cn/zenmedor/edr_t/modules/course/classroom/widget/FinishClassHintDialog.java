/*
 * Shows a centered prompt about finishing the class, with two buttons. Both buttons hand the
 * tapped view to the viewClickListener inherited from BaseDialog. The caller tells the buttons
 * apart by the view's id, and the dialog then closes.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;

public class FinishClassHintDialog extends BaseDialog {

    @BindView(R.id.tv_hint)
    protected TextView tvHint;
    @BindView(R.id.tb_start)
    protected TextView tbStart;
    @BindView(R.id.tb_end)
    protected TextView tbEnd;

    public FinishClassHintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_finish_class_hint;
    }

    @Override
    protected int initWidth() {
        // 80% of the screen width. For example, 720 px gives 576 px.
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
        // With no listener set, the tap only closes the dialog.
        if (viewClickListener != null) {
            viewClickListener.onDialogViewClick(view);
        }
        dismiss();
    }
}
