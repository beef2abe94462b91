/*
 * Loads the time slots that a substitute class can be chosen from and passes them to a
 * ChooseTakeDateView. The request carries only the signed login parameters. A response with code 1
 * goes to showTakeClassDate, while any other code or a network error shows a message and calls
 * errorData(false).
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.TakeClassDateRoot;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures.ChooseTakeDateView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class ChooseTakeDatePresenter extends BasePresenter<ChooseTakeDateView> {

  public ChooseTakeDatePresenter(ChooseTakeDateView view) {
    super(view);
  }

  public void getTakeClassDate() {
    // No extra fields are needed, so the login parameters are signed directly.
    HttpParams httpParams = createSignHttpParams(createLoginHttpParams());
    OkGo.<DataResponse<TakeClassDateRoot>>post("https://www.service.example/teacher/replace_curriculum/choiceTimeTnterval")
        .tag(this).params(httpParams)
        .execute(new JsonCallback<DataResponse<TakeClassDateRoot>>() {
          @Override
          public void onSuccess(Response<DataResponse<TakeClassDateRoot>> response) {
            DataResponse<TakeClassDateRoot> returnMessage = response.body();
            // Success shows no message. errorData always gets false here because this list has no
            // load-more paging.
            if (1 == returnMessage.code)
              mView.showTakeClassDate(returnMessage.data);
            else {
              mView.message(returnMessage.msg);
              mView.errorData(false);
            }
          }

          @Override
          public void onError(Response<DataResponse<TakeClassDateRoot>> response) {
            mView.message(ExceptionHandle.handleException(response.getException()).message);
            mView.errorData(false);
          }
        });
  }
}
