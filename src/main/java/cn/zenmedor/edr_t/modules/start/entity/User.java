/*
 * Plain holder for the logged-in teacher. It is filled through the all-fields constructor, or
 * field by field after the no-argument one. OSSAuthCredentialsProvider reads user_id and password
 * from the stored record when it requests storage credentials.
 */
package cn.zenmedor.edr_t.modules.start.entity;

/**
 * 登录的老师。由登录、注册、修改资料的回复解析得到，存在本地 USER 表中（只保留一行）。
 */
public class User {

    public long user_id;
    public String true_name;
    /**
     * 头像 URL。
     */
    public String head_portrait;
    /**
     * "1" 试课老师，"2" 正式老师。
     */
    public String is_autition_teacher;
    /**
     * 老师等级，未评级时为空。
     */
    public String rank;
    /**
     * 登录密码，只在本地保存，用于请求的登录参数。
     */
    public String password;

    public User(long user_id, String true_name, String head_portrait, String is_autition_teacher, String rank, String password) {
        this.user_id = user_id;
        this.true_name = true_name;
        this.head_portrait = head_portrait;
        this.is_autition_teacher = is_autition_teacher;
        this.rank = rank;
        this.password = password;
    }

    public User() {
    }
}
