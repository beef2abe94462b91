/*
 * Serializable row for one student in a day's summary list: contact, name, avatar and time
 * interval strings.
 */
package cn.zenmedor.edr_t.modules.course.summary.entity;

import java.io.Serializable;

public class SummaryStudent implements Serializable {
    public String phone;
    public int student_user_id;
    public String true_name;
    public String head_portrait;
    public String start_time_interval_data;
    public String end_time_interval_data;
}
