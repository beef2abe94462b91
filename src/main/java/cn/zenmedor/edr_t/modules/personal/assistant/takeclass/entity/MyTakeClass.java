/*
 * Serializable row shown in MyTackClassFragment's list, which sends its my_substitute_id and
 * replace_curriculum_list_id to the presenter's dispose call when the user agrees or refuses.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity;

import java.io.Serializable;

public class MyTakeClass implements Serializable{

    public int my_substitute_id;
    public int replace_curriculum_list_id;
    public int my_substitute_state;
    public String start_time_interval_data;
    public String end_time_interval_data;

    public String apply_phone;
    public String apply_true_name;
}
