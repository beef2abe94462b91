/*
 * A single callback, extending BaseView, that receives the list of SummaryStudent entries to
 * display.
 */
package cn.zenmedor.edr_t.modules.course.summary.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.summary.entity.SummaryStudent;

import java.util.List;

public interface SummaryStudentListView extends BaseView {
    void showStudentList(List<SummaryStudent> summaryStudents);
}
