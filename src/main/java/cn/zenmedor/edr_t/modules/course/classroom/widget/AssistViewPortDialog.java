/*
 * Bottom-sheet menu of classroom actions. Most buttons ask the ClassRoomView to open the content,
 * homework or board screens or to send the bell message. The two toggles ask the
 * ClassRoomPresenter to flip one of the teacher's two room flags. The toggles do nothing until
 * showControlInfo has stored the teacher's ClassUser, because both branches skip when that user is
 * null. Every click closes the dialog, so the labels only change on the next showControlInfo call.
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

public class AssistViewPortDialog extends Dialog implements View.OnClickListener {

    private ClassRoomPresenter mPresenter;
    private ClassRoomView classRoomView;
    private TextView tbSwitchVisible;
    private TextView tbSwitchMute;
    private int studentSee;
    private int mute;
    private ClassUser userTeacher;

    public AssistViewPortDialog(Context context, ClassRoomPresenter mPresenter, ClassRoomView classRoomView) {
        super(context);
        this.mPresenter = mPresenter;
        this.classRoomView = classRoomView;
        setContentView(R.layout.dialog_assist_view_port);

        findViewById(R.id.tb_video).setOnClickListener(this);
        findViewById(R.id.tb_image).setOnClickListener(this);
        findViewById(R.id.tb_homework).setOnClickListener(this);
        findViewById(R.id.tb_school_bell).setOnClickListener(this);
        tbSwitchMute = findViewById(R.id.tb_switch_mute);
        tbSwitchMute.setOnClickListener(this);
        findViewById(R.id.tb_board).setOnClickListener(this);
        tbSwitchVisible = findViewById(R.id.tb_switch_visible);
        tbSwitchVisible.setOnClickListener(this);

        // Pins the window to the bottom edge at full width with a transparent background, so only
        // the layout itself is drawn. getWindow can return null, hence the check.
        final Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.AppAnim_DialogBottom);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }


    /**
     * 更新控制信息
     *
     * @param userTeacher
     */
    public void showControlInfo(ClassUser userTeacher) {
        this.userTeacher = userTeacher;
        // A null user still overwrites the stored field, so both toggles become no-ops while the
        // labels keep their earlier text.
        if (this.userTeacher == null) return;
        studentSee = userTeacher.is_students_see;
        mute = userTeacher.is_mute;
        // A flag of 1 shows the cancel wording, and any other value shows the plain action.
        tbSwitchMute.setText(mute == 1 ? "取消全员禁言" : "全员禁言");
        tbSwitchVisible.setText(studentSee == 1 ? "取消同学互见" : "同学互见");
    }

    @Override
    public void onClick(View v) {
        if (classRoomView == null) return;
        switch (v.getId()) {
            case R.id.tb_video://课件资料
                // Media type 2 is passed for the courseware button and 1 for the image handout
                // button.
                classRoomView.showContentDialog(2);
                break;
            case R.id.tb_image://图片讲义
                classRoomView.showContentDialog(1);
                break;
            case R.id.tb_homework://学生作业
                classRoomView.showHomeworkDialog();
                break;
            case R.id.tb_school_bell://上课铃
                if (classRoomView != null)
                    classRoomView.sendSchoolBellMessage();
                break;
            case R.id.tb_board://白板
                classRoomView.showBoardView();
                break;
            case R.id.tb_switch_mute:
                //切换全员禁言
                if (mPresenter != null && userTeacher != null)
                    mPresenter.updateTeacherRoomSet(userTeacher, userTeacher.teacher_room_set_id, userTeacher.is_students_see, userTeacher.is_mute == 1 ? 2 : 1);
                break;
            case R.id.tb_switch_visible:
                //切换同学互见
                if (mPresenter != null && userTeacher != null)
                    mPresenter.updateTeacherRoomSet(userTeacher, userTeacher.teacher_room_set_id, userTeacher.is_students_see == 1 ? 2 : 1, userTeacher.is_mute);
                break;
        }
        // Runs after every button, including the toggles, whose new state is not shown until
        // showControlInfo runs again.
        this.dismiss();
    }
}
