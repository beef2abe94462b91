/*
 * Loads a list of TimeTable entries for a CourseTimeTableView through one signed OkGo POST. Its
 * only parameters come from createLoginHttpParams, passed through createSignHttpParams.
 */
package cn.zenmedor.edr_t.modules.course.home.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.home.entity.TimeTable;
import cn.zenmedor.edr_t.modules.course.home.viewfeatures.CourseTimeTableView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CourseTimeTablePresenter extends BasePresenter<CourseTimeTableView> {

    public CourseTimeTablePresenter(CourseTimeTableView view) {
        super(view);
    }

    public void getTimeTableData(long user_id) {
        HttpParams params = createLoginHttpParams();
        HttpParams signHttpParams = createSignHttpParams(params);
        OkGo.<DataResponse<List<TimeTable>>>post("https://www.course-host.example/teacher/attend_class/intentionTimeInter")
                .tag(this)
                .params(signHttpParams)
                .execute(new JsonCallback<DataResponse<List<TimeTable>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<TimeTable>>> response) {
                        DataResponse<List<TimeTable>> dataResponse = response.body();
                        // For a code other than 1, the view first gets msg and errorData(false).
                        // It then still receives whatever data the body carries through
                        // showTimeTableData.
                        if (1 != dataResponse.code) {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                        mView.showTimeTableData(dataResponse.data);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<TimeTable>>> response) {
                        // Transport errors call only expenseErrorData, and showTimeTableData is
                        // not reached.
                        expenseErrorData();
                    }
                });
    }

}
