/*
 * Bottom-anchored confirmation dialog with agree, refuse and close buttons. Its layout, gravity
 * and slide animation come from the three init overrides it supplies to BaseDialog, and its view
 * binding wires the buttons to onViewClicked. Agree and refuse both go to the inherited
 * viewClickListener, so the caller tells them apart by view id, while close only dismisses.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.widget;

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
 * @ClassName ConfirmTakeClassDialog
 * @Description 确定上课提示
 */

public class ConfirmTakeClassDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_agree)
    TextView tbAgree;
    @BindView(R.id.tb_refuse)
    TextView tbRefuse;
    @BindView(R.id.tb_close)
    TextView tbClose;


    public ConfirmTakeClassDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_confirm_take_class;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    /**
     * Agree and refuse do not dismiss the dialog themselves, and if no listener is set those taps
     * do nothing.
     */
    @OnClick({R.id.tb_agree, R.id.tb_close,R.id.tb_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_agree:
                if (viewClickListener != null)
                    viewClickListener.onDialogViewClick(view);
                break;
            case R.id.tb_close:
                dismiss();
                break;
            case R.id.tb_refuse:
                if (viewClickListener != null)
                    viewClickListener.onDialogViewClick(view);
                break;
        }
    }
}
