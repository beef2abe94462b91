/*
 * Callback through which CourseTimeTablePresenter delivers its list, both after code 1 and after
 * other codes.
 */
package cn.zenmedor.edr_t.modules.course.home.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.home.entity.TimeTable;

import java.util.List;

public interface CourseTimeTableView extends BaseView {
    void showTimeTableData(List<TimeTable> timeTables);

}
