package cn.zenmedor.edr_t.entity.event;

/**
 * 登录用户信息已更新（EventBus 事件），收到后从本地重新读取用户。
 */
public class UserEvent {
}
