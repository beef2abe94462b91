/*
 * Fetches the students of one course for feedback and passes them to the view. A response code
 * other than 1 shows the server message instead, and transport failures go to expenseErrorData.
 */
package cn.zenmedor.edr_t.modules.course.feedback.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Student;
import cn.zenmedor.edr_t.modules.course.feedback.viewfeatures.FeedbackStudentListView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class FeedbackStudentListPresenter extends BasePresenter<FeedbackStudentListView> {

    public FeedbackStudentListPresenter(FeedbackStudentListView feedbackStudentListView) {
        super(feedbackStudentListView);
    }

    /**
     * curriculumId is sent as teacher_curriculum_id together with the common parameters from
     * createHttpParams, and the request is tagged with this presenter.
     */
    public void getStudentList(String curriculumId) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("teacher_curriculum_id", curriculumId);
        PostRequest request = OkGo.post("https://www.demo-school.example/teacher/curriculum_feedback/curriculumStudentList");
        request.params(httpParams).tag(this).execute(new JsonCallback<DataResponse<List<Student>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Student>>> response) {
                DataResponse<List<Student>> dataResponse = response.body();
                if (1 != dataResponse.code) {
                    mView.errorData(false);
                    mView.message(dataResponse.msg);
                } else {
                    // The data is passed on as returned, so the view has to handle a null list
                    // when the server sends none.
                    mView.showStudentList(dataResponse.data);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Student>>> response) {
                expenseErrorData();
            }
        });
    }
}
