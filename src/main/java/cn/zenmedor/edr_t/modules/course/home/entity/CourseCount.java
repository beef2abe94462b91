package cn.zenmedor.edr_t.modules.course.home.entity;

import java.io.Serializable;

/**
 * One cell of the week strip: the weekday (1 Monday .. 7 Sunday) and its lesson count.
 */
public class CourseCount implements Serializable {
    public int week;
    public int count;
}
