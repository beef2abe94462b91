/*
 * Full-screen, centered update prompt with no window animation, built from a VersionEntity: it
 * shows the version name and a hint. When is_mandatory_update is 1 it cannot be cancelled and
 * hides its close button. Pressing update only forwards the click to viewClickListener; the dialog
 * does not dismiss itself.
 */
package cn.zenmedor.edr_t.modules.main.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.modules.personal.setting.entity.VersionEntity;

/**
 * 版本更新 提示DIALOG
 */

public class UpdateDialog extends BaseDialog {

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    protected int initWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initWindowAnimations() {
        return 0;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @BindView(R.id.iv_update)
    ImageView ivUpdate;

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    @BindView(R.id.ib_close)
    ImageView ibClose;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    public UpdateDialog(@NonNull Context context, VersionEntity versionEntity) {
        super(context);
        // A mandatory update (value 1) blocks cancelling by the back key or an outside touch; any
        // other value allows it.
        setCancelable(versionEntity.is_mandatory_update != 1);
        // Builds, for example, 发现新版本【v2.3.0】 when name is "2.3.0"; a null name prints "null".
        tvVersionName.setText(String.format("%s%s%s%s", "发现新版本", "【v", versionEntity.name, "】"));
        if(versionEntity.is_mandatory_update == 1){
            tvHint.setText(getContext().getString(R.string.hint_update1));
        }else {
            tvHint.setText(getContext().getString(R.string.hint_update2));
        }
        ibClose.setVisibility(versionEntity.is_mandatory_update == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Both bound buttons land here and are told apart by view id.
     */
    @OnClick({R.id.ib_close, R.id.tb_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            case R.id.tb_update:
                // Without a listener set, the update button does nothing.
                if(null != viewClickListener){
                    viewClickListener.onDialogViewClick(view);
                }
                break;
        }
    }
}
