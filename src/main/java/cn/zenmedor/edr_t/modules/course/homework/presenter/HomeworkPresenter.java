/*
 * Loads data for the homework-by-day screen through two signed POST requests. Each request builds
 * login params, adds its own fields, and then signs the full set. Requests are tagged with the
 * presenter so that pending ones can be cancelled by that tag. A response code of 1 passes the
 * data to the view. Any other code, or a transport error, shows a message and calls
 * errorData(false), because neither request pages.
 */
package cn.zenmedor.edr_t.modules.course.homework.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.homework.entity.DaysRoot;
import cn.zenmedor.edr_t.modules.course.homework.entity.HomeworkRoot;
import cn.zenmedor.edr_t.modules.course.homework.viewfeatures.HomeworkView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 某天所在的一周(每天的作业数)，以及某天按类型筛选的作业。
 */
public class HomeworkPresenter extends BasePresenter<HomeworkView> {

    public HomeworkPresenter(HomeworkView mView) {
        super(mView);
    }

    /**
     * @param date 秒
     */
    public void getWeeks(long date) {
        HttpParams httpParams = createLoginHttpParams();
        // The date is in seconds, per the javadoc; the response is the DaysRoot for that date's
        // week.
        httpParams.put("date", date);
        // Signed last, after every field is in place; new fields belong above this call.
        httpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse<DaysRoot>>post("https://www.school.example/teacher/home_works/weekDays")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<DaysRoot>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<DaysRoot>> response) {
                        DataResponse<DaysRoot> dataResponse = response.body();
                        // Code 1 is the only success. Any other code shows the server's msg and
                        // takes the same error path as a network failure.
                        if (1 == dataResponse.code) {
                            mView.showDays(dataResponse.data);
                        } else {
                            mView.message(dataResponse.msg);
                            // false because this screen has no load-more state to reset.
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<DaysRoot>> response) {
                        // The message text comes from ExceptionHandle's result for the request's
                        // exception.
                        mView.message(ExceptionHandle.handleException(response.getException()).toString());
                        mView.errorData(false);
                    }
                });
    }

    /**
     * @param type -1全部 0未发布 1已发布
     * @param date 秒
     */
    public void getHomeworksByDateType(int type, long date) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("type", type);
        // The type follows the javadoc: -1 all, 0 unpublished, 1 published.
        httpParams.put("date", date);
        // Signed after both fields are put, so type and date are included.
        httpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse<List<HomeworkRoot>>>post("https://www.school.example/teacher/home_works/dayHomeworks")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<HomeworkRoot>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<HomeworkRoot>>> response) {
                        DataResponse<List<HomeworkRoot>> dataResponse = response.body();
                        // Success passes the day's list straight to the view; any other code falls
                        // to the shared error path below.
                        if (1 == dataResponse.code) {
                            mView.showHomeworks(dataResponse.data);
                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<HomeworkRoot>>> response) {
                        mView.message(ExceptionHandle.handleException(response.getException()).toString());
                        // Same handling as a non-1 code: the message is shown and errorData(false)
                        // is called.
                        mView.errorData(false);
                    }
                });
    }
}
