/*
 * Holds one student's homework record, which both homework adapters bind.
 */
package cn.zenmedor.edr_t.modules.course.homework.entity;

import java.io.Serializable;

/**
 * @description 用户提交的作业
 */
public class UserHomework implements Serializable {
    /**
     * The adapters use 0 and 1 for the label states, 2 for awaiting review and 3 for approved.
     */
    public int status;
    public int curriculum_homework_id;
    public String student_head_portrait;
    public String student_name;
    public String curriculum_interval;
    public String date;
    public String week;
    /**
     * When this is empty the card clears its picture instead of loading one.
     */
    public String submit_pic;
    public int student_user_id;
    public int curriculum_homework_student_id;
}
