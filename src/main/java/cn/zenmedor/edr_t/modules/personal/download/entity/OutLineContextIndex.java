/*
 * Serializable container for one curriculum's download listing: its id, name, class start time and
 * the list of OutLineContent items. The download presenter receives it as the data of the server
 * response.
 */
package cn.zenmedor.edr_t.modules.personal.download.entity;

import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;

import java.io.Serializable;
import java.util.List;

public class OutLineContextIndex implements Serializable {

    public int curriculum_id;
    public String curriculum_name;
    public String class_begins_time;
    public List<OutLineContent> curriculum_video;

}
