/*
 * Callbacks, extending BaseView, that report an added StudentWorksCommentBean with a success flag,
 * a finished or failed work upload, and a refresh of one item by index.
 */
package cn.zenmedor.edr_t.modules.course.summary.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.summary.entity.StudentCourseSummary;

public interface AddStudentSummaryWorkView extends BaseView {
    void addStudentSummaryResult(StudentCourseSummary.StudentWorksCommentBean studentWorksCommentBean,boolean isSuccess);
    void workUploadCompleted();
    void updateItem(int index);

    void uploadFailure();
}
