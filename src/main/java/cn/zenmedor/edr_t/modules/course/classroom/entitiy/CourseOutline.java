/*
 * Represents one entry of a course outline, with optional text and attached files, and serves as a
 * multi-type list item whose view type comes from curriculum_content_type.
 */
package cn.zenmedor.edr_t.modules.course.classroom.entitiy;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程大纲 补充文本,视频,笔记等
 */

public class CourseOutline implements Serializable,MultiItemEntity {
    /**curriculum_content_id 补充文本,视频,笔记等Id*/
    public int curriculum_content_id;
    /**内容类型, 大于3时按0处理*/
    public int curriculum_content_type;
    /**补充文本,视频,笔记等标题*/
    public String curriculum_content_title;
    /**补充文本*/
    public String curriculum_content;
    public int hour;

    public List<OutLineContent> content_file_s;

    @Override
    public int getItemType() {
        // Only the upper side is limited, so 5 becomes 0 while 2 stays 2 and a negative type such
        // as -1 is returned unchanged.
        if (curriculum_content_type > 3) {
            return 0;
        } else {
            return curriculum_content_type;
        }
    }
}
