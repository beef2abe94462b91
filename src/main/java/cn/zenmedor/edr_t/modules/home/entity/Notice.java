/*
 * Holds one home-screen notice as public string fields, with a separate title, content and image
 * field for each notice kind, selected by table. getItemType maps table "1" to the welcome layout
 * and every other value, null included, to the server layout.
 */
package cn.zenmedor.edr_t.modules.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class Notice implements Serializable, MultiItemEntity {
	//实体

	public String t_time_interval_id;
	public String curriculum_id;
	public String evaluateid_id;
	public String min_minute;
	public String start_time_interval_data;
	/**
	 * The two inter times are shown as the class time range of table "4" notices.
	 */
	public String start_time_inter;
	public String end_time_interval_data;
	public String end_time_inter;
	public String welcome_content;
	public String welcome_img;
	public String welcome_title;
	public String evaluateid_notice_content;
	public String evaluateid_notice_img;
	public String evaluateid_notice_title;
	public String curriculum_notice_content;
	public String curriculum_notice_img;
	public String curriculum_notice_title;
	public String curriculum_remind_content;
	public String curriculum_remind_img;
	public String curriculum_remind_title;
	public String add_time;
	/**
	 * 表示消息类型，1:1表示欢迎类型, 2表示能力评测类型, 3课程上课通知，4 课程开课提示
	 */
	public String table;

	@Override
	public int getItemType() {
		if ("1".equals(table)) {
			return NoticeItemType.WELCOME;
		} else {
			return NoticeItemType.SERVER;
		}
	}
}
