/*
 * Bottom-anchored dialog that lets the teacher act on one student's seat. showControlInfo reads
 * the seat's ClassUser, decides which action rows appear and sets their labels. Each click either
 * passes the seat to ClassRoomView or asks ClassRoomPresenter to update the student's room
 * settings, and then closes the dialog. The seat, its user and its up flag are cached by
 * showControlInfo and read later by onClick, so showControlInfo has to run before the dialog is
 * shown; otherwise the guarded click branches do nothing.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroom.presenter.ClassRoomPresenter;
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;

public class UserControlDialog extends Dialog implements View.OnClickListener {
    private ClassRoomPresenter mPresenter;
    private ClassRoomView classRoomView;
    private TextView tvName, tbUp, tbMute, tbCapture, tbLookHe, tbHeLook, tbPrise;


    /**
     * Cached by showControlInfo. Every presenter call in onClick passes this user's current flag
     * values, so toggling one flag re-sends the other three unchanged.
     */
    private ClassUser classUser;
    private boolean up;
    private UserSeatViewOther userSeatViewOther;

    /**
     * The action rows and the cancel row all use this listener, and it dismisses the dialog after
     * any click.
     */
    public UserControlDialog(Context context, ClassRoomPresenter presenter, ClassRoomView classRoomView) {
        super(context);
        setContentView(R.layout.dialog_user_control);
        this.mPresenter = presenter;
        this.classRoomView = classRoomView;

        tvName = findViewById(R.id.tv_name);
        tbUp = findViewById(R.id.tb_up);
        tbUp.setOnClickListener(this);
        tbMute = findViewById(R.id.tb_mute);
        tbMute.setOnClickListener(this);
        tbCapture = findViewById(R.id.tb_capture);
        tbCapture.setOnClickListener(this);
        tbLookHe = findViewById(R.id.tb_look_he);
        tbLookHe.setOnClickListener(this);
        tbHeLook = findViewById(R.id.tb_he_look);
        tbHeLook.setOnClickListener(this);
        tbPrise = findViewById(R.id.tb_prise);
        tbPrise.setOnClickListener(this);

        findViewById(R.id.tb_cancel).setOnClickListener(this);

        // The window can be null. In that case the dialog keeps its default placement and size.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.AppAnim_DialogBottom);
            // Full width with content height, so the dialog spans the bottom edge over a
            // transparent background.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * A null seat leaves the earlier cached state untouched. A seat with no user updates the cache
     * but leaves the rows as they were last shown.
     */
    public void showControlInfo(UserSeatViewOther userSeatViewOther) {
        if (userSeatViewOther == null) return;
        up = userSeatViewOther.isUp();
        classUser = userSeatViewOther.getClassUser();
        this.userSeatViewOther = userSeatViewOther;

        if (classUser == null) return;

        boolean inRoom = userSeatViewOther.isInRoom();

        // The up, mute, snapshot and praise rows need the student in the room with neither viewing
        // flag set to 1, and the snapshot row also needs is_screenshot other than 1. For example,
        // an in-room user with is_no_see 1 hides all four rows and leaves only tb_he_look.
        tbUp.setVisibility(inRoom && classUser.is_no_see != 1 && classUser.is_see_he != 1 ? View.VISIBLE : View.GONE);
        tbMute.setVisibility(inRoom && classUser.is_no_see != 1 && classUser.is_see_he != 1 ? View.VISIBLE : View.GONE);
        tbCapture.setVisibility(inRoom && classUser.is_no_see != 1 && classUser.is_see_he != 1 && classUser.is_screenshot != 1 ? View.VISIBLE : View.GONE);
        tbPrise.setVisibility(inRoom && classUser.is_no_see != 1 && classUser.is_see_he != 1 ? View.VISIBLE : View.GONE);

        // The look-at-him row is hidden in every case here, although its label is still set below.
        tbLookHe.setVisibility(View.GONE);
        tbHeLook.setVisibility(inRoom ? View.VISIBLE : View.GONE);

        // Each label offers the opposite of the current state, so a flag of 1 shows the undo
        // action.
        tbUp.setText(userSeatViewOther.isUp() ? "取消上台" : "上台");
        tbMute.setText(classUser.is_forbidden_words == 1 ? "取消禁言" : "禁言");

        tbLookHe.setText(classUser.is_see_he == 1 ? "看他" : "不看他");
        tbHeLook.setText(classUser.is_no_see == 1 ? "让他看" : "不让他看");
        tvName.setText(classUser.true_name);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_up://上台操作
                if (classRoomView != null && userSeatViewOther != null) {
                    classRoomView.onUserUpUpdate(userSeatViewOther);
                }
                break;
            case R.id.tb_mute:
                if (mPresenter != null && classUser != null) {
                    // Toggle rule shared by the presenter branches: a flag of 1 is sent as 2, and
                    // any other value is sent as 1. For example, is_forbidden_words 1 becomes 2,
                    // and 0 or 2 becomes 1.
                    mPresenter.updateStudentRoomSet(classUser, classUser.student_room_set_id, classUser.is_forbidden_words == 1 ? 2 : 1,
                            classUser.is_screenshot, classUser.is_see_he, classUser.is_no_see);

                }
                break;
            case R.id.tb_capture:
                // The snapshot is delegated with the cached user. This row is only visible when
                // is_screenshot is not 1.
                if (classRoomView != null) {
                    classRoomView.captureSnapshotOfStream(classUser);
                }
                break;
            case R.id.tb_look_he://看他
                if (mPresenter != null && classUser != null) {
                    mPresenter.updateStudentRoomSet(classUser, classUser.student_room_set_id, classUser.is_forbidden_words, classUser.is_screenshot, classUser.is_see_he == 1 ? 2 : 1, classUser.is_no_see);
                }
                break;
            case R.id.tb_he_look://让他看
                if (mPresenter != null && classUser != null) {
                    mPresenter.updateStudentRoomSet(classUser, classUser.student_room_set_id, classUser.is_forbidden_words, classUser.is_screenshot, classUser.is_see_he, classUser.is_no_see == 1 ? 2 : 1);
                }
                break;
            case R.id.tb_prise://表扬
                if (mPresenter != null && classUser != null && classRoomView != null) {
                    // Praise needs the current CourseHour for its time window. Without one nothing
                    // is sent, but the dialog still closes.
                    if (classRoomView.getCourseHour() != null) {
                        CourseHour courseHour = classRoomView.getCourseHour();
                        mPresenter.addPrise(String.valueOf(classUser.user_id), courseHour.start_time_interval_data, courseHour.end_time_interval_data);
                    }
                }
                break;
            default:
                break;
        }
        // Runs after every branch, including cancel and unmatched ids.
        dismiss();
    }
}
