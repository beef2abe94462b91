/*
 * Centered update-prompt dialog that is 80% of the screen width and uses the AppAnim_DialogBottom
 * window animation. Its confirm and cancel buttons both pass the clicked view to the listener and
 * then close the dialog.
 */
package cn.zenmedor.edr_t.modules.personal.setting.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;

/**
 * 检查是否更新
 */
public class CheckVersionDialog extends BaseDialog{

    public CheckVersionDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_check_update;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initWidth() {
        // Width is 80% of the display width, truncated to whole pixels; for example, 1080 px gives
        // 864 px.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
    }


    @OnClick({R.id.tv_sure, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The listener is told before dismiss. With no listener set, either button just closes the
        // dialog.
        if (viewClickListener != null) {
            viewClickListener.onDialogViewClick(view);
        }
        dismiss();
    }
}
