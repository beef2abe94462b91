/*
 * Chooses between ending and leaving the course by whether the current epoch-millisecond time has
 * reached endTime, and sizes the dialog to 40% of the screen width.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;

import cn.zenmedor.edr_t.modules.course.classroom.widget.FinishClassHintDialog;

public class FinishClassHintDialogV2 extends FinishClassHintDialog {

    public FinishClassHintDialogV2(Context context) {
        super(context);
    }

    public void show(long endTime) {
        // The comparison uses >=, so a call at exactly endTime counts as the course having ended.
        if(System.currentTimeMillis() >= endTime){
            tvHint.setText("确定结束本课程");
            tbEnd.setText("结束课程");
        } else {
            tvHint.setText("确定退出本课程");
            tbEnd.setText("继续退出");
        }
        show();
    }

    @Override
    protected int initWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.4f);
    }
}
