/*
 * Holds one student work from the previous lesson, with its image path and size kept as strings.
 */
package cn.zenmedor.edr_t.modules.course.classroom.entitiy;

/**
 * 上一节课 学生作品
 */

public class StudentHomework {
    public String true_name;
    public String user_id;
    public String student_task_path;
    public String width;
    public String height;
}
