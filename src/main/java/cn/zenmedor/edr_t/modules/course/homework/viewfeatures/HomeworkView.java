/*
 * Callbacks for the homework-by-day screen: one receives the DaysRoot for a week, the other the
 * homework list for a chosen day.
 */
package cn.zenmedor.edr_t.modules.course.homework.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.homework.entity.DaysRoot;
import cn.zenmedor.edr_t.modules.course.homework.entity.HomeworkRoot;

import java.util.List;

/**
 * 按天/周查看作业
 */
public interface HomeworkView extends BaseView {
    void showDays(DaysRoot daysRoot);

    void showHomeworks(List<HomeworkRoot> homeworkRoots);
}
