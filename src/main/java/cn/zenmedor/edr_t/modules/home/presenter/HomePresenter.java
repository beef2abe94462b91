package cn.zenmedor.edr_t.modules.home.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.home.entity.Notice;
import cn.zenmedor.edr_t.modules.home.viewfeatures.HomeView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

	public HomePresenter(HomeView view) {
		super(view);
	}

	/**
	 * Pages start at 1, and a refresh resets to 1. mDataPageNum is advanced before the request is
	 * sent and put back when a load-more fails, so a retry asks for the same page.
	 */
	public void getHomeIndexData(final boolean isLoadMore) {
		HttpParams params = createLoginHttpParams();
		params.put("limit", 20);
		int pageNum = 1;
		if (isLoadMore) {
			pageNum = mDataPageNum + 1;
		}
		mDataPageNum = pageNum;
		params.put("page_number", pageNum);
		// Built only after limit and page_number are set, so both are handed to
		// createSignHttpParams.
		HttpParams signParams = createSignHttpParams(params);
		// Tagged with the presenter so OkGo can cancel these requests by tag.
		OkGo.<DataResponse<List<Notice>>>post("https://www.app.example/teacher/index/index").tag(this).params(signParams).execute(new JsonCallback<DataResponse<List<Notice>>>() {
			@Override
			public void onSuccess(Response<DataResponse<List<Notice>>> response) {
				DataResponse<List<Notice>> body = response.body();
				// Only code 1 delivers data. Any other code reports an empty result and shows the
				// server message.
				if (1 == body.code) {
					mView.showHomeIndexData(body.data, isLoadMore);
				} else {
					if (isLoadMore) mDataPageNum--;
					mView.errorData(isLoadMore); //没有数据
					mView.message(body.msg); //提示错误信息
				}
			}

			@Override
			public void onError(final Response<DataResponse<List<Notice>>> response) {
				if (isLoadMore) mDataPageNum--;
				expenseErrorData(isLoadMore);
			}
		});
	}
}
