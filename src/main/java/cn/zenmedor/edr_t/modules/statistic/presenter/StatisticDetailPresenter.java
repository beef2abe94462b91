/*
 * Requests one month's detail record for the logged-in teacher. It builds login parameters, adds
 * the month and an optional flag, signs them, and posts with OkGo. Success with code 1 and data
 * goes to showStatisticDetailData. Any other reply shows the server message and calls
 * errorData(false). A transport failure goes to the base expenseErrorData.
 */
package cn.zenmedor.edr_t.modules.statistic.presenter;

import android.text.TextUtils;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.statistic.entity.StatisticDetail;
import cn.zenmedor.edr_t.modules.statistic.viewfeatures.StatisticDetailView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class StatisticDetailPresenter extends BasePresenter<StatisticDetailView> {
    public StatisticDetailPresenter(StatisticDetailView mView) {
        super(mView);
    }

    /**
     * yearMonth is sent as given. isAutitionTeacher is optional and is passed as text.
     */
    public void getStatisticDetailData(long yearMonth, String isAutitionTeacher) {
        HttpParams params = createLoginHttpParams();
        params.put("year_month", yearMonth);
        // A null or empty flag omits the field entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(isAutitionTeacher)) params.put("is_autition_teacher", isAutitionTeacher);
        // Called after every field is put, so the signed parameters are built from the complete
        // set.
        HttpParams signHttpParams = createSignHttpParams(params);
        PostRequest<DataResponse<StatisticDetail>> postRequest = OkGo.<DataResponse<StatisticDetail>>post("https://www.edu-service.example/teacher/statistics/monthRecord")
                .tag(this)
                .params(signHttpParams);
        postRequest.execute(new JsonCallback<DataResponse<StatisticDetail>>() {
            @Override
            public void onSuccess(Response<DataResponse<StatisticDetail>> response) {
                DataResponse<StatisticDetail> dataResponse = response.body();
                // Both conditions must hold to show data. Code 1 with null data is treated like a
                // failure code, so the view never receives null.
                if (1 != dataResponse.code || dataResponse.data == null) {
                    mView.message(dataResponse.msg);
                    mView.errorData(false);
                } else {
                    mView.showStatisticDetailData(dataResponse.data);
                }
            }

            @Override
            public void onError(Response<DataResponse<StatisticDetail>> response) {
              // No page counter is involved here, so a failure needs no rollback before the base
              // handler runs.
              expenseErrorData();
            }
        });

    }
}
