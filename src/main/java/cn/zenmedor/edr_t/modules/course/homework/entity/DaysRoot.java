/*
 * Wraps a date string together with that period's list of DaySummary entries.
 */
package cn.zenmedor.edr_t.modules.course.homework.entity;

import java.util.List;

/**
 * @description 日作业总结根数据
 */
public class DaysRoot {
    public String date;
    public List<DaySummary> data;
}
