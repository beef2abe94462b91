/*
 * Serializable record of one student course summary from the server, with time interval strings,
 * curriculum ids and an optional nested works comment.
 */
package cn.zenmedor.edr_t.modules.course.summary.entity;

import java.io.Serializable;
import java.util.List;

public class StudentCourseSummary implements Serializable {
    public String start_time_interval_data;
    public String end_time_interval_data;
    public int student_curriculum_id;
    public String teacher_curriculum_id;
    /**
     * Set to null by StudentCourseSummaryPresenter once a delete succeeds.
     */
    public StudentWorksCommentBean student_works_comment;

    public static class StudentWorksCommentBean implements Serializable {
        public int student_works_comment_id;
        public String guidance;

        public List<WorksBean> works;
    }
}
