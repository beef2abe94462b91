/*
 * Holds one single-choice option as an integer id and display text.
 */
package cn.zenmedor.edr_t.modules.course.feedback.entity;

@Deprecated
public class Option {
    public int id;
    public String val;
}
