/*
 * Groups a list of Answer2 entries, held in url, under one type.
 */
package cn.zenmedor.edr_t.modules.course.feedback.entity;

import java.io.Serializable;
import java.util.List;

public class AnswerRoot implements Serializable {
    public List<Answer2> url;
    public String type;
}
