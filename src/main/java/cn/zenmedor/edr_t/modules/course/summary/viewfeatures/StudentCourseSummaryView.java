/*
 * Callbacks, extending BaseView, that deliver a list of StudentCourseSummary items with a
 * load-more flag, and a delete outcome for a list position.
 */
package cn.zenmedor.edr_t.modules.course.summary.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.summary.entity.StudentCourseSummary;

import java.util.List;

public interface StudentCourseSummaryView extends BaseView {
    void showStudentSummaries(List<StudentCourseSummary> data,boolean loadMore);
    void deleteResult(boolean isSuccess,int  position);
}
