package cn.zenmedor.edr_t.modules.statistic.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.statistic.entity.StatisticMonth;
import cn.zenmedor.edr_t.modules.statistic.viewfeatures.StatisticHomeView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class StatisticHomePresenter extends BasePresenter<StatisticHomeView> {
    public StatisticHomePresenter(StatisticHomeView mView) {
        super(mView);
    }

    /**
     * loadMore selects load-more (next page) or refresh (page 1). It is passed back so the view
     * resets the right indicator.
     */
    public void getStatisticIndexData(long userId, boolean loadMore) {
        HttpParams params = createLoginHttpParams();
        // The page is reset to 1 on refresh and pre-incremented on load-more, e.g. after pages 1
        // and 2 the next load-more asks for 3. A failed load-more puts it back.
        params.put("page_number", mDataPageNum = loadMore ? ++mDataPageNum : 1);
        params.put("limit", 20);
        HttpParams signHttpParams = createSignHttpParams(params);
        PostRequest<DataResponse<List<StatisticMonth>>> postRequest = OkGo.<DataResponse<List<StatisticMonth>>>post("https://www.edu-service.example/teacher/statistics/index")
                .tag(this)
                .params(signHttpParams);
        postRequest.execute(new JsonCallback<DataResponse<List<StatisticMonth>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<StatisticMonth>>> response) {
                DataResponse<List<StatisticMonth>> dataResponse = response.body();
                // A code other than 1 goes through the same error path as a network failure.
                if (1 != dataResponse.code) {
                    if (loadMore) mDataPageNum--;
                    expenseErrorData(loadMore);
                } else {
                    mView.showStatisticListData(dataResponse.data, loadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<StatisticMonth>>> response) {
                if (loadMore) mDataPageNum--;
                expenseErrorData(loadMore);
            }
        });
    }
}
