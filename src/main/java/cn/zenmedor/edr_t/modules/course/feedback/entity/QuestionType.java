/*
 * Groups a list of Question2, held in url, under one type and msort.
 */
package cn.zenmedor.edr_t.modules.course.feedback.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionType implements Serializable {
    public String msort;
    public String type;
    public List<Question2> url;
}
