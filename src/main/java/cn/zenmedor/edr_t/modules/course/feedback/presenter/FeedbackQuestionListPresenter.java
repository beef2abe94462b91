/*
 * Loads the feedback question bank, submits a teacher's feedback for one student, and uploads
 * attached image and voice files before submitting. Every server call follows the same pattern: a
 * POST through OkGo whose response counts as success only when code is 1. Any other code sends
 * errorData(false) and the server message to the view, and transport failures go to
 * expenseErrorData. uploadFile runs its uploads as a background task and then calls
 * answerQuestions2 on the UI thread with the resulting URLs. The whole chain shares one
 * cancellation token, which detach cancels.
 */
package cn.zenmedor.edr_t.modules.course.feedback.presenter;

import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Question;
import cn.zenmedor.edr_t.modules.course.feedback.entity.Question2;
import cn.zenmedor.edr_t.modules.course.feedback.entity.QuestionType;
import cn.zenmedor.edr_t.modules.course.feedback.viewfeatures.FeedbackQuestionListView;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.okgo.DataResponse;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackQuestionListPresenter extends BasePresenter<FeedbackQuestionListView> {
    /**
     * Every uploadFile chain shares this source. Cancelling it in detach stops continuations that
     * have not yet started, so no result reaches a view that has gone.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();
    /**
     * Built once in the constructor, reused for every upload, and set to null in detach.
     */
    private OSS oss;

    public FeedbackQuestionListPresenter(FeedbackQuestionListView feedbackQuestionListView) {
        super(feedbackQuestionListView);
        // Credentials for every upload come from this provider, built on a server endpoint, not
        // from keys held in this class.
        OSSAuthCredentialsProvider ossAuthCredentialsProvider = new OSSAuthCredentialsProvider("https://www.demo-school.example/api/user_info/stsVoucher");
        oss = new OSSClient(App.getInstance(), OkGoOptions.ossEndpoint("oss-cn-hangzhou.aliyuncs.com"), ossAuthCredentialsProvider);
    }

    /**
     * Fetches all questions grouped by type and gives the view one flat list in server order.
     * FeedbackQuestion2Adapter needs that order to place a type header at the start of each
     * same-typed run.
     */
    public void getQuestions2() {
        PostRequest request = OkGo.post("https://www.demo-school.example/teacher/curriculum_feedback/questionBankListAll");
        request.params(createHttpParams()).tag(this).execute(new JsonCallback<DataResponse<List<QuestionType>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<QuestionType>>> response) {
                DataResponse<List<QuestionType>> dataResponse = response.body();
                if (1 != dataResponse.code) {
                    mView.errorData(false);
                    mView.message(dataResponse.msg);
                } else {
                    // Flatten the grouped questions, copying each group's type onto its questions
                    List<Question2> question2List = new ArrayList<>();
                    List<QuestionType> questionTypeList = dataResponse.data;
                    // A null data list or a null group list is skipped, so the view gets an empty
                    // or partial list rather than an exception.
                    if (questionTypeList != null) {
                        for (QuestionType questionType : questionTypeList) {
                            List<Question2> groupQuestion2List = questionType.url;
                            if (groupQuestion2List == null) {
                                continue;
                            }
                            for (Question2 question2 : groupQuestion2List) {
                                // Copying the type onto every question lets the adapter compare
                                // neighbors. For example, groups A[q1,q2] and B[q3] become q1(A),
                                // q2(A), q3(B).
                                question2.msort = questionType.msort;
                                question2.type = questionType.type;
                                question2List.add(question2);
                            }
                        }
                    }

                    mView.showQuestions2(question2List);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<QuestionType>>> response) {
                expenseErrorData();
            }
        });
    }

    @Deprecated
    public void getQuestions() {
        PostRequest request = OkGo.post("https://www.demo-school.example/teacher/curriculum_feedback/questionBankList");
        request.params(createHttpParams()).tag(this).execute(new JsonCallback<DataResponse<List<Question>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Question>>> response) {
                DataResponse<List<Question>> dataResponse = response.body();
                if (1 != dataResponse.code) {
                    mView.errorData(false);
                    mView.message(dataResponse.msg);
                } else {
                    mView.showQuestions(dataResponse.data);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Question>>> response) {
                expenseErrorData();
            }
        });
    }

    /**
     * Submits text feedback for one student. The voice URL, voice length and work image URL are
     * sent only when non-empty, while comment_content is always put.
     */
    public void answerQuestions2(String studentUserId, String teacherCurriculumId,
                                 String voiceCommentsUrl, String voiceHours, String commentContent, String studentTask) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("student_user_id", studentUserId);
        httpParams.put("teacher_curriculum_id", teacherCurriculumId);
        if (!TextUtils.isEmpty(voiceCommentsUrl)) {
            httpParams.put("voice_comments_url", voiceCommentsUrl);
        }
        if (!TextUtils.isEmpty(voiceHours)) {
            httpParams.put("voice_hours", voiceHours);
        }
        httpParams.put("comment_content", commentContent);
        // The uploaded work image goes as student_task, as in answerQuestions, when there is one.
        if (!TextUtils.isEmpty(studentTask)) {
            httpParams.put("student_task", studentTask);
        }

        PostRequest request = OkGo.post("https://www.demo-school.example/teacher/curriculum_feedback/submitFeedbcak");
        request.params(httpParams).tag(this).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (1 != dataResponse.code) {
                    mView.errorData(false);
                    mView.message(dataResponse.msg);
                } else {
                    mView.answerQuestionSuccess();
                }
            }

            @Override
            public void onError(Response<DataResponse> response) {
                expenseErrorData();
            }
        });
    }

    /**
     * Submits the answer list for one student and sends student_task and voice_comments only when
     * non-empty. Unlike answerQuestions2, the parameters go through createSignHttpParams, and the
     * result of that call is what gets posted.
     */
    public void answerQuestions(String studentUserId, String teacherCurriculumId,
                                String list, String studentTask, String voiceComments) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("student_user_id", studentUserId);
        httpParams.put("teacher_curriculum_id", teacherCurriculumId);
        httpParams.put("list", list);
        if (!TextUtils.isEmpty(studentTask)) {
            httpParams.put("student_task", studentTask);
        }
        if (!TextUtils.isEmpty(voiceComments)) {
            httpParams.put("voice_comments", voiceComments);
        }
        HttpParams signHttpParams = createSignHttpParams(httpParams);

        PostRequest request = OkGo.post("https://www.demo-school.example/teacher/curriculum_feedback/submitUserAnswer");
        request.params(signHttpParams).tag(this).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (1 != dataResponse.code) {
                    mView.errorData(false);
                    mView.message(dataResponse.msg);
                } else {
                    mView.answerQuestionSuccess();
                }
            }

            @Override
            public void onError(Response<DataResponse> response) {
                expenseErrorData();
            }
        });
    }

    /**
     * Uploads the work image and the voice recording, each only when its path is non-empty, then
     * submits feedback with the resulting URLs. It relies on oss and the cancellation token, and
     * detach sets both to null.
     */
    public void uploadFile(String studentUserId, String teacherCurriculumId,
                           String commentContent, String zuoPingImagePath, String voicePath, String voiceHours) {
        Task.callInBackground(() -> {
            HashMap<String, String> parameters = new HashMap<>();
            // When a path is given and no logged-in user is returned, reading user.user_id throws.
            // The task then faults and the failure message is shown.
            User user = UserDaoHelper.queryLoginUser();
            String voiceUrl = null;
            if (!TextUtils.isEmpty(zuoPingImagePath)) {
                File file = new File(zuoPingImagePath);
                String objectKey = "person/file/" + user.user_id + "/" + System.currentTimeMillis() + "_" + file.getName();
                PutObjectRequest put = new PutObjectRequest("erduoren", objectKey, new File(zuoPingImagePath).getAbsolutePath());
                // putObject blocks until the upload finishes and throws on failure, which faults
                // the task and skips the submission.
                oss.putObject(put);
                LogUtil.w("workImageUrl", "http://pic.demo-school.example/" + objectKey);
                parameters.put("workImageUrl", "http://pic.demo-school.example/" + objectKey);
            }

            if (!TextUtils.isEmpty(voicePath)) {
                File file = new File(voicePath);
                // The voice key has .mp3 added after the original name, so rec.amr becomes
                // <millis>_rec.amr.mp3.
                String objectKey = "person/file/" + user.user_id + "/" + System.currentTimeMillis() + "_" + file.getName() + ".mp3";
                PutObjectRequest put = new PutObjectRequest("erduoren", objectKey, new File(voicePath).getAbsolutePath());
                oss.putObject(put);
                LogUtil.w("voiceUrl", "http://pic.demo-school.example/" + objectKey);
                voiceUrl = "http://pic.demo-school.example/" + objectKey;
                parameters.put("voiceUrl", voiceUrl);
            }
            return parameters;
        }, cancellationToken).onSuccess(task -> {
            // Runs on the UI thread only when both uploads succeeded and the token has not been
            // cancelled.
            HashMap<String, String> parameters = task.getResult();
            // The voice URL falls back to an empty string, which answerQuestions2 skips.
            // workImageUrl may be null, and isEmpty also treats that as absent.
            answerQuestions2(studentUserId, teacherCurriculumId, parameters == null || parameters.isEmpty()
                    || !parameters.containsKey("voiceUrl") ? "" : parameters.get("voiceUrl"), voiceHours, commentContent,
                    parameters.get("workImageUrl"));
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(task -> {
            // A fault from either upload or from the submit call lands here. Cancellation is not a
            // fault, so a cancelled chain shows nothing.
            if (task.isFaulted()) {
                mView.errorData(false);
                mView.message("提交失败");
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    @Override
    public void detach() {
        // Cancels pending upload continuations before the view is released, so none of them calls
        // back into it. Because the fields are then set to null, a second detach skips this block.
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            this.cancellationToken = null;
            this.cancellationTokenSource = null;
        }
        this.oss = null;
        super.detach();
    }
}
