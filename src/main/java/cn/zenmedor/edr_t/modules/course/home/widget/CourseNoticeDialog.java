/*
 * Bottom-anchored dialog built on BaseDialog, which takes its gravity, layout and window animation
 * from the three init overrides. A caller sets a CourseHour and then shows the dialog. Either
 * button closes it, and the look button also opens CourseOutLineActivity for that hour's
 * curriculum.
 */
package cn.zenmedor.edr_t.modules.course.home.widget;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.modules.course.home.activity.CourseOutLineActivity;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;

public class CourseNoticeDialog extends BaseDialog {
    /**
     * Set through setCourseHour before the dialog is shown; if it stays null, the look button only
     * closes the dialog.
     */
    private CourseHour courseHour;

    public CourseNoticeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_course_notice;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    public void setCourseHour(CourseHour courseHour) {
        this.courseHour = courseHour;
    }

    @OnClick({R.id.tb_look, R.id.tv_close})
    public void onViewClicked(View view) {
        // Dismissing before the switch closes the dialog on every click, whichever button it was
        // and whether or not an activity is started.
        dismiss();
        switch (view.getId()) {
            case R.id.tb_look:
                if (courseHour != null) {
                    getContext().startActivity(new Intent(getContext(), CourseOutLineActivity.class)
                            .putExtra("curriculum_id", courseHour.curriculum_id));
                }
                break;
            case R.id.tv_close:
                dismiss();
                break;
                default:
                    break;
        }
    }
}
