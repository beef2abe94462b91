/*
 * Bottom-anchored menu dialog with prepare lessons, homework, take class and course record actions
 * plus a close button. Its layout, gravity and animation come from the init overrides it supplies
 * to BaseDialog. Each action tap is passed to the inherited viewClickListener along with the
 * tapped view, so the caller picks the action by its id, and close only dismisses.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;

/**
 * @ClassName TeachAssistantDialog
 */

public class TeachAssistantDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tb_homework)
    TextView tbHomework;
    @BindView(R.id.tb_take_class)
    TextView tbTakeClass;
    @BindView(R.id.tb_course_record)
    TextView tbCourseRecord;
    @BindView(R.id.tb_close)
    TextView tbClose;


    public TeachAssistantDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_teach_assistant;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    /**
     * The prepare-lessons button has no field here but still gets a click listener from the
     * binding. No action dismisses the dialog, and with no listener set the taps are ignored.
     */
    @OnClick({R.id.tb_prepare_lessons, R.id.tb_homework, R.id.tb_take_class, R.id.tb_course_record, R.id.tb_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_prepare_lessons:
            case R.id.tb_homework:
            case R.id.tb_take_class:
            case R.id.tb_course_record:
                if (viewClickListener != null)
                    viewClickListener.onDialogViewClick(view);
                break;
            case R.id.tb_close:
                dismiss();
                break;
        }
    }
}
