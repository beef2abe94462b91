/*
 * Loads one month's students who purchased lessons, 20 per page, for the list screen. It shares
 * the base mDataPageNum counter: refresh resets it to 1 and load-more advances it. A failure of
 * either kind undoes the advance, so the next attempt asks for the same page. Results go to
 * showStudentPurchaseList with the loadMore flag. A failure code shows the server message, and a
 * transport failure goes to the base expenseErrorData.
 */
package cn.zenmedor.edr_t.modules.statistic.presenter;

import android.text.TextUtils;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.statistic.viewfeatures.StudentPurchaseView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class StudentPurchasePresenter extends BasePresenter<StudentPurchaseView> {
    public StudentPurchasePresenter(StudentPurchaseView mView) {
        super(mView);
    }

    /**
     * loadMore is final because the callback below reads it to choose the rollback and to report
     * back to the view.
     */
    public void getStudentPurchaseLessons(long yearMonth, String isAutitionTeacher, final boolean loadMore) {
        HttpParams params = createLoginHttpParams();
        params.put("year_month", yearMonth);
        // Omitted when null or empty, in the same way as in the detail request.
        if (!TextUtils.isEmpty(isAutitionTeacher)) params.put("is_autition_teacher", isAutitionTeacher);
        params.put("limit", 20);
        // Page is reset to 1 on refresh and pre-incremented on load-more, for example 2 after the
        // first page. This happens before the request is sent, so a late failure must undo it.
        params.put("page_number", mDataPageNum = loadMore ? ++mDataPageNum : 1);
        HttpParams signHttpParams = createSignHttpParams(params);
        PostRequest<DataResponse<List<ClassUser>>> postRequest = OkGo.<DataResponse<List<ClassUser>>>post("https://www.edu-service.example/teacher/statistics/studentPurchasingLessons")
                .tag(this)
                .params(signHttpParams);
        postRequest.execute(new JsonCallback<DataResponse<List<ClassUser>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<ClassUser>>> response) {
                DataResponse<List<ClassUser>> dataResponse = response.body();
                if (1 != dataResponse.code) {
                    // Undoes the load-more advance, for example from 3 back to 2, so retrying asks
                    // for page 3 again.
                    if (loadMore) mDataPageNum--;
                    mView.message(dataResponse.msg);
                    mView.errorData(false);
                } else {
                    // data may be null here. The view decides how a null or short page ends
                    // loading.
                    mView.showStudentPurchaseList(dataResponse.data, loadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<ClassUser>>> response) {
              // Undoes the same load-more advance as a failure code does. The counter is restored
              // before the base handler runs.
              if (loadMore) mDataPageNum--;
              expenseErrorData();
            }
        });
    }
}
