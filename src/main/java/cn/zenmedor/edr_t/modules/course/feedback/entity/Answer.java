/*
 * Holds one answer as an integer answer and its question id.
 */
package cn.zenmedor.edr_t.modules.course.feedback.entity;

import java.io.Serializable;

@Deprecated
public class Answer implements Serializable {
    public int answer;
    public int question_id;
}
