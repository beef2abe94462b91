/*
 * Shows homework in a bottom sheet with two lists: homework items and student submissions. The
 * lists share one RecyclerView, and the radio group chooses which adapter is attached. Both
 * adapters report child clicks to one handler. That handler tells them apart by adapter identity,
 * passes the item to the ClassRoomView, and usually closes the sheet.
 */
package cn.zenmedor.edr_t.modules.course.classroom.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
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
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeworkDialog extends BaseDialog implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    private CourseHomeworkAdapter courseHomeworkAdapter;
    private CourseStudentHomeworkAdapter courseStudentHomeworkAdapter;
    private ClassRoomView classRoomView;

    public HomeworkDialog(@NonNull Context context, ClassRoomView classRoomView, List<HomeWork> homeWorkList, List<StudentHomework> studentHomeworkList) {
        super(context);
        this.classRoomView = classRoomView;
        // recyclerView and radioGroup must already be bound when super(context) returns, because
        // they are used at once.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        courseHomeworkAdapter = new CourseHomeworkAdapter(homeWorkList);
        courseHomeworkAdapter.setEmptyView(R.layout.layout_status_empty, recyclerView);
        // The homework list is attached first and stays visible until the radio group reports a
        // change.
        recyclerView.setAdapter(courseHomeworkAdapter);
        courseHomeworkAdapter.setOnItemChildClickListener(this);

        courseStudentHomeworkAdapter = new CourseStudentHomeworkAdapter(studentHomeworkList);
        // The student adapter receives the same RecyclerView as its empty-view parent even though
        // it is not attached yet. It only shows when rb_right is checked.
        courseStudentHomeworkAdapter.setEmptyView(R.layout.layout_status_empty, recyclerView);
        courseStudentHomeworkAdapter.setOnItemChildClickListener(this);

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Checked ids other than rb_left and rb_right leave the current adapter in place.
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

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_course_homework;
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
    protected int initHeight() {
        // 80% of the screen height. For example, 1920 px gives 1536 px.
        return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.8f);
    }

    @OnClick(R.id.tb_close)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_close:
                dismiss();
                break;
        }
    }

    @Override

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapters are compared by reference. This works because each adapter registered this
        // dialog as its listener in the constructor.
        if (adapter == courseHomeworkAdapter) {
            HomeWork homeWork = courseHomeworkAdapter.getItem(position);
            // A null item returns right away, so the sheet stays open. Every other path reaches
            // dismiss.
            if (homeWork == null) return;
            // Only tb_play opens anything. Taps on any other child view just close the sheet.
            if (view.getId() == R.id.tb_play) {
                // 1: image homework, 2: video homework
                if (homeWork.getItemType() == 1) {
                    if (classRoomView != null) {
                        classRoomView.showHomeworkImage(homeWork);
                    }
                } else if (homeWork.getItemType() == 2) {
                    if (classRoomView != null) {
                        classRoomView.showHomeworkVideo(homeWork);
                    }
                }
            }
        } else if (adapter == courseStudentHomeworkAdapter) {
            StudentHomework studentHomework = courseStudentHomeworkAdapter.getItem(position);
            if (studentHomework == null) return;
            if (view.getId() == R.id.tb_play) {
                if (classRoomView != null) {
                    classRoomView.showStudentHomeworkImage(studentHomework);
                }
            }
        }
        // This is reached after every non-null item, whether or not classRoomView was set or
        // anything was shown.
        dismiss();
    }
}
