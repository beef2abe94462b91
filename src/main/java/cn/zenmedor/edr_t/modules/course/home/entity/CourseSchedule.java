/*
 * Carries one schedule reply: today's weekday as text, a date-range label, per-day counts, and the
 * lessons for the requested day.
 */
package cn.zenmedor.edr_t.modules.course.home.entity;

import java.io.Serializable;
import java.util.List;

public class CourseSchedule implements Serializable{
    public long time;
    public String week_several;
    public String section_data;
    public List<CourseHour> that_very_day_data;
    public int curriculum_id;
    public List<CourseCount> list;
}
