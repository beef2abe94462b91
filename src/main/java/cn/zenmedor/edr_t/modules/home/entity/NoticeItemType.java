/*
 * Item-type keys that NoticeItemAdapter maps to its row layouts.
 */
package cn.zenmedor.edr_t.modules.home.entity;

public class NoticeItemType {

	/**
	 * 服务器响应的数据
	 */
	public static int SERVER = 0;

	/**
	 * 本地的欢迎消息
	 */
	public static int WELCOME = 1;
}
