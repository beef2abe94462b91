/*
 * View callbacks for assigning system homework: one receives the loaded SystemHomework, the other
 * reports whether assigning succeeded.
 */
package cn.zenmedor.edr_t.modules.course.homework.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.homework.entity.SystemHomework;

/**
 * 指派系统作业
 */
public interface AssignHomeworkView extends BaseView {
    void showSystemHomework(SystemHomework systemHomework);

    void assignHomeworkResult(boolean isSuccess);
}
