/*
 * Drives a homework message thread for one student: paging through messages, posting text,
 * uploading a local media file and posting its URL, and recalling a message. getHomeworkMessages
 * shares the inherited page counter mDataPageNum between refresh and load-more calls and rolls it
 * back when a load-more fails. addMediaMessage runs the upload on a background thread through the
 * OSS client, then on the UI thread hands the URL to addHomeworkMessages, so media messages reach
 * the server the same way text ones do. All upload chains share one cancellation token, which
 * detach cancels before dropping the client.
 */
package cn.zenmedor.edr_t.modules.course.homework.presenter;

import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.course.homework.entity.HomeworkMessage;
import cn.zenmedor.edr_t.modules.course.homework.viewfeatures.HomeworkDetailView;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;
import cn.zenmedor.edr_t.okgo.OkGoOptions;
import cn.zenmedor.edr_t.oss.OSSAuthCredentialsProvider;
import cn.zenmedor.edr_t.utils.LogUtil;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

public class HomeworkDetailPresenter extends BasePresenter<HomeworkDetailView> {

    /**
     * The OSS client is built in the constructor with a credentials provider pointed at the
     * server's voucher endpoint. Only addMediaMessage uses it, and detach drops it.
     */
    private OSS oss;
    /**
     * Field order matters here: the token below is read from this source, so declaring it first
     * would read a null source and throw.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    /**
     * Every upload chain gets this one token, so one cancel in detach stops them all.
     */
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public HomeworkDetailPresenter(HomeworkDetailView mView) {
        super(mView);

        OSSAuthCredentialsProvider ossCredentialProvider = new OSSAuthCredentialsProvider("https://www.school.example/api/user_info/stsVoucher");
        oss = new OSSClient(App.getInstance(), OkGoOptions.ossEndpoint("oss-cn-hangzhou.aliyuncs.com"), ossCredentialProvider);
    }

    public void getHomeworkMessages(int curriculumHomeworkStudentId, boolean isLoadMore) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("curriculum_homework_student_id", curriculumHomeworkStudentId);
        httpParams.put("limit", 20);
        // A refresh resets the counter to 1 and a load-more advances it before the request is
        // sent, so scrolling asks for pages 1, 2, 3 in turn, each with a limit of 20.
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
        httpParams.put("page_number", mDataPageNum);

        httpParams = createSignHttpParams(httpParams);
        PostRequest<DataResponse<List<HomeworkMessage>>> postRequest = OkGo.<DataResponse<List<HomeworkMessage>>>post("https://www.school.example/teacher/home_works/homeworksDetails")
                .tag(this)
                .params(httpParams);
        postRequest.execute(new JsonCallback<DataResponse<List<HomeworkMessage>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<HomeworkMessage>>> response) {
                DataResponse<List<HomeworkMessage>> dataResponse = response.body();
                if (1 == dataResponse.code) {
                    mView.showHomeworkMessages(dataResponse.data, isLoadMore);
                } else {
                    mView.errorData(isLoadMore);
                    mView.message(dataResponse.msg);
                    // A failed load-more steps the counter back. After page 3 has loaded, a failed
                    // request for page 4 leaves the counter at 3, so the next load-more asks for
                    // page 4 again.
                    if (isLoadMore) {
                        mDataPageNum--;
                    }
                }
            }

