/*
 * Side panel that lists course homework and student homework in one RecyclerView and swaps the
 * adapter when a radio button changes. Tapping an item's play button asks the ClassroomView to
 * show that item as an image or a video, then closes the panel.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseDialog;
import cn.zenmedor.edr_t.modules.course.classroom.adapter.CourseHomeworkAdapter;
import cn.zenmedor.edr_t.modules.course.classroom.adapter.CourseStudentHomeworkAdapter;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.HomeWork;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.StudentHomework;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeworkDialog extends BaseDialog implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    private CourseHomeworkAdapter courseHomeworkAdapter;
    private CourseStudentHomeworkAdapter courseStudentHomeworkAdapter;
    private ClassroomView classroomView;

    public HomeworkDialog(Context context, ClassroomView classroomView, List<HomeWork> homeWorkList
            , List<StudentHomework> studentHomeworkList) {
        super(context);
        this.classroomView = classroomView;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        courseHomeworkAdapter = new CourseHomeworkAdapter(homeWorkList);
        courseHomeworkAdapter.setEmptyView(R.layout.layout_status_empty, recyclerView);
        recyclerView.setAdapter(courseHomeworkAdapter);
        courseHomeworkAdapter.setOnItemChildClickListener(this);

        courseStudentHomeworkAdapter = new CourseStudentHomeworkAdapter(studentHomeworkList);
        courseStudentHomeworkAdapter.setEmptyView(R.layout.layout_status_empty, recyclerView);
        courseStudentHomeworkAdapter.setOnItemChildClickListener(this);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_left:
                    recyclerView.setAdapter(courseHomeworkAdapter);
                    break;
                case R.id.rb_right:
                    recyclerView.setAdapter(courseStudentHomeworkAdapter);
                    break;
            }
        });
    }

    /**
     * Half the screen width and full height, pinned to the end edge with a matching enter/exit
     * animation.
     */
    @Override
    protected int initWidth() {
        return (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.5f);
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogEnd;
    }

    @Override
    protected int initHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_course_homework_v2;
    }

    @Override
    protected int initGravity() {
        return Gravity.END;
    }

    /**
     * Closes the panel when the close button is tapped.
     */
    @OnClick({R.id.tb_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_close:
                dismiss();
                break;
        }
    }

    /**
     * The source list is identified by comparing the adapter reference. A null item returns early
     * and leaves the panel open; every other child click ends in dismiss, even when the view is
     * not tb_play.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == courseHomeworkAdapter) {
            HomeWork homeWork = courseHomeworkAdapter.getItem(position);
            if (homeWork == null) return;
            switch (view.getId()) {
                case R.id.tb_play:
                    // Item type 1 opens as an image and type 2 as a video. Any other type does
                    // nothing except close the panel.
                    if (homeWork.getItemType() == 1) {
                        if (classroomView != null) classroomView.showHomeworkImage(homeWork);
                    } else if (homeWork.getItemType() == 2) {
                        if (classroomView != null) classroomView.showHomeworkVideo(homeWork);
                    }
                    break;
                default:
                    break;
            }
        } else if (adapter == courseStudentHomeworkAdapter) {
            StudentHomework studentHomework = courseStudentHomeworkAdapter.getItem(position);
            if (studentHomework == null) return;
            switch (view.getId()) {
                case R.id.tb_play:
                    if (classroomView != null)
                        classroomView.showStudentHomeworkImage(studentHomework);
                    break;
                default:
                    break;
            }
        }
        dismiss();
    }

}
