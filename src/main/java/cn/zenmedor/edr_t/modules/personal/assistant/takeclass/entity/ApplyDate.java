/*
 * Serializable holder for an int week, two interval strings and the t_time_interval_id number, all
 * public fields.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity;

import java.io.Serializable;

public class ApplyDate implements Serializable {

    public int week;
    public String start_time_interval_data;
    public String end_time_interval_data;
    public int t_time_interval_id;
}
