/*
 * Serializable group of TimeIntervalBean entries, with an int count and week; each bean holds
 * string fields for its week, start and end values and is_sure, plus its interval id and a mutable
 * checked flag.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity;

import java.io.Serializable;
import java.util.List;

public class TakeClassDate implements Serializable{

    public List<TimeIntervalBean> time_interval;
    public int count;
    public int week;

    public static class TimeIntervalBean implements Serializable{
        public String week;
        public String start_time_inter;
        public String end_time_inter;
        public int t_time_interval_id;
        public String start_time_interval_data;
        public String end_time_interval_data;
        public String is_sure;
        public boolean checked;
    }
}
