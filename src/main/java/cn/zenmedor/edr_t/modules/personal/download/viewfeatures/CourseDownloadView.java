/*
 * Callbacks the download presenter drives: one receives the fetched listing, the other reports
 * whether clearing saved downloads succeeded.
 */
package cn.zenmedor.edr_t.modules.personal.download.viewfeatures;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.personal.download.entity.OutLineContextIndex;

public interface CourseDownloadView extends BaseView {
    void showCourseWare(OutLineContextIndex outLineContextIndex);

    void clearHistoryComplete(boolean isSuccess);
}
