/*
 * Serializable record of one substitution request: its add time, reason, id and total class hours,
 * plus a list of TakeRange entries with their own ids, dates, state and week.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity;

import java.io.Serializable;
import java.util.List;

public class TakeClassRecord implements Serializable{

    /**
     * TakeClassRecordFragment flips this flag when tb_detail is tapped and then redraws the row,
     * so the flag decides whether the row is shown expanded.
     */
    public boolean expand;
    public String add_time;
    public String apply_reason;
    public int replace_curriculum_id;
    public String total_class_hours;
    public List<TakeRange> list;

    public static class TakeRange{

        public int replace_curriculum_list_id;
        public String t_time_interval_id;
        public String start_time_interval_data;
        public String end_time_interval_data;
        public String replace_state;
        public String week;
    }
}
