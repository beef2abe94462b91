/*
 * Loads a system homework and assigns it to a student, reporting back through AssignHomeworkView.
 * getSystemHomework posts the homework id and passes the returned data to the view only when the
 * response code is 1, and otherwise shows the server message. assignSystemHomework posts the
 * homework and student ids, always shows the server message and then reports success as code 1. A
 * failed request in either method shows the handled exception text, and the assign call also
 * reports false.
 */
package cn.zenmedor.edr_t.modules.course.homework.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.homework.entity.SystemHomework;
import cn.zenmedor.edr_t.modules.course.homework.viewfeatures.AssignHomeworkView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class AssignHomeworkPresenter extends BasePresenter<AssignHomeworkView> {

    public AssignHomeworkPresenter(AssignHomeworkView mView) {
        super(mView);
    }

    public void getSystemHomework(int curriculumHomeworkId) {
        // Starts from createHttpParams, without the login fields and signing that
        // assignSystemHomework uses.
        HttpParams httpParams = createHttpParams();
        httpParams.put("curriculum_homework_id", curriculumHomeworkId);

        PostRequest<DataResponse<SystemHomework>> postRequest = OkGo.<DataResponse<SystemHomework>>post("https://www.school.example/teacher/home_works/curriculumTask")
                .tag(this)
                .params(httpParams);
        postRequest.execute(new JsonCallback<DataResponse<SystemHomework>>() {
            @Override
            public void onSuccess(Response<DataResponse<SystemHomework>> response) {
                DataResponse<SystemHomework> dataResponse = response.body();
                // Code 1 is the only success value, and any other code leaves the view without
                // data and shows the server message.
                if (1 == dataResponse.code) {
                    mView.showSystemHomework(dataResponse.data);
                } else {
                    mView.message(dataResponse.msg);
                }
            }

            @Override
            public void onError(Response<DataResponse<SystemHomework>> response) {
                mView.message(ExceptionHandle.handleException(response.getException()).toString());
            }
        });
    }

    public void assignSystemHomework(int curriculumHomeworkId, int studentUserId) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("curriculum_homework_id", curriculumHomeworkId);
        httpParams.put("student_user_id", studentUserId);
        // Signing is applied after both ids are put, so a new field has to be added before this
        // call to go through it.
        httpParams = createSignHttpParams(httpParams);

        PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post("https://www.school.example/teacher/home_works/useOsTask")
                .tag(this)
                .params(httpParams);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                mView.message(dataResponse.msg);

                // The view gets one result per call: true only for code 1, and false for any other
                // code or for a failed request.
                mView.assignHomeworkResult(1 == dataResponse.code);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                mView.message(ExceptionHandle.handleException(response.getException()).toString());

                mView.assignHomeworkResult(false);
            }
        });
    }
}
