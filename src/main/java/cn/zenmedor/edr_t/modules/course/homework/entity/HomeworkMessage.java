/*
 * Holds one chat message in a homework thread. getItemType turns the sender's role into the layout
 * id that HomeworkMessageAdapter registers, and content_type picks which content view is shown.
 */
package cn.zenmedor.edr_t.modules.course.homework.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * @description 课程作业列表消息实体
 */
public class HomeworkMessage implements Serializable, MultiItemEntity {
    public static final int OTHER = 0;
    public static final int SELF = 1;

    public int id;// 聊天id
    public String content_type; // 内容类型(1文字 2图片 3语音)
    public String content; // 内容：文字，图片，语音
    public int is_recall; // 是否已撤回：1已撤回，0未撤回
    public String addition_info;// 附加信息：比如语音的时长s

    public int role;// 发送者的角色：1老师
    public String head_portrait; // 用户头像
    public String true_name; // 用户真实名称
    public int is_homework;  //1是作业点评 0否

    // role为1时itemType为SELF，否则为OTHER
    @Override
    public int getItemType() {
        if (role == 1)
            return SELF;
        else return OTHER;
    }
}
