/*
 * Loads substitute-class application records page by page, 20 per page, for a TakeClassRecordView.
 * The page number lives in the inherited mDataPageNum and is reset to 1 on a refresh. Code 1
 * passes the list and the loadMore flag to the view; other codes and errors show a message and
 * call errorData with the same flag.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassRecord;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures.TakeClassRecordView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TakeClassRecordPresenter extends BasePresenter<TakeClassRecordView> {

  public TakeClassRecordPresenter(TakeClassRecordView view) {
    super(view);
  }

  public void getTakeClassRecordData(boolean loadMore) {
    HttpParams params = createLoginHttpParams();
    // Incremented before sending: with mDataPageNum at 4, a load-more requests page 5. A failed
    // load-more puts it back.
    mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
    params.put("page_number", mDataPageNum);
    params.put("limit", 20);
    HttpParams httpParams = createSignHttpParams(params);
    OkGo.<DataResponse<List<TakeClassRecord>>>post("https://www.service.example/teacher/replace_curriculum/applicationRecord")
        .tag(this).params(httpParams)
        .execute(new JsonCallback<DataResponse<List<TakeClassRecord>>>() {
          @Override
          public void onSuccess(Response<DataResponse<List<TakeClassRecord>>> response) {
            DataResponse<List<TakeClassRecord>> returnMessage = response.body();
            // loadMore is passed on so the view knows whether to append to the list it shows or
            // replace it.
            if (1 == returnMessage.code)
              mView.showTakeClassRecordData(loadMore, returnMessage.data);
            else {
              if (loadMore) mDataPageNum--;
              mView.message(returnMessage.msg);
              mView.errorData(loadMore);
            }
          }

          @Override
          public void onError(Response<DataResponse<List<TakeClassRecord>>> response) {
            // Network errors roll the page back the same way a non-1 code does, so a retried
            // load-more asks for the same page again.
            if (loadMore) mDataPageNum--;
            mView.message(ExceptionHandle.handleException(response.getException()).message);
            mView.errorData(loadMore);
          }
        });
  }
}
