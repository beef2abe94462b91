/*
 * Pairs a week number and a count with that week's lessons.
 */
package cn.zenmedor.edr_t.modules.course.home.entity;

import java.io.Serializable;
import java.util.List;

public class TimeTable implements Serializable {
    public int count;
    public int week;
    public List<CourseHour> list;
}
