/*
 * View contract through which a presenter pushes the list of students for feedback to the screen.
 */
package cn.zenmedor.edr_t.modules.course.feedback.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Student;

import java.util.List;

public interface FeedbackStudentListView extends BaseView {
    void showStudentList(List<Student> studentList);
}
