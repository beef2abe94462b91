/*
 * Groups a curriculum's id and name with its list of outline entries.
 */
package cn.zenmedor.edr_t.modules.course.home.entity;

import cn.zenmedor.edr_t.modules.course.classroom.entitiy.CourseOutline;

import java.util.List;

public class CourseOutLineIndex {
    public int curriculum_id;
    public String curriculum_name;
    public List<CourseOutline> curriculum_list;
}
