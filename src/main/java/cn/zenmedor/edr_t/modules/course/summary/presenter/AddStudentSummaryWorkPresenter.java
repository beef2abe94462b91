/*
 * Uploads a list of work files to OSS one at a time, then separately posts a student summary to
 * the server. uploadWorkImages stores the list and starts a chain: uploadNext finds the next
 * uploadable entry, uploadWorkImage sends it, and its success callback calls uploadNext again from
 * that index. Each entry is changed in place (url, uploadState, progress) and the view is told
 * which position to redraw. Every view callback from the upload path is posted to the main looper.
 * addStudentSummary serializes whatever works list it is given, so the urls written during uploads
 * are included only if it is called after them.
 */
package cn.zenmedor.edr_t.modules.course.summary.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.course.summary.entity.StudentCourseSummary;
import cn.zenmedor.edr_t.modules.course.summary.entity.WorksBean;
import cn.zenmedor.edr_t.modules.course.summary.viewfeatures.AddStudentSummaryWorkView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;
import cn.zenmedor.edr_t.okgo.OkGoOptions;
import cn.zenmedor.edr_t.oss.OSSAuthCredentialsProvider;
import cn.zenmedor.edr_t.utils.LogUtil;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

public class AddStudentSummaryWorkPresenter extends BasePresenter<AddStudentSummaryWorkView> {

    /**
     * Built in the constructor and set to null by detach.
     */
    private OSS oss;
    /**
     * The list being uploaded; the view reads its entries by the positions passed to updateItem.
     */
    private List<WorksBean> worksBeans;
    /**
     * Holds only the latest upload task, which is enough because uploads never overlap; detach
     * cancels it.
     */
    protected OSSAsyncTask task;

    public AddStudentSummaryWorkPresenter(AddStudentSummaryWorkView mView) {
        super(mView);
        OSSAuthCredentialsProvider ossStsTokenCredentialProvider = new OSSAuthCredentialsProvider("https://www.edu-app.example/api/user_info/stsVoucher");
        oss = new OSSClient(App.getInstance(), OkGoOptions.ossEndpoint("oss-cn-hangzhou.aliyuncs.com"), ossStsTokenCredentialProvider);
    }

    /**
     * A null or empty list skips uploading and reports completion straight away.
     */
    public void uploadWorkImages(List<WorksBean> worksBeans) {
        this.worksBeans = worksBeans;
        if (null != worksBeans && worksBeans.size() > 0) {
            // Starting at -1 makes the first scan begin at index 0.
            uploadNext(-1);
        } else {
            allUploadComplete();
        }
    }

    /**
     * Skips entries whose type is 0 or whose path is empty. For [type 0, type 1 with path, type 1
     * without path], uploadNext(-1) uploads index 1, and after it succeeds uploadNext(1) finds
     * nothing and reports completion.
     */
    private void uploadNext(int position) {
        boolean hasNext = false;
        for (int i = position + 1; i < worksBeans.size(); i++) {
            WorksBean worksBean = worksBeans.get(i);
            if (worksBean.type != 0 && !TextUtils.isEmpty(worksBean.path)) {
                uploadWorkImage(i, worksBean);
                hasNext = true;
                break;
            }
        }
        if (!hasNext) {
            allUploadComplete();
        }
    }

    private void uploadWorkImage(int position, WorksBean worksBean) {
        String bucket = "example-bucket";
        // The key combines the login user's id, the current milliseconds and the file name, so two
        // uploads of the same file name get different keys.
        String objectKey = "person/file/" + UserDaoHelper.queryLoginUser().user_id + "/" + System.currentTimeMillis() + "_" + (new File(worksBean.path)).getName();

        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, objectKey, new File(worksBean.path).getAbsolutePath());
        // The url is written before the upload starts, so the entry keeps it even if the upload
        // then fails.
        worksBean.url = "http://pic.edu-app.example/" + objectKey;
        LogUtil.w("workImageUrl", "http://pic.edu-app.example/" + objectKey);
        // uploadState 1 marks the item as uploading; both callbacks put it back to 0.
        worksBean.uploadState = 1;
        updateItem(position);
        //异步上传时可以设置进度回调
        putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> {
            // Percent complete: 512 of 2048 bytes gives 0.25 × 100 = 25. If totalSize is 0, the
            // float division gives NaN or infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            worksBean.progress = (int) (currentSize * 1.0f / totalSize * 100.0f);
            updateItem(position);
        });

        task = oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                worksBean.uploadState = 0;
                updateItem(position);
                // The next upload starts only from here, after this one has finished, which keeps
                // the uploads sequential.
                uploadNext(position);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                worksBean.uploadState = 0;
                updateItem(position);
                // A failure ends the chain: later entries are not uploaded and workUploadCompleted
                // is not called.
                uploadFailure();
            }
        });
    }

    private void updateItem(int position) {
        // Posting to the main looper lets callers on any thread reach the view safely on the UI
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            mView.updateItem(position);
        });
    }

    private void allUploadComplete() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mView.workUploadCompleted();
        });
    }

    private void uploadFailure() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mView.uploadFailure();
        });
    }

    /**
     * works is left out when null, and an empty list is still sent as "[]". guidance is left out
     * when null or empty. The signed params are built only after every field is put.
     */
    public void addStudentSummary(String student_curriculum_id, String teacher_curriculum_id, String student_user_id, List<WorksBean> works, String guidance) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("student_curriculum_id", student_curriculum_id);
        httpParams.put("teacher_curriculum_id", teacher_curriculum_id);
        httpParams.put("student_user_id", student_user_id);
        if (null != works) {
            httpParams.put("works", new Gson().toJson(works));
        }
        if (!TextUtils.isEmpty(guidance)) {
            httpParams.put("guidance", guidance);
        }
        HttpParams signedHttpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse<StudentCourseSummary.StudentWorksCommentBean>>post("https://www.edu-app.example/teacher/student_works_comment/add")
                .tag(this)
                .params(signedHttpParams)
                .execute(new JsonCallback<DataResponse<StudentCourseSummary.StudentWorksCommentBean>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<StudentCourseSummary.StudentWorksCommentBean>> response) {
                        DataResponse<StudentCourseSummary.StudentWorksCommentBean> dataResponse = response.body();
                        mView.message(dataResponse.msg);
                        // The message is shown whatever the code is; success means code 1, and
                        // data is passed even when the code is not 1.
                        mView.addStudentSummaryResult(dataResponse.data, 1 == dataResponse.code);
                    }

                    @Override
                    public void onError(Response<DataResponse<StudentCourseSummary.StudentWorksCommentBean>> response) {
                        mView.message(ExceptionHandle.handleException(response.getException()).message);
                        // On a transport or parse error, the result is reported as null data with
                        // failure.
                        mView.addStudentSummaryResult(null, false);
                    }
                });
    }

    @Override
    public void detach() {
        // Any exception from cancel is printed and swallowed, so super.detach still runs.
        oss = null;
        if (null != task) {
            try {
                task.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.detach();
    }
}
