/*
 * Models the teacher's profile as returned by PersonalDataPresenter.getPersonalData: basic fields,
 * address and ID number, and lists of emergency contacts, education records and certificate
 * images. Age and sex are strings here, while changeInfo sends them as integers.
 */
package cn.zenmedor.edr_t.modules.personal.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 教师个人资料数据模型
 */
public class PersonDataEntity implements Serializable {
    private static final long serialVersionUID = -4585125455204682131L;

    /**
     * 用户id
     */
    public int user_id;
    /**
     * 用户真名
     */
    public String true_name;
    /**
     * 用户名
     */
    public String user_name;
    /**
     * 用户电话
     */
    public String phone;
    /**
     * 用户性别
     */
    public String sex;
    /**
     * 用户年龄
     */
    public String age;
    /**
     * 身份证图片地址
     */
    public String user_id_num_img;
    /**
     * 用户头像地址
     */
    public String head_portrait;
    /**
     * 紧急联系人信息
     */
    public List<EmergencyContactEntity> emergency_contact;
    /**
     * 用户教育信息
     */
    public List<EducationInfoEntity> education_info;
    /**
     * 用户证书图片
     */
    public List<EducationImageEntity> education_info_img;
    /**
     * Education level kept at the top level, separate from the per-record rank inside
     * education_info.
     */
    public String rank;
    /**
     * 地址
     */
    public String native_place;
    /**
     * 身份证号
     */
    public String user_id_num;
}
