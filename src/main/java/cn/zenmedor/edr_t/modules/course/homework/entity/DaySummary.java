/*
 * Holds one day's entry in the day strip: weekday label, count, and the date used for selection.
 */
package cn.zenmedor.edr_t.modules.course.homework.entity;

import java.io.Serializable;

/**
 * @description 日作业总结
 */
public class DaySummary implements Serializable {
    public String week;
    public int nums;
    /**
     * This int is compared with DaySummaryAdapter's long checkedDate.
     */
    public int date;
}
