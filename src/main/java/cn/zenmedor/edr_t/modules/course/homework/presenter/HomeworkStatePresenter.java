/*
 * Fetches students' homework filtered by state, in pages of 20, and asks the server to remind a
 * student's parents. Paging uses the inherited mDataPageNum, which is advanced before the request
 * and rolled back if a load more fails, so the next load more retries the same page. Both calls
 * build login params, add their fields and sign last; a code of 1 counts as success. Results and
 * errors reach HomeworkStateView with isLoadMore passed through, so the view knows whether to
 * append or replace.
 */
package cn.zenmedor.edr_t.modules.course.homework.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.homework.entity.UserHomework;
import cn.zenmedor.edr_t.modules.course.homework.viewfeatures.HomeworkStateView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 按状态分页查询学员作业，提醒家长提交作业。
 */
public class HomeworkStatePresenter extends BasePresenter<HomeworkStateView> {

    public HomeworkStatePresenter(HomeworkStateView mView) {
        super(mView);
    }

    /**
     * 每页20条；刷新从第1页开始，加载更多请求下一页，失败时页码退回。
     *
     * @param type 1未提交 2待批改 3已批改
     */
    public void getUserHomeworkList(int type, boolean isLoadMore) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("type", type);
        httpParams.put("limit", 20);
        // Example: after pages 1 and 2, load more sends 3. If that fails, the counter returns to 2
        // and the next load more asks for 3 again. Refresh always resets to 1 and needs no
        // rollback.
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
        httpParams.put("page_number", mDataPageNum);
        // Signed after type, limit and page_number are all set.
        httpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse<List<UserHomework>>>post("https://www.school.example/teacher/home_works/stateHomeworks")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<UserHomework>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<UserHomework>>> response) {
                        DataResponse<List<UserHomework>> dataResponse = response.body();
                        if (1 == dataResponse.code) {
                            // isLoadMore is captured from the call, so the view appends or
                            // replaces based on how this request started.
                            mView.showHomeworks(isLoadMore, dataResponse.data);
                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(isLoadMore);
                            // Only load more rolls back, because a refresh has already set the
                            // page to 1.
                            if (isLoadMore) mDataPageNum--;
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<UserHomework>>> response) {
                        mView.message(ExceptionHandle.handleException(response.getException()).toString());
                        mView.errorData(isLoadMore);
                        // Same rollback as for a non-1 code, so a network failure also lets the
                        // same page be retried.
                        if (isLoadMore) mDataPageNum--;
                    }
                });
    }

    public void remindParents(int studentUserId) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("student_user_id", studentUserId);
        httpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse>post("https://www.school.example/teacher/home_works/remindParents")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // The server's msg is shown for both success and failure codes; the result
                        // flag is true only for code 1.
                        mView.message(dataResponse.msg);
                        mView.remindParentsResult(1 == dataResponse.code);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.message(ExceptionHandle.handleException(response.getException()).toString());
                        // A transport error always reports failure after showing the handled
                        // exception text.
                        mView.remindParentsResult(false);
                    }
                });
    }
}
