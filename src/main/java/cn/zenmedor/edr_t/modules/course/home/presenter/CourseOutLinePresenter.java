/*
 * Fetches the outline of one curriculum for a CourseOutLineView, using a signed OkGo POST keyed by
 * curriculum_id. The reply reaches the view only when its code is 1 and its data is non-null. In
 * every other case the view gets errorData(false) and then the server msg. Transport errors go to
 * expenseErrorData.
 */
package cn.zenmedor.edr_t.modules.course.home.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseOutLineIndex;
import cn.zenmedor.edr_t.modules.course.home.viewfeatures.CourseOutLineView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class CourseOutLinePresenter extends BasePresenter<CourseOutLineView> {

    public CourseOutLinePresenter(CourseOutLineView view) {
        super(view);
    }

    public void getCourseOutLineData(String curriculum_id) {
        HttpParams params = createLoginHttpParams();
        params.put("curriculum_id", curriculum_id);
        HttpParams signHttpParams = createSignHttpParams(params);
        OkGo.<DataResponse<CourseOutLineIndex>>post("https://www.course-host.example/teacher/attend_class/SeeCurriculum")
                .tag(this)
                .params(signHttpParams)
                .execute(new JsonCallback<DataResponse<CourseOutLineIndex>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<CourseOutLineIndex>> response) {
                        DataResponse<CourseOutLineIndex> dataResponse = response.body();
                        // A code of 1 with null data is handled like a failure, so
                        // showCourseOutLineData is never handed null.
                        if (1 == dataResponse.code && dataResponse.data != null) {
                            mView.showCourseOutLineData(dataResponse.data);
                        } else {
                            mView.errorData(false);
                            mView.message(dataResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<CourseOutLineIndex>> response) {
                        // Unlike the other presenters in this package, this error path passes
                        // false to expenseErrorData.
                        expenseErrorData(false);
                    }
                });
    }

}
