/*
 * Holds one lesson slot for the teacher's home list: ids, time bounds, string status codes and its
 * students. It is Serializable so the fragment can pass it whole as an Intent extra.
 */
package cn.zenmedor.edr_t.modules.course.home.entity;

import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;

import java.io.Serializable;
import java.util.List;

public class CourseHour implements Serializable {
    public String teacher_curriculum_id;
    public String t_time_interval_id;
    public String curriculum_id;
    public String curriculum_notice_img;

    public String start_time_interval_data;
    public String end_time_interval_data;
    public String start_time_inter;
    public String end_time_inter;

    public int time_inter_id;
    public String state; //老师手机端上课状态 0-未上课 1-未上课-是上课时间 2-正在上课，3：上课中断 4-已下课
    public String is_replace;//替课状态 2-替课中 3-被替
    /**
     * A view-only flag that the fragment flips when the student count is tapped; it starts folded.
     */
    public boolean unfold = false;
    public List<ClassUser> student_list;
}
