/*
 * Loads a student's course summaries page by page and deletes the works comment of a single
 * summary, reporting each outcome to the view. Paging uses the inherited mDataPageNum counter: a
 * fresh load resets it to 1 and a load-more increments it. A successful delete clears the nested
 * comment on the summary object the caller passed in, so the caller's list entry stays in place
 * but loses its comment.
 */
package cn.zenmedor.edr_t.modules.course.summary.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.summary.entity.StudentCourseSummary;
import cn.zenmedor.edr_t.modules.course.summary.viewfeatures.StudentCourseSummaryView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class StudentCourseSummaryPresenter extends BasePresenter<StudentCourseSummaryView> {

    public StudentCourseSummaryPresenter(StudentCourseSummaryView mView) {
        super(mView);
    }

    /**
     * Asks for 20 per page. Example: after pages 1 and 2 have loaded, a load-more requests page 3;
     * if that fails, the counter drops back to 2, so the next attempt asks for page 3 again.
     */
    public void getStudentCourseSummaries(int student_user_id, final boolean loadMore) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("student_user_id", student_user_id);
        // The counter advances before the request is sent and is put back if a load-more fails.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        httpParams.put("page_number", mDataPageNum);
        httpParams.put("limit", 20);
        HttpParams signedHttpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse<List<StudentCourseSummary>>>post("https://www.edu-app.example/teacher/student_works_comment/stdeuntAll")
                .tag(this)
                .params(signedHttpParams)
                .execute(new JsonCallback<DataResponse<List<StudentCourseSummary>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<StudentCourseSummary>>> response) {
                        DataResponse<List<StudentCourseSummary>> dataResponse = response.body();
                        // Only code 1 counts as success. Other codes reach the view through
                        // message and errorData, with the same loadMore flag, so the view can tell
                        // which kind of load failed.
                        if (1 == dataResponse.code) {
                            mView.showStudentSummaries(dataResponse.data, loadMore);
                        } else {
                            if (loadMore) mDataPageNum--;
                            mView.message(dataResponse.msg);
                            mView.errorData(loadMore);
                        }

                    }

                    @Override
                    public void onError(Response<DataResponse<List<StudentCourseSummary>>> response) {
                        if (loadMore) mDataPageNum--;
                        mView.message(ExceptionHandle.handleException(response.getException()).message);
                        mView.errorData(loadMore);
                    }
                });
    }

    /**
     * student_works_comment is read directly, so it must be non-null. position is only passed back
     * to the view.
     */
    public void deleteCourseSummary(StudentCourseSummary courseSummary, int position) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("student_works_comment_id", courseSummary.student_works_comment.student_works_comment_id);
        HttpParams signedHttpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse>post("https://www.edu-app.example/teacher/student_works_comment/del")
                .tag(this)
                .params(signedHttpParams)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        mView.message(dataResponse.msg);
                        if (1 == dataResponse.code) {
                            // Cleared before deleteResult is called, so the view already sees the
                            // summary without its comment when it redraws that position.
                            courseSummary.student_works_comment = null;
                        }
                        mView.deleteResult(1 == dataResponse.code, position);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.message(ExceptionHandle.handleException(response.getException()).message);
                        // On a transport or parse error, the delete is reported as failed at the
                        // same position.
                        mView.deleteResult(false, position);
                    }
                });
    }
}
