/*
 * Builds the teacher's classroom toolbar. It inflates a menu layout and sends button taps either
 * to the ClassroomView (bell, praise dialog, homework, board) or to ClassroomPresenter as
 * room-setting toggles. It also shows a countdown label. init supplies both collaborators and
 * updateRoomSet supplies the teacher record; until then, taps on those buttons do nothing because
 * every handler checks for null. The three toggle icons are redrawn only in updateRoomSet, so a
 * toggle tap shows no change until new settings are passed back in.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroomv2.presenter.ClassroomPresenter;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;
import cn.zenmedor.edr_t.utils.Formatter;
import cn.zenmedor.edr_t.utils.Timer;

public class MenuView extends FrameLayout implements View.OnClickListener {
    TextView tvDuration;
    TextView tbBell;
    TextView tbPrise;
    TextView tbMute;
    TextView tbVisible;
    TextView tbHomework;
    TextView tbBoard;
    TextView tbListenOther;

    ClassroomPresenter presenter;
    ClassroomView classroomView;
    ClassUser userTeacher;
    /**
     * Remaining countdown in milliseconds. Each timer callback lowers it by 1000.
     */
    long stepDuration;
    Timer stepDurationTimer;
    /**
     * Room flags cached from the last non-null teacher given to updateRoomSet. A value of 1 picks
     * the "on" icon and anything else picks the "off" icon.
     */
    int roomMute;
    int visible;
    int listenOther;

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true makes the layout's views children of this frame, which
        // is why the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_classroom_menu, this, true);

        tvDuration = findViewById(R.id.tv_duration);
        tbBell = findViewById(R.id.tb_bell);
        tbBell.setOnClickListener(this);
        tbPrise = findViewById(R.id.tb_prise);
        tbPrise.setOnClickListener(this);
        tbMute = findViewById(R.id.tb_mute);
        tbMute.setOnClickListener(this);
        tbVisible = findViewById(R.id.tb_visible);
        tbVisible.setOnClickListener(this);
        tbHomework = findViewById(R.id.tb_homework);
        tbHomework.setOnClickListener(this);
        tbBoard = findViewById(R.id.tb_board);
        tbBoard.setOnClickListener(this);
        tbListenOther = findViewById(R.id.tb_listen_other);
        tbListenOther.setOnClickListener(this);
    }

    /**
     * Must run before bell, praise, homework, board or toggle taps have any effect, since each
     * handler skips the call while its target is null.
     */
    public void init(ClassroomPresenter presenter, ClassroomView classroomView) {
        this.presenter = presenter;
        this.classroomView = classroomView;
    }

    public void updateRoomSet(ClassUser userTeacher) {
        this.userTeacher = userTeacher;

        // A null teacher still redraws the icons, using the flags kept from the previous call, or
        // 0 before any call.
        if (userTeacher != null) {
            roomMute = userTeacher.is_mute;
            visible = userTeacher.is_students_see;
            listenOther = userTeacher.is_student_mutual_listen;
        }

        Drawable roomMuteDrawable = getContext().getResources().getDrawable(roomMute == 1 ? R.drawable.icon_classroom_menu_mute_selector : R.drawable.icon_classroom_menu_unmute_selector);
        // setCompoundDrawables draws nothing without bounds, so each icon is first sized to its
        // own minimum width and height.
        roomMuteDrawable.setBounds(0, 0, roomMuteDrawable.getMinimumWidth(), roomMuteDrawable.getMinimumHeight());
        tbMute.setCompoundDrawables(null, roomMuteDrawable, null, null);

        Drawable visibleDrawable = getContext().getResources().getDrawable(visible == 1 ? R.drawable.icon_classroom_menu_visible_selector : R.drawable.icon_classroom_menu_invisible_selector);
        visibleDrawable.setBounds(0, 0, visibleDrawable.getMinimumWidth(), visibleDrawable.getMinimumHeight());
        tbVisible.setCompoundDrawables(null, visibleDrawable, null, null);

        Drawable listenOtherDrawable = getContext().getResources().getDrawable(listenOther == 1 ? R.drawable.icon_classroom_menu_listen_other_on_selector : R.drawable.icon_classroom_menu_listen_other_off_selector);
        listenOtherDrawable.setBounds(0, 0, listenOtherDrawable.getMinimumWidth(), listenOtherDrawable.getMinimumHeight());
        tbListenOther.setCompoundDrawables(null, listenOtherDrawable, null, null);
    }

    public void startDurationTimer(long duration) {
        tvDuration.setVisibility(VISIBLE);
        stepDuration = duration;

        // Shows the starting value at once, because the first timer callback already subtracts a
        // second.
        tvDuration.setText(Formatter.formatDuration(stepDuration, true));

        // Any running countdown is stopped first, so two timers never lower the same stepDuration.
        if (stepDurationTimer != null) {
            stepDurationTimer.cancel();
            stepDurationTimer = null;
        }

        stepDurationTimer = new Timer(1000, true) {
            @Override
            public void onFinish() {
                // Each callback removes one second. For example, starting at 3000 the label shows
                // 3000, then 2000, then 1000; on the third callback the value reaches 0, the timer
                // is cancelled and the label is cleared but stays visible.
                stepDuration -= 1000;

                if (stepDuration <= 0) {
                    stepDurationTimer.cancel();
                    tvDuration.setText("");
                } else {
                    tvDuration.setText(Formatter.formatDuration(stepDuration, true));
                }
            }
        };
        stepDurationTimer.start();
    }

    /**
     * Stops the countdown but leaves the label's current text and visibility as they are.
     */
    public void cancelDurationTimer() {
        if (stepDurationTimer != null) {
            stepDurationTimer.cancel();
            stepDurationTimer = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Toggle buttons read their current value from userTeacher, not from the cached icon
        // fields.
        switch (v.getId()) {
            case R.id.tb_bell:
                if (classroomView != null)
                    classroomView.sendBellMessage();
                break;
            case R.id.tb_prise:
                // Opens the shared user dialog in its praise mode.
                if (classroomView != null)
                    classroomView.showUsersDialog(UsersDialog.PRISE);
                break;
            case R.id.tb_mute:
                if (presenter != null && userTeacher != null)
                    presenter.updateTeacherRoomSet(userTeacher, userTeacher.teacher_room_set_id, -1, userTeacher.is_mute == 1 ? 2 : 1, -1);
                break;
            case R.id.tb_visible:
                if (presenter != null && userTeacher != null)
                    presenter.updateTeacherRoomSet(userTeacher, userTeacher.teacher_room_set_id, userTeacher.is_students_see == 1 ? 2 : 1, -1, -1);
                break;
            case R.id.tb_homework:
                if (classroomView != null)
                    classroomView.showHomeworkDialog();
                break;
            case R.id.tb_board:
                if (classroomView != null)
                    classroomView.showBoardView();
                break;
            case R.id.tb_listen_other:
                if (presenter != null && userTeacher != null)
                    presenter.updateTeacherRoomSet(userTeacher, userTeacher.teacher_room_set_id, -1, -1, userTeacher.is_student_mutual_listen == 1 ? 2 : 1);
                break;
        }
    }
}
