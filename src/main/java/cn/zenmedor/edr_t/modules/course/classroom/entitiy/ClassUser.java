/*
 * Describes one person in a class, teacher or student, with both roles' fields on one type, so
 * each object fills only the fields of its role. The int flags is_students_see and is_mute
 * (teacher) and is_forbidden_words, is_screenshot, is_see_he and is_no_see (student) are the
 * values ClassRoomPresenter sends to the server. It copies them back into the object only after
 * the server answers with code 1.
 */
package cn.zenmedor.edr_t.modules.course.classroom.entitiy;

import java.io.Serializable;

public class ClassUser implements Serializable {
    /**用户id*/
    public int user_id;
    /**老师-创建房间id
     * 学生-加入房间id*/
    public int teacher_room_set_id;
    /**
     * Student counterpart of teacher_room_set_id; the comment above covers both roles.
     */
    public int student_room_set_id;
    /**老师或学生头像*/
    public String head_portrait;
    /**点赞次数*/
    public String praise_num;
    /**学生剩余课时*/
    public String class_hours;

    /**老师-房间号*/
    public String room_number;

    /**老师-学生是否可看到我*/
    public int is_students_see;

    /**老师-是否静音*/
    public int is_mute;

    /**老师-true_name*/
    public String true_name;

    /**老师-user_name*/
    public String user_name;

    /**学生-年龄*/
    public String age;
    /**学生-营销专员*/
    public String marketing_specialist;

    /**学生-禁言*/
    public int is_forbidden_words;
    /**学生-禁屏*/
    public int is_screenshot;
    /**学生-是否可看到老师*/
    public int is_see_he;
    /**学生-是否可看到其他学生*/
    public int is_no_see;

    /**学生-加入时间*/
    public String add_time;
    /**学生-剩余课时*/
    public String residue_unm;
    /**学生-价格*/
    public String price;

    public int is_student_mutual_listen;

    /**学生-推流通道*/
    public String stream_name;

    public String stream_name_1;
    public String stream_name_2;

}
