/*
 * Lists the selectable time frames for a week and sets single frames for a CourseTimeFrameView,
 * each through a signed OkGo POST. The setTimeFrameIng flag allows only one set request in flight
 * at a time: setTimeFrame raises it before sending, and each of its callbacks clears it. The list
 * call has no such guard. Code 1 means success, and other codes show the server msg through the
 * view.
 */
package cn.zenmedor.edr_t.modules.course.home.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;
import cn.zenmedor.edr_t.modules.course.home.viewfeatures.CourseTimeFrameView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CourseTimeFramePresenter extends BasePresenter<CourseTimeFrameView> {

    /**
     * The flag stays true from the moment setTimeFrame sends until its reply succeeds, is refused
     * or errors. While it is true, further setTimeFrame calls are dropped.
     */
    private boolean setTimeFrameIng = false;//设置时段中

    public CourseTimeFramePresenter(CourseTimeFrameView view) {
        super(view);
    }

    public void getCourseTimeFrameData(long user_id, int week) {
        HttpParams params = createLoginHttpParams();
        // Unlike the home schedule request, week is always sent here, including 0.
        params.put("week", String.valueOf(week));
        HttpParams signHttpParams = createSignHttpParams(params);
        OkGo.<DataResponse<List<CourseHour>>>post("https://www.course-host.example/teacher/attend_class/setTimeInterList")
                .tag(this)
                .params(signHttpParams)
                .execute(new JsonCallback<DataResponse<List<CourseHour>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<CourseHour>>> response) {
                        DataResponse<List<CourseHour>> dataResponse = response.body();
                        if (1 == dataResponse.code) {
                            mView.showTimeFrameData(dataResponse.data);
                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<CourseHour>>> response) {
                        expenseErrorData();
                    }
                });
    }

    /**
     * position is not sent to the server; it is only handed back to the view so the result can be
     * matched to the item at that position.
     */
    public void setTimeFrame(long user_id, int time_inter_id, int type, int week, int position) {
        // A call made while another is pending returns without any view callback, so its position
        // never receives a result.
        if (setTimeFrameIng) {
            return;
        }
        setTimeFrameIng = true;
        HttpParams params = createLoginHttpParams();
        // time_inter_id and type are put in as ints, and week as its decimal string.
        params.put("time_inter_id", time_inter_id);
        params.put("type", type);
        params.put("week", String.valueOf(week));
        HttpParams signHttpParams = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.course-host.example/teacher/attend_class/setTimeInter")
                .tag(this)
                .params(signHttpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // Both branches clear the flag after notifying the view, so the next
                        // setTimeFrame call can proceed.
                        if (1 == dataResponse.code) {
                            mView.showSetTimeFrameResult(true,position);
                            setTimeFrameIng = false;
                        } else {
                            mView.message(dataResponse.msg);
                            mView.showSetTimeFrameResult(false,position);
                            setTimeFrameIng = false;
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        // The error path clears the flag but makes no showSetTimeFrameResult call;
                        // only expenseErrorData runs.
                        setTimeFrameIng = false;
                    }
                });
    }

}
