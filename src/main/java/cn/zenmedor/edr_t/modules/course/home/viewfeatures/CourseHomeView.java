/*
 * Callbacks that CourseHomePresenter uses to deliver the week's schedule and the outcome of a
 * substitute request.
 */
package cn.zenmedor.edr_t.modules.course.home.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseSchedule;

public interface CourseHomeView extends BaseView {
    void showCourseScheduleData(CourseSchedule courseSchedule);

    void applySubstituteResult(boolean result);
}
