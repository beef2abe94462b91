/*
 * Holds one answer entry as a content string and a name.
 */
package cn.zenmedor.edr_t.modules.course.feedback.entity;

import java.io.Serializable;

public class Answer2 implements Serializable {
    public String content;
    public String name;
}
