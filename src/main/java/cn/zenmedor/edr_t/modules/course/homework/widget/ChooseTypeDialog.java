/*
 * Bottom-anchored dialog with the AppAnim_DialogBottom window animation and three type buttons.
 * Each tap is forwarded with the tapped view to the inherited viewClickListener, so the caller
 * tells the choice apart by view id and decides when to close. With no listener set, a tap does
 * nothing.
 */
package cn.zenmedor.edr_t.modules.course.homework.widget;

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
 * 选择作业类型：全部 / 未发布 / 已发布。点击交给监听者，由调用方关闭对话框。
 */
public class ChooseTypeDialog extends BaseDialog {

    @BindView(R.id.tb_all)
    TextView tbAll;
    @BindView(R.id.tb_not_published)
    TextView tbNotPublished;
    @BindView(R.id.tb_published)
    TextView tbPublished;

    public ChooseTypeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_choose_type;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @OnClick({R.id.tb_all, R.id.tb_not_published, R.id.tb_published})
    public void onViewClicked(View view) {
        // The null check lets the dialog be shown before a listener is attached without crashing
        // on tap.
        if (viewClickListener != null)
            viewClickListener.onDialogViewClick(view);
    }
}
