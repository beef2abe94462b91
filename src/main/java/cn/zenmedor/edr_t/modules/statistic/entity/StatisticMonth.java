/*
 * One month's summary: year_month in seconds, with a lesson count and a money string.
 */
package cn.zenmedor.edr_t.modules.statistic.entity;

import java.io.Serializable;

public class StatisticMonth implements Serializable {
    public int id;
    public long year_month;
    public long add_time;
    public int count;
    public String money;
}
