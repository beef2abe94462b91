/*
 * Callback through which CourseOutLinePresenter hands over a curriculum outline, which is never
 * null.
 */
package cn.zenmedor.edr_t.modules.course.home.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseOutLineIndex;

public interface CourseOutLineView extends BaseView {
    void showCourseOutLineData(CourseOutLineIndex courseOutLineIndex);
}
