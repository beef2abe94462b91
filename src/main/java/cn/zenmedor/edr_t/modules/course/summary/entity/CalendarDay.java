/*
 * Serializable calendar date carrying a checked flag in public fields.
 */
package cn.zenmedor.edr_t.modules.course.summary.entity;

import java.io.Serializable;

public class CalendarDay implements Serializable {
    public int year;
    public int month;
    public int day;
    public boolean checked;
}
