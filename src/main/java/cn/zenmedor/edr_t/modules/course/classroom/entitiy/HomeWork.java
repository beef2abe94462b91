/*
 * Describes one homework image of a lesson. It serves both as an image for the picture module,
 * through url and size getters, and as a multi-type list item. Size and type arrive as strings and
 * are parsed on each call, with 0 as the fallback for any value that is not a whole number.
 */
package cn.zenmedor.edr_t.modules.course.classroom.entitiy;

import cn.zenmedor.edr_t.modules.picture.entity.EntityImage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 字段需依据后台而定
 */

public class HomeWork implements Serializable,EntityImage,MultiItemEntity {
    public int curriculum_task_id;
    public int curriculum_id;
    public String curriculum_task_path;

    /**条目类型, 无法解析为数字时按0处理*/
    public String type;

    public String width;
    public String height;

    @Override
    public String getImageUrl() {
        return  curriculum_task_path;
    }

    @Override
    public int getImageWidth() {
        // Integer.valueOf throws NumberFormatException for null, an empty string or text such as
        // "12.5", so each of these gives width 0 after the stack trace is printed.
        try {
            return Integer.valueOf(width);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getImageHeight() {
        try {
            return Integer.valueOf(height);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getItemType() {
        // A type of "2" gives item type 2. Unlike CourseOutline, no upper bound is applied here,
        // and a missing or non-numeric type falls back to 0.
        try {
            return Integer.valueOf(type);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean ossCrop() {
        return true;
    }

    @Override
    public boolean policyImage() {
        return false;
    }
}
