/*
 * A bottom dialog for one seat: it labels its up and mute buttons from a UserSeatViewLocal's flags
 * and hands the clicked action to ClassRoomView. Clicks do nothing until showControlInfo has
 * stored a seat, and every click, including cancel, dismisses the dialog.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;

/**
 * 老师上台 & 静音控制
 */

public class TeacherControlDialog extends Dialog implements View.OnClickListener {
    private TextView tbUp,tvMute;
    private UserSeatViewLocal userSeatViewLocal;
    private ClassRoomView classRoomView;
    private ClassUser classUser;

    /**
     * The window is pinned to the bottom with a transparent background, full width and content
     * height, and uses the bottom slide animation style.
     */
    public TeacherControlDialog(Context context, ClassRoomView classRoomView) {
        super(context);
        setContentView(R.layout.dialog_user_control_teacher);
        this.classRoomView = classRoomView;

        tbUp = findViewById(R.id.tb_up);
        tbUp.setOnClickListener(this);
        tvMute = findViewById(R.id.tb_mute);
        tvMute.setOnClickListener(this);
        findViewById(R.id.tb_cancel).setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.AppAnim_DialogBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * A null seat is ignored, which keeps the previous seat and labels. The labels show the flags
     * as they are at the time of this call.
     */
    public void showControlInfo(UserSeatViewLocal userSeatViewLocal) {
        if (userSeatViewLocal == null) {
            return;
        }
        this.userSeatViewLocal = userSeatViewLocal;

        tbUp.setText(userSeatViewLocal.isUpFill() ? "取消上台" : "上台");
        tvMute.setText(userSeatViewLocal.isMicEnable() ? "静音" : "取消静音");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_up:
                if (classRoomView != null && userSeatViewLocal != null) {
                    classRoomView.onTeacherUpFillUpdate(userSeatViewLocal);
                }
                break;
            case R.id.tb_mute:
                if (classRoomView != null && userSeatViewLocal != null) {
                    // Sends the inverse of the current mic flag, so an enabled mic is turned off
                    // and a disabled one back on.
                    classRoomView.updateMicEnable(!userSeatViewLocal.isMicEnable());
                }
                break;
        }
        dismiss();
    }
}
