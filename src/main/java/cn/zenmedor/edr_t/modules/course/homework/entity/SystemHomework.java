/*
 * Describes a system homework task: a description, a path, and a width and height held as strings.
 */
package cn.zenmedor.edr_t.modules.course.homework.entity;

import java.io.Serializable;

/**
 * @description 系统作业
 */
public class SystemHomework implements Serializable {
    public String describe;
    public String height;
    public String width;
    public String curriculum_task_path;
}
