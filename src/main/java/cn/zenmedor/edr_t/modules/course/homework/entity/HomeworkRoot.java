/*
 * Groups the homework list under one time interval for the nested grid.
 */
package cn.zenmedor.edr_t.modules.course.homework.entity;

import java.io.Serializable;
import java.util.List;

public class HomeworkRoot implements Serializable {
    public String curriculum_interval;
    public List<UserHomework> content;
}
