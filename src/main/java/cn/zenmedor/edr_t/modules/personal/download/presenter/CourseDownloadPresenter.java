/*
 * Loads the teacher's courseware download listing and clears saved download records for the
 * download screen. getCourseWareDownload posts signed login parameters and passes either the
 * listing or an error state to the view. clearHistory deletes saved downloads on a background
 * thread and then reports the outcome on the UI thread. All three stages of clearHistory share one
 * cancellation token, which detach cancels, so stages that have not started yet are skipped after
 * detach.
 */
package cn.zenmedor.edr_t.modules.personal.download.presenter;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.download.entity.OutLineContextIndex;
import cn.zenmedor.edr_t.modules.personal.download.viewfeatures.CourseDownloadView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.List;
import java.util.ListIterator;

public class CourseDownloadPresenter extends BasePresenter<CourseDownloadView> {

    /**
     * A single source lives for the presenter's lifetime; once cancelled in detach, it is
     * discarded rather than reused.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public CourseDownloadPresenter(CourseDownloadView baseView) {
        super(baseView);
    }

    public void getCourseWareDownload(String is_autition_teacher) {
        // Order matters: login parameters first, then the flag, then signing, so the flag is among
        // the parameters handed to the signing step.
        HttpParams params = createLoginHttpParams();
        params.put("is_autition_teacher", is_autition_teacher);
        params = createSignHttpParams(params);
        // Tagged with the presenter so OkGo can cancel the request by that tag.
        OkGo.<DataResponse<OutLineContextIndex>>post("https://www.school-app.example/teacher/user_info/coursewareDownload").params(params).tag(this).execute(new JsonCallback<DataResponse<OutLineContextIndex>>() {
            @Override
            public void onSuccess(Response<DataResponse<OutLineContextIndex>> response) {
                DataResponse<OutLineContextIndex> dataResponse = response.body();
                // Only code 1 counts as success; any other code shows the error state plus the
                // server's message.
                if (1 == dataResponse.code) {
                    mView.showCourseWare(dataResponse.data);
                } else {
                    mView.errorData(false);
                    mView.message(dataResponse.msg);
                }
            }

            @Override
            public void onError(Response<DataResponse<OutLineContextIndex>> response) {
                mView.errorData(false);
                expenseErrorData();
            }
        });
    }

    /**
     * Tags listed in ignoreUrls are kept. Every other saved download is removed with
     * remove(true), which deletes its file as well. This work runs off the main thread.
     */
    public void clearHistory(List<String> ignoreUrls) {
        Task.callInBackground(() -> {
            List<Progress> progressList = DownloadManager.getInstance().getAll();
            // A null or empty record list skips straight to a successful result.
            if (progressList != null && progressList.size() > 0) {
                ListIterator<Progress> iterator = progressList.listIterator();
                while (iterator.hasNext()) {
                    // Drops kept entries from the working list in place. Example: saved tags A, B,
                    // C with ignoreUrls [B] leaves A and C to be restored and removed.
                    if (ignoreUrls.contains(iterator.next().tag)) {
                        iterator.remove();
                    }
                }
                if (progressList.size() > 0) {
                    List<DownloadTask> downloadTaskList = OkDownload.restore(progressList);
                    if (downloadTaskList.size() > 0) {
                        for (DownloadTask downloadTask : downloadTaskList) {
                            downloadTask.remove(true);
                        }
                    }
                }
            }
            return null;
        }, cancellationToken)
                .onSuccess(task -> {
                    mView.clearHistoryComplete(true);
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken)
                .continueWith(task -> {
                    // After a background failure, the onSuccess stage is skipped and its error
                    // passes through to here, so the view gets false once. On success the error is
                    // null and nothing more is reported.
                    if (task.getError() != null) {
                        mView.clearHistoryComplete(false);
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    @Override
    public void detach() {
        // The null check makes a second detach skip the cancel; the token is cleared as well.
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
            cancellationTokenSource = null;
        }
        cancellationToken = null;
        super.detach();
    }
}
