/*
 * Holds the response for one month's detail record: teacher identity, the month, class hour count
 * and several income figures as strings. It also carries a purchase count, a float purchase income
 * and a nested teacher rank record.
 */
package cn.zenmedor.edr_t.modules.statistic.entity;

import java.io.Serializable;

public class StatisticDetail implements Serializable {

    public int user_id;
    public String true_name;
    public String user_name;
    /**
     * A string here, while StatisticMonth keeps the month as a long in seconds.
     */
    public String year_month;
    public String class_hour_count;
    public String gross_income;
    public String take_income;
    public String class_hour_income;
    public String student_renew_income;
    public String student_purchasing_lessons_num;
    public float student_purchasing_lessons_income;
    public TeacherEvaluate teacher_evaluateid;


    /**
     * Rank record nested inside the detail, with ids, the rank and its salary as text.
     */
    public static class TeacherEvaluate {
        public int evaluateid_id;
        public int teacher_rank_id;
        public String rank;
        public String rank_salary;
    }
}
