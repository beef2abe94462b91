/*
 * Sets up a dialog that is centered and sized to 80% of the screen width. It gives BaseDialog a
 * layout id of 0 and a window animation value of -1.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import cn.zenmedor.edr_t.base.BaseDialog;

public class DisconnectDialog extends BaseDialog {

    public DisconnectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return 0;
    }

    @Override
    protected int initWidth() {
        // For example, a 1080 px wide screen gives 864 px.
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
}
