package cn.zenmedor.edr_t.modules.picture.entity;

/**
 * <p>描述：界面类型</p>
 */
public class PictureType {
    /**
     * 作业
     */
    public static final int HOME_WORK_PICTURE = 7;
    /**
     * 单张图片
     */
    public static final int SINGLE_PICTURE = 34;
    /**
     * 课程概要
     */
    public static final int COURSE_OUT_LINE = 35;
    /**
     * 课程作业
     */
    public static final int COURSE_SUMMARY_WORK = 36;
    /**
     * 身份证和护照
     */
    public static final int CARD_AND_PASSPORT = 116;




}
