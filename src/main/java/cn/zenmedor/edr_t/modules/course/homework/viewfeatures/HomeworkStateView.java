/*
 * Callbacks for the student-homework list by state: a page of results flagged as load more, and
 * whether a parent reminder succeeded.
 */
package cn.zenmedor.edr_t.modules.course.homework.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;

import java.util.List;

/**
 * 按状态(未提交/待批改/已批改)分页查看学员作业
 */
public interface HomeworkStateView extends BaseView {
    void showHomeworks(boolean isLoadMore, List<UserHomework> userHomeworks);

    void remindParentsResult(boolean success);
}
