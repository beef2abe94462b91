/*
 * Lists the students of one course in a two-column grid and opens the questionnaire page for a
 * tapped student. initData takes the course id from the intent and asks the presenter for the
 * students, which are shown through showStudentList. onRestart makes the same request again, so
 * the list is refreshed on returning from the questionnaire page.
 */
package cn.zenmedor.edr_t.modules.course.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.base.BaseCompatActivity;
import cn.zenmedor.edr_t.modules.course.feedback.adapter.FeedbackStudentListAdapter;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Student;
import cn.zenmedor.edr_t.modules.course.feedback.presenter.FeedbackStudentListPresenter;
import cn.zenmedor.edr_t.modules.course.feedback.viewfeatures.FeedbackStudentListView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 学生答卷结果
 */

public class FeedbackStudentListActivity extends BaseCompatActivity<FeedbackStudentListPresenter> implements FeedbackStudentListView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    FeedbackStudentListAdapter studentListAdapter;
    /**
     * Course id from the launch intent; it is also forwarded to the questionnaire page.
     */
    String teacherCurriculumId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_student_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        teacherCurriculumId = getIntent().getStringExtra("teacher_curriculum_id");
        mPresenter.getStudentList(teacherCurriculumId);
    }

    @Override
    public void showStudentList(List<Student> studentList) {
        // The first result creates the adapter and sets the click listener; later results only
        // replace its data.
        if (studentListAdapter == null) {
            studentListAdapter = new FeedbackStudentListAdapter(studentList);
            studentListAdapter.bindToRecyclerView(recyclerView);
            studentListAdapter.setOnItemClickListener(this);
        } else
            studentListAdapter.setNewData(studentList);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads only once a first list has arrived, the id is known and the presenter exists.
        if (studentListAdapter != null && !TextUtils.isEmpty(teacherCurriculumId) && mPresenter != null) {
            mPresenter.getStudentList(teacherCurriculumId);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Student student = studentListAdapter.getItem(position);
        // Students whose answer_status is 2 are not opened; any other student opens the
        // questionnaire page with the student and the course id, under the keys that page reads.
        if (student != null && student.answer_status != 2)
            startActivity(new Intent(this, FeedbackQuestionListActivity.class)
                    .putExtra("student", student)
                    .putExtra("teacher_curriculum_id", teacherCurriculumId));
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
