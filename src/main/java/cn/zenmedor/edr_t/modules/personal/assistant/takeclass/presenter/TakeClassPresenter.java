/*
 * Drives the list of substitute classes assigned to the user: paged loading of that list, and
 * changing the state of one entry. getTakeClassData keeps the page number in the inherited
 * mDataPageNum, which every call on this presenter shares, and passes loadMore through to the view
 * so it can append or replace. dispose posts a new state for one class and gives the same
 * MyTakeClass back to the view with its position, whatever the outcome.
 */
package cn.zenmedor.edr_t.modules.personal.assistant.takeclass.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.entity.MyTakeClass;
import cn.zenmedor.edr_t.modules.personal.assistant.takeclass.viewfeatures.TakeClassView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TakeClassPresenter extends BasePresenter<TakeClassView> {

  public TakeClassPresenter(TakeClassView view) {
    super(view);
  }

  public void getTakeClassData(boolean loadMore) {
    HttpParams params = createLoginHttpParams();
    // The page number moves before the request is sent, so after page 2 a load-more asks for page
    // 3, and a failed load-more puts it back.
    mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
    params.put("page_number", mDataPageNum);
    // Each request asks for at most 20 items. The page number and this limit are both added before
    // signing.
    params.put("limit", 20);
    HttpParams httpParams = createSignHttpParams(params);
    OkGo.<DataResponse<List<MyTakeClass>>>post("https://www.service.example/teacher/replace_curriculum/mySubstitute")
        .tag(this).params(httpParams)
        .execute(new JsonCallback<DataResponse<List<MyTakeClass>>>() {
          @Override
          public void onSuccess(Response<DataResponse<List<MyTakeClass>>> response) {
            DataResponse<List<MyTakeClass>> returnMessage = response.body();
            // Only code 1 delivers data. Any other code is handled like a network error, and a
            // load-more rolls its page back.
            if (1 == returnMessage.code)
              mView.showMyTakeClassData(loadMore, returnMessage.data);
            else {
              if (loadMore) mDataPageNum--;
              mView.message(returnMessage.msg);
              mView.errorData(loadMore);
            }
          }

          @Override
          public void onError(Response<DataResponse<List<MyTakeClass>>> response) {
            if (loadMore) mDataPageNum--;
            mView.message(ExceptionHandle.handleException(response.getException()).message);
            mView.errorData(loadMore);
          }
        });
  }

  /**
   * 处理代课
   *
   * @param my_substitute_id 处理的代课id
   * @param replace_curriculum_list_id 处理的代课下的具体的某次课程的id
   * @param my_substitute_state 处理后的状态
   * @param myTakeClass 自己的代课, 为了回到视图中更新数据
   * @param position 选择第几个
   */
  public void dispose(int my_substitute_id, int replace_curriculum_list_id, int my_substitute_state, MyTakeClass myTakeClass, int position) {
    // The MyTakeClass and position are not sent. They travel with the request only so the result
    // can be matched to its list row.
    HttpParams params = createLoginHttpParams();
    params.put("my_substitute_id", my_substitute_id);
    params.put("replace_curriculum_list_id", replace_curriculum_list_id);
    params.put("my_substitute_state", my_substitute_state);

    HttpParams httpParams = createSignHttpParams(params);
    OkGo.<DataResponse>post("https://www.service.example/teacher/replace_curriculum/substituteHandle").tag(this)
        .params(httpParams)
        .execute(new JsonCallback<DataResponse>() {
          @Override
          public void onSuccess(Response<DataResponse> response) {
            DataResponse returnMessage = response.body();
            // The local object takes the new state only when the server returns code 1, so the
            // view can compare my_substitute_state to see whether the change was applied.
            if (1 == returnMessage.code)
              myTakeClass.my_substitute_state = my_substitute_state;
            mView.message(returnMessage.msg);
            mView.disposeResult(myTakeClass, position);
          }

          @Override
          public void onError(Response<DataResponse> response) {
            mView.message(ExceptionHandle.handleException(response.getException()).message);
            // On failure the object comes back unchanged, so the row keeps its old state.
            mView.disposeResult(myTakeClass, position);
          }
        });
  }
}
