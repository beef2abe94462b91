/*
 * Holds one question's id, title, option list and currently chosen option.
 */
package cn.zenmedor.edr_t.modules.course.feedback.entity;

import java.util.List;

@Deprecated
public class Question {
    public int id;
    public String title;
    public List<Option> option;

    public Option checkedOption;
}
