/*
 * Loads the week's course schedule and submits substitute requests for a CourseHomeView, each
 * through one signed OkGo POST. Both methods start from createLoginHttpParams, add their own
 * fields, and send the result of createSignHttpParams. Replies come back through the view held in
 * mView. A response code of 1 counts as success; any other code shows the server msg through the
 * view, and transport errors go to expenseErrorData.
 */
package cn.zenmedor.edr_t.modules.course.home.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseSchedule;
import cn.zenmedor.edr_t.modules.course.home.viewfeatures.CourseHomeView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class CourseHomePresenter extends BasePresenter<CourseHomeView> {

    public CourseHomePresenter(CourseHomeView view) {
        super(view);
    }

    /**
     * Only a positive week is sent, as its decimal string: week 3 adds week="3", while 0 or a
     * negative value leaves the field out of the request.
     */
    public void getCourseSchedule(long user_id, int week) {
        HttpParams params = createLoginHttpParams();
        if (week > 0) {
            params.put("week", String.valueOf(week));
        }
        HttpParams signHttpParams = createSignHttpParams(params);
        // The request is tagged with this presenter, which OkGo uses to cancel requests by tag.
        OkGo.<DataResponse<CourseSchedule>>post("https://www.course-host.example/teacher/attend_class/determineTimeInter")
                .tag(this)
                .params(signHttpParams)
                .execute(new JsonCallback<DataResponse<CourseSchedule>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<CourseSchedule>> response) {
                        DataResponse<CourseSchedule> dataResponse = response.body();
                        // On code 1 the data goes to the view as it is; any other code shows msg
                        // first and then calls errorData(false).
                        if (1 == dataResponse.code) {
                            mView.showCourseScheduleData(dataResponse.data);
                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<CourseSchedule>> response) {
                        expenseErrorData();
                    }
                });
    }

    /**
     * All four arguments are sent unchanged as string fields with the same names.
     */
    public void applySubstitute(String curriculum_id, String t_time_interval_id, String start_time_interval_data, String end_time_interval_data) {
        HttpParams params = createLoginHttpParams();
        params.put("curriculum_id", curriculum_id);
        params.put("t_time_interval_id", t_time_interval_id);
        params.put("start_time_interval_data", start_time_interval_data);
        params.put("end_time_interval_data", end_time_interval_data);

        HttpParams signHttpParams = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.course-host.example/api/attend_class/applyReplace")
                .tag(this)
                .params(signHttpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // Every reply ends in one applySubstituteResult call, true only for code
                        // 1, with the server message shown first for any other code.
                        if (1 != dataResponse.code) {
                            mView.message(dataResponse.msg);
                        }
                        mView.applySubstituteResult(1 == dataResponse.code);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        // The error path also reports false, so the view hears back whether the
                        // request succeeds, is refused or fails in transport.
                        mView.applySubstituteResult(false);
                    }
                });
    }

}
