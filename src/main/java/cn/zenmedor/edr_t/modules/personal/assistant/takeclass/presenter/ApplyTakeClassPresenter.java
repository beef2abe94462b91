/*
 * Sends a request for a substitute class and reports the outcome to an ApplyTakeClassView. submit
 * starts from the login parameters, adds the total hours, the optional reason and the chosen
 * dates, signs the whole set and posts it. The callback then shows the server message and passes a
 * boolean result to the view.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.presenter;

import android.text.TextUtils;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.ApplyDate;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures.ApplyTakeClassView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ApplyTakeClassPresenter extends BasePresenter<ApplyTakeClassView> {

  public ApplyTakeClassPresenter(ApplyTakeClassView view) {
    super(view);
  }

  public void submit(int totalClassHours, List<ApplyDate> applyDates, String applyReason) {
    HttpParams params = createLoginHttpParams();
    params.put("total_class_hours", totalClassHours);
    // TextUtils.isEmpty is true for both null and "", so either one leaves apply_reason out of the
    // request.
    if (!TextUtils.isEmpty(applyReason))
      params.put("apply_reason", applyReason);
    // The whole date list goes as one JSON string parameter, not as separate fields.
    params.put("t_time_interval_id_s", new Gson().toJson(applyDates));

    // Signing happens only after every field is added, because it takes the finished set.
    HttpParams httpParams = createSignHttpParams(params);
    OkGo.<DataResponse>post("https://www.service.example/teacher/replace_curriculum/add").tag(this)
        .params(httpParams)
        .execute(new JsonCallback<DataResponse>() {
          @Override
          public void onSuccess(Response<DataResponse> response) {
            DataResponse returnMessage = response.body();
            // The message is shown whatever the code is. Only code 1 counts as a successful
            // submit.
            mView.message(returnMessage.msg);
            mView.submitResult(1 == returnMessage.code);
          }

          @Override
          public void onError(Response<DataResponse> response) {
            mView.message(ExceptionHandle.handleException(response.getException()).message);
            mView.submitResult(false);
          }
        });
  }
}
