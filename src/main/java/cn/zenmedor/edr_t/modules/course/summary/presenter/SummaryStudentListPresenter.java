/*
 * Fetches in one signed request the students listed for a given date's summaries. A code of 1
 * passes the list to the view. Any other code shows the server message and calls errorData(false).
 */
package cn.zenmedor.edr_t.modules.course.summary.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.summary.entity.SummaryStudent;
import cn.zenmedor.edr_t.modules.course.summary.viewfeatures.SummaryStudentListView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SummaryStudentListPresenter extends BasePresenter<SummaryStudentListView> {

    public SummaryStudentListPresenter(SummaryStudentListView mView) {
        super(mView);
    }

    /**
     * The date string is sent unchanged. There is no paging, so errorData always gets false.
     */
    public void getStudentList(String date) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("date", date);

        HttpParams signedHttpParams = createSignHttpParams(httpParams);
        OkGo.<DataResponse<List<SummaryStudent>>>post("https://www.edu-app.example/teacher/student_works_comment/dayStdeuntList")
                .tag(this)
                .params(signedHttpParams)
                .execute(new JsonCallback<DataResponse<List<SummaryStudent>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<SummaryStudent>>> response) {
                        DataResponse<List<SummaryStudent>> dataResponse = response.body();
                        if (1 == dataResponse.code) {
                            mView.showStudentList(dataResponse.data);
                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<SummaryStudent>>> response) {
                        // Transport and parse failures go to the inherited expenseErrorData,
                        // rather than to message and errorData as server-side errors do above.
                        expenseErrorData();
                    }
                });
    }
}
