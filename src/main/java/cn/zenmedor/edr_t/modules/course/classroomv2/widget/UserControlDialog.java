/*
 * A bottom sheet of per-student actions. showControlInfo reads the student and state from a
 * UserView and decides which actions appear and what they say; onViewClicked then sends the chosen
 * action to ClassroomView or ClassroomPresenter. Room-setting changes go through
 * updateStudentRoomSet with all four flags, one toggled and the others passed back as they are.
 * Every tap, including cancel, ends by dismissing the dialog.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroomv2.presenter.ClassroomPresenter;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;

public class UserControlDialog extends BaseDialog {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view_divider_name)
    View viewDividerName;
    @BindView(R.id.tb_up)
    TextView tbUp;
    @BindView(R.id.tb_mute)
    TextView tbMute;
    @BindView(R.id.tb_capture)
    TextView tbCapture;
    @BindView(R.id.tb_prise)
    TextView tbPrise;
    @BindView(R.id.tb_look_he)
    TextView tbLookHe;
    @BindView(R.id.tb_he_look)
    TextView tbHeLook;
    @BindView(R.id.view_divider_cancel)
    View viewDividerCancel;
    @BindView(R.id.tb_cancel)
    TextView tbCancel;

    private ClassroomView classroomView;
    private ClassroomPresenter mPresenter;
    /**
     * Set by showControlInfo, so the click handlers act on the student last shown.
     */
    private ClassUser user;
    private UserView userView;

    public UserControlDialog(Context context, ClassroomView classroomView, ClassroomPresenter mPresenter) {
        super(context);

        this.classroomView = classroomView;
        this.mPresenter = mPresenter;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_user_control_v2;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @Override
    protected int initWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // 45% of the screen width, truncated, as in the album dialog.
        return (int) (screenWidth * 0.45f);
    }

    public void showControlInfo(UserView userView) {
        // A null userView changes nothing.
        if (userView == null) {
            return;
        }
        user = userView.getUser();
        this.userView = userView;

        // A view without a user still replaces both fields but leaves the widgets showing the
        // previous student.
        if (user == null) {
            return;
        }

        boolean isInRoom = userView.isInRoom();

        // Up, mute, praise and capture need the student in the room with neither is_no_see nor
        // is_see_he equal to 1. For example, is_no_see = 1 hides all four even in the room.
        // Capture also needs is_screenshot other than 1.
        tbUp.setVisibility(isInRoom && user.is_no_see != 1 && user.is_see_he != 1 ? View.VISIBLE : View.GONE);
        tbMute.setVisibility(isInRoom && user.is_no_see != 1 && user.is_see_he != 1 ? View.VISIBLE : View.GONE);
        tbCapture.setVisibility(isInRoom && user.is_no_see != 1 && user.is_see_he != 1 && user.is_screenshot != 1 ? View.VISIBLE : View.GONE);
        tbPrise.setVisibility(isInRoom && user.is_no_see != 1 && user.is_see_he != 1 ? View.VISIBLE : View.GONE);
        // Always hidden, matching its empty click case.
        tbLookHe.setVisibility(View.GONE);
        // Shown whenever the student is in the room, regardless of the flags, since this is the
        // control that flips is_no_see back.
        tbHeLook.setVisibility(!isInRoom ? View.GONE : View.VISIBLE);

        // Each label follows the current state, so the same button reads as the reverse action
        // once its flag is on.
        tbUp.setText(userView.isUp() ? "取消上台" : "上台");
        tbMute.setText(user.is_forbidden_words == 1 ? "取消禁言" : "禁言");
        tbLookHe.setText(user.is_see_he == 1 ? "看他" : "不看他");
        tbHeLook.setText(user.is_no_see == 1 ? "让他看" : "不让他看");

        tvName.setText(user.true_name);
    }

    @OnClick({R.id.tb_up, R.id.tb_mute, R.id.tb_capture, R.id.tb_prise, R.id.tb_look_he, R.id.tb_he_look, R.id.tb_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_up:
                //上台
                if (classroomView != null && userView != null)
                    classroomView.onUserUpUpdate(userView);
                break;
            // Toggles is_forbidden_words (1 becomes 2, anything else becomes 1) and resends the
            // other three flags unchanged.
            case R.id.tb_mute:
                //禁言
                if (mPresenter != null && user != null)
                    mPresenter.updateStudentRoomSet(
                            user, user.student_room_set_id,
                            user.is_forbidden_words == 1 ? 2 : 1,
                            user.is_screenshot,
                            user.is_see_he,
                            user.is_no_see);
                break;
            case R.id.tb_capture:
                //截图
                if (classroomView != null)
                    classroomView.captureSnapshotOfStream(user);
                break;
            case R.id.tb_prise:
                //点赞
                if (mPresenter != null && user != null && classroomView != null && classroomView.getCourseHour() != null) {
                    // Praise needs a course hour; the student's id as a string and the hour's
                    // interval data go to addPrise.
                    CourseHour courseHour = classroomView.getCourseHour();
                    mPresenter.addPrise(String.valueOf(user.user_id), courseHour.start_time_interval_data, courseHour.end_time_interval_data);
                }
                break;
            case R.id.tb_look_he:
                //看他，暂时不做
                break;
            // Toggles is_no_see with the same rule (1 becomes 2, anything else becomes 1), keeping
            // the other three flags.
            case R.id.tb_he_look:
                //让他看
                if (mPresenter != null && user != null)
                    mPresenter.updateStudentRoomSet(
                            user, user.student_room_set_id,
                            user.is_forbidden_words,
                            user.is_screenshot,
                            user.is_see_he,
                            user.is_no_see == 1 ? 2 : 1);
                break;
            case R.id.tb_cancel:

                break;
        }
        // Reached after every case, so the dialog closes even when a guard skipped the action.
        dismiss();
    }
}
