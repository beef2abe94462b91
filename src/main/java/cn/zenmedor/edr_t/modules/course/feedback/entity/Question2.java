/*
 * Holds one question's title and options; msort and type are copied from its group.
 */
package cn.zenmedor.edr_t.modules.course.feedback.entity;

import java.io.Serializable;
import java.util.List;

public class Question2 implements Serializable {
    public List<Option2> option;
    public String title;
    public String msort;
    public String type;
}
