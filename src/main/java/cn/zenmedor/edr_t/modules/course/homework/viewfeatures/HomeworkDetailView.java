/*
 * Callbacks for a homework message screen: a page of messages flagged as refresh or load more, the
 * result of one send, and a recall result paired with the original message.
 */
package cn.zenmedor.edr_t.modules.course.homework.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.homework.entity.HomeworkMessage;

import java.util.List;

/**
 * 作业消息：分页加载、发送、撤回
 */
public interface HomeworkDetailView extends BaseView {
    void showHomeworkMessages(List<HomeworkMessage> homeworkMessages, boolean isLoadMore);

    /**
     * data 为服务器返回的新消息，失败时可能为 null
     */
    void addHomeworkMessageResult(boolean isSuccess, HomeworkMessage data);

    /**
     * replacement 为撤回后的消息，失败时可能为 null
     */
    void recallMessageResult(HomeworkMessage old, HomeworkMessage replacement);
}
