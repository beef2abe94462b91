/*
 * Bottom-anchored dialog of controls for the local user: going on stage, muting, switching camera,
 * uploading the Zego log and cancelling. showControlInfo stores the local UserViewLocal and sets
 * the up and mute labels from its state. Each handled click forwards to ClassroomView, and every
 * click then dismisses the dialog.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.modules.course.classroomv2.presenter.ClassroomPresenter;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;

public class UserLocalControlDialog extends BaseDialog {

    @BindView(R.id.tb_up)
    TextView tbUp;
    @BindView(R.id.tb_mute)
    TextView tbMute;

    private ClassroomView classroomView;
    private ClassroomPresenter mPresenter;
    /**
     * Null until showControlInfo receives a non-null view; the up and mute actions are skipped
     * while it is null.
     */
    private UserViewLocal userViewLocal;

    public UserLocalControlDialog(Context context, ClassroomView classroomView, ClassroomPresenter mPresenter) {
        super(context);
        this.classroomView = classroomView;
        this.mPresenter = mPresenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_user_control_local;
    }

    @Override
    protected int initWidth() {
        // Width is 45% of the screen width, truncated, e.g. 1080 px wide gives (int) 486.0 = 486
        // px.
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.45f);
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    public void showControlInfo(UserViewLocal userViewLocal) {
        // A null argument leaves the previous userViewLocal and labels untouched.
        if (userViewLocal == null) return;
        this.userViewLocal = userViewLocal;
        // Labels describe the action a tap will take, so they flip with isUpFill and
        // isVoiceEnable.
        tbUp.setText(userViewLocal.isUpFill() ? "取消上台" : "上台");
        tbMute.setText(userViewLocal.isVoiceEnable() ? "静音" : "取消静音");
    }

    /**
     * tb_cancel matches no case below, so it only reaches dismiss.
     */
    @OnClick({R.id.tb_up, R.id.tb_mute, R.id.tb_cancel,R.id.tb_switch_camera, R.id.tb_upload_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_up:
                if (classroomView != null && userViewLocal != null) {
                    classroomView.onLocalUpFillUpdate(userViewLocal);
                }
                break;
            case R.id.tb_mute:
                if (classroomView != null && userViewLocal != null) {
                    // Requests the opposite of the current voice state: an enabled voice becomes
                    // disabled.
                    classroomView.updateLocalVoiceEnable(!userViewLocal.isVoiceEnable());
                }
                break;
            case R.id.tb_switch_camera:
                if (classroomView != null) classroomView.switchCamera();
                break;
            case R.id.tb_upload_log:
                if (classroomView != null) classroomView.uploadZegoLog();
                break;
        }
        // Runs after every branch, so the dialog closes even when the action was skipped for a
        // null view or presenter.
        dismiss();
    }
}
