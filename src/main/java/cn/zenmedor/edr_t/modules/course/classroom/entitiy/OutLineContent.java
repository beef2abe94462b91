/*
 * Describes one attachment of a course outline entry, such as a picture or video, and serves it to
 * the picture module as an image. Width and height are kept as strings and parsed on each call. If
 * either is missing or not a whole number, that size is reported as 0. The url is the attachment
 * path as stored.
 */
package cn.zenmedor.edr_t.modules.course.classroom.entitiy;

import cn.zenmedor.edr_t.modules.picture.entity.EntityImage;

/**
 * 课件补充附件
 */

public class OutLineContent implements EntityImage {
    /**附件Id*/
    public int curriculum_content_id;
    /**附件路径*/
    public String content_file;
    /**附件类型*/
    public int curriculum_content_type;
    /**附件标题*/
    public String curriculum_content_title;
    /**配图常用字段*/
    public String width;
    /**配图常用字段*/
    public String height;

    public int hour;

    /**片段介绍*/
    public String curriculum_content;
    public int curriculum_content_sort;

    @Override
    public String getImageUrl() {
        return content_file;
    }

    @Override
    public int getImageWidth() {
        // For example, "640" gives 640, while null or "640px" throws NumberFormatException, which
        // is printed and turned into 0.
        try {
            return Integer.valueOf(width);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getImageHeight() {
        // Same parsing and fallback as getImageWidth, applied to height.
        try {
            return Integer.valueOf(height);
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
