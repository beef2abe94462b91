/*
 * Holds the classroom data for one lesson: the teacher's room settings, the students, the course
 * outline with its pictures, homework and videos, and the previous lesson's student works.
 * ClassRoomPresenter requires teacher_room_set and a non-empty student_room_set before the view
 * may show it.
 */
package cn.zenmedor.edr_t.modules.course.classroom.entitiy;

import java.io.Serializable;
import java.util.List;

public class ClassRoomIndex implements Serializable {
    /**课件ID*/
    public String teacher_curriculum_id;
    /**老师信息*/
    public ClassUser teacher_room_set;

    /**系统是否显示给学生*/
    public String system_is_students_see;
    /**课程目录*/
    public List<CourseOutline> curriculum_list;
    /**课程大纲配图*/
    public List<OutLineContent> curriculum_img;
    /**课件作业*/
    public List<HomeWork> curriculum_task_img;
    /**课程视频*/
    public List<OutLineContent> curriculum_video;

    /**学生信息*/
    public List<ClassUser> student_room_set;
    /**上一节课的学生作品*/
    public List<StudentHomework> last_student_task;

}
