/*
 * Holds one student's user id, avatar path, real name and answer status.
 */
package cn.zenmedor.edr_t.modules.course.feedback.entity;

import java.io.Serializable;

public class Student implements Serializable {
    public int user_id;
    public String head_portrait;
    public String true_name;
    public int answer_status;
}
