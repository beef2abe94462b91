/*
 * A centered, content-sized dialog that shows a network-quality badge and closes from either of
 * two controls.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;

public class NetworkHintDialog extends BaseDialog {
    @BindView(R.id.tv_status)
    TextView tvStatus;

    public NetworkHintDialog(Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_network_hint;
    }

    @Override
    protected int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int initWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int initHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int initWindowAnimations() {
        return -1;
    }

    public void setStatus(int status) {
        // tvStatus stays null until the views are bound, so calls made earlier are ignored.
        if (tvStatus == null) {
            return;
        }

        // Only 2 (orange badge) and 3 (red badge) change the view. Any other status leaves the
        // previous background and text in place.
        if (status == 2) {
            tvStatus.setBackgroundResource(R.drawable.shape_oval_solid_orange_faa500);
            tvStatus.setText("差");
        } else if (status == 3) {
            tvStatus.setBackgroundResource(R.drawable.shape_oval_solid_red_ff0000);
            tvStatus.setText("极差");
        }
    }

    /**
     * Both the close button and the acknowledge text only dismiss the dialog.
     */
    @OnClick({R.id.tb_close, R.id.tv_known})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_close:
            case R.id.tv_known:
                dismiss();
                break;
        }
    }
}
