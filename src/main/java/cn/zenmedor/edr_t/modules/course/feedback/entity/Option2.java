/*
 * Holds one option's display text and whether it is currently checked.
 */
package cn.zenmedor.edr_t.modules.course.feedback.entity;

import java.io.Serializable;

public class Option2 implements Serializable {
    public boolean checked;
    public String val;
}