            @Override
            public void onError(Response<DataResponse<List<HomeworkMessage>>> response) {
                mView.message(ExceptionHandle.handleException(response.getException()).toString());
                mView.errorData(isLoadMore);
                if (isLoadMore) {
                    mDataPageNum--;
                }
            }
        });
    }

    /**
     * Posts one message with is_homework 0 and role 1, and sends addition_info only when it is
     * non-empty. Text messages call this directly, and media messages call it with the uploaded
     * URL as content.
     */
    public void addHomeworkMessages(int curriculumHomeworkStudentId, int curriculumHomeworkId, int contentType, String content, String additionInfo) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("curriculum_homework_student_id", curriculumHomeworkStudentId);
        httpParams.put("curriculum_homework_id", curriculumHomeworkId);
        httpParams.put("is_homework", 0);
        httpParams.put("role", 1);

        httpParams.put("curriculum_homework_id", curriculumHomeworkId);
        httpParams.put("content_type", contentType);
        httpParams.put("content", content);
        if (!TextUtils.isEmpty(additionInfo)) {
            httpParams.put("addition_info", additionInfo);
        }

        httpParams = createSignHttpParams(httpParams);
        PostRequest<DataResponse<HomeworkMessage>> postRequest = OkGo.<DataResponse<HomeworkMessage>>post("https://www.school.example/teacher/home_works/addCurriculumTask")
                .tag(this)
                .params(httpParams);
        postRequest.execute(new JsonCallback<DataResponse<HomeworkMessage>>() {
            @Override
            public void onSuccess(Response<DataResponse<HomeworkMessage>> response) {
                DataResponse<HomeworkMessage> dataResponse = response.body();
                mView.message(dataResponse.msg);
                // Success is code 1. The server message is shown in either case, and the returned
                // message goes to the view with the result.
                mView.addHomeworkMessageResult(1 == dataResponse.code, dataResponse.data);
            }

            @Override
            public void onError(Response<DataResponse<HomeworkMessage>> response) {
                mView.addHomeworkMessageResult(false, null);
                mView.message(ExceptionHandle.handleException(response.getException()).toString());
            }
        });
    }

    /**
     * Runs in three steps. The upload runs on a background thread, then on the UI thread either a
     * failure report or a call to addHomeworkMessages, then a last step that reports failure if an
     * earlier step threw. An empty path returns null without uploading, which leads to the failure
     * report.
     */
    public void addMediaMessage(int curriculumHomeworkStudentId, int curriculumHomeworkId, int contentType, String localMediaPath, String additionInfo) {
        // Upload the local file to OSS first, then send its public URL as the message content
        Task.callInBackground(() -> {
            // The logged-in user is read from the local database so that the user id can go into
            // the object key.
            User user = UserDaoHelper.queryLoginUser();
            if (!TextUtils.isEmpty(localMediaPath)) {
                // For example, user 42 sending /sdcard/a.jpg at 123456 ms gets the key
                // person/file/42/123456_a.jpg, so two sends of the same file name get different
                // keys unless they fall in the same millisecond.
                String objectKey = "person/file/" + user.user_id +"/" + System.currentTimeMillis() + "_" + new File(localMediaPath).getName();
                PutObjectRequest put = new PutObjectRequest("homework-files", objectKey, new File(localMediaPath).getAbsolutePath());
                // putObject blocks until the upload finishes, which is why it runs in the
                // background task, and a failed upload throws, which faults the task.
                oss.putObject(put);
                LogUtil.w("workImageUrl", "http://pic.school.example/" + objectKey);
                // The returned URL is built from the key and a fixed host, not read from the
                // upload result.
                return "http://pic.school.example/" + objectKey;
            }
            return null;
        }, cancellationToken).onSuccess(task -> {
            // This step runs only when the upload neither threw nor was cancelled. If the upload
            // threw, this step is skipped and the fault reaches continueWith.
            String url = task.getResult();
            if (TextUtils.isEmpty(url)) {
                mView.message("发送失败");
                mView.addHomeworkMessageResult(false, null);
            } else {
                addHomeworkMessages(curriculumHomeworkStudentId, curriculumHomeworkId, contentType, url, additionInfo);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
            // isFaulted covers an exception from the upload and one thrown in the step above. A
            // chain cancelled by detach is not faulted, and with the token cancelled Bolts does
            // not run these steps, so nothing reaches the view.
            if(task.isFaulted()){
                mView.message("发送失败");
                mView.addHomeworkMessageResult(false, null);
            }
            return null;
        },Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    public void recallMessage(int messageId, HomeworkMessage old) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("id", messageId);

        httpParams = createSignHttpParams(httpParams);
        PostRequest<DataResponse<HomeworkMessage>> postRequest = OkGo.<DataResponse<HomeworkMessage>>post("https://www.school.example/teacher/home_works/modifyDetail")
                .tag(this)
                .params(httpParams);
        postRequest.execute(new JsonCallback<DataResponse<HomeworkMessage>>() {
            @Override
            public void onSuccess(Response<DataResponse<HomeworkMessage>> response) {
                DataResponse<HomeworkMessage> dataResponse = response.body();
                mView.message(dataResponse.msg);
                // The view gets the original message together with the server's version, and on
                // failure the server's version is null.
                mView.recallMessageResult(old, dataResponse.data);
            }

            @Override
            public void onError(Response<DataResponse<HomeworkMessage>> response) {
                mView.recallMessageResult(old, null);
                mView.message(ExceptionHandle.handleException(response.getException()).toString());
            }
        });
    }

    @Override
    public void detach() {
        // Cancelling keeps pending steps of any upload chain from running after detach, and the
        // null check makes a second detach skip this block.
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            cancellationToken = null;
            cancellationTokenSource = null;
        }
        oss = null;
        super.detach();
    }
}
