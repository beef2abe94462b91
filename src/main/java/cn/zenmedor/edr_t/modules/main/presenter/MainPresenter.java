/*
 * Drives the main screen's background work: uploading stored course logs and checking for a newer
 * app version. queryLogs reads every CourseLog on a background thread and turns them into JSON. It
 * uploads that from the UI thread, then deletes the same rows whether the upload succeeds or
 * fails. checkUpdate posts a signed request and calls the view's showUpdate only when the server's
 * edition is higher than the installed version code. The read and the delete share one
 * cancellation token that detach cancels.
 */
package cn.zenmedor.edr_t.modules.main.presenter;

import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.greendao.helper.CourseLogDaoHelper;
import cn.zenmedor.edr_t.modules.course.classroomv2.entity.CourseLog;
import cn.zenmedor.edr_t.modules.main.viewfeatures.MainView;
import cn.zenmedor.edr_t.modules.personal.setting.entity.VersionEntity;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;
import cn.zenmedor.edr_t.utils.AppVersionUtils;
import cn.zenmedor.edr_t.utils.LogUtil;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * One source is shared by every background task here; detach cancels it, and a task started
     * with a cancelled token is skipped.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();

    private CancellationToken cancellationToken = cancellationTokenSource.getToken();

    public MainPresenter(MainView view) {
        super(view);
    }

    public void queryLogs(){
        // Filled inside the background task and later handed to uploadLog, so only the rows that
        // were serialized are deleted afterwards, even if new logs are written meanwhile.
        List<CourseLog> readLogs = new ArrayList<>();
        Task.callInBackground(() -> {
            List<CourseLog> logs = CourseLogDaoHelper.queryAll();
            // Stays null when there are no logs, which the continuation treats as nothing to
            // upload.
            String logsString = null;
            if(logs != null && logs.size() > 0){
                readLogs.addAll(logs);
                logsString = new Gson().toJson(logs);
            }
            return logsString;
        }, cancellationToken).onSuccess(task -> {
                    // This continuation runs on the UI thread and only if the read finished
                    // without error or cancellation.
                    String logsString = task.getResult();
                    LogUtil.w("--- EDR ---", "queryLogs logsString : " + logsString);
                    if(!TextUtils.isEmpty(logsString)){
                        uploadLog(logsString, readLogs);
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    private void uploadLog(String logsString, List<CourseLog> logs) {
        String url = "https://www.service.example/api/attend_class/operateLog";
        HttpParams params = createHttpParams();
        params.put("data", logsString);

        PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post(url).tag(this);
        postRequest.params(params);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                // The sent logs are deleted after a successful upload.
                deleteLogs(logs);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                LogUtil.w("--- EDR ---", "uploadLog error");
                // The sent logs are deleted on error as well, so a failed upload is not retried later.
                deleteLogs(logs);
            }
        });
    }

    private void deleteLogs(List<CourseLog> logs){
        Task.callInBackground(() -> {
            LogUtil.w("--- EDR ---", "deleteLogs");
            CourseLogDaoHelper.delete(logs);
            return null;
        }, cancellationToken);
    }

    public void checkUpdate() {
        String url = "https://www.service.example/api/android_edition_config/get";
        HttpParams params = createHttpParams();
        params.put("type", 2);

        // The body actually sent is the signed set from createSignHttpParams, not the raw params.
        HttpParams newParams = createSignHttpParams(params);

        PostRequest<DataResponse<VersionEntity>> postRequest = OkGo.<DataResponse<VersionEntity>>post(url).tag(this);
        postRequest.params(newParams);
        postRequest.execute(new JsonCallback<DataResponse<VersionEntity>>() {
            @Override
            public void onSuccess(Response<DataResponse<VersionEntity>> response) {
                DataResponse<VersionEntity> dataResponse = response.body();
                // A code of 1 with a data object marks a usable answer; anything else is ignored.
                if(1 == dataResponse.code && dataResponse.data != null){
                    VersionEntity versionEntity = dataResponse.data;

                    // If edition is missing or not a number, the value stays 0, which is not
                    // greater than a non-negative version code, so no update is offered. Example:
                    // edition "12" against installed code 11 shows the dialog; "12" against 12
                    // does not.
                    int server_edition_code = 0;
                    try {
                        server_edition_code = Integer.parseInt(versionEntity.edition);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if(server_edition_code > AppVersionUtils.getVersionCode(App.getInstance().getApplicationContext())){
                        mView.showUpdate(versionEntity);
                    }
                }
            }

            @Override
            public void onError(Response<DataResponse<VersionEntity>> response) {

            }
        });
    }

    @Override
    public void detach() {
        // Cancelling first stops pending continuations, such as the upload after a log read, from
        // reaching the view once it is released.
        if(cancellationTokenSource != null){
            cancellationTokenSource.cancel();
        }
        super.detach();
    }
}
