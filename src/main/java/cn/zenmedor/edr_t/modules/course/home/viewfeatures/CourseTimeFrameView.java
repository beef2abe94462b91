/*
 * Callbacks for the time-frame list and for each set result, which returns the position the caller
 * supplied.
 */
package cn.zenmedor.edr_t.modules.course.home.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;

import java.util.List;

public interface CourseTimeFrameView extends BaseView {
    void showTimeFrameData(List<CourseHour> courseHours);

    void showSetTimeFrameResult(boolean result, int position);
}
