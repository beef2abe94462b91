/*
 * One education record from the personal data response. Its education_id is what
 * changeEducationRank and changeEducationYear send to select the record to edit, and personal_data
 * holds the year.
 */
package cn.zenmedor.edr_t.modules.personal.data.entity;

import java.io.Serializable;

public class EducationInfoEntity implements Serializable {
    private static final long serialVersionUID = -7878627666128447863L;

    /**
     * 教育id
     */
    public int education_id;
    /**
     * 毕业学校
     */
    public String school_name;
    /**
     * 毕业年份
     */
    public String personal_data;
    /**
     * 专业
     */
    public String yard_name;
    /**
     * 学历等级
     */
    public String rank;
}
