/*
 * Asks the server for the latest app version and downloads an installer package, reporting both to
 * a SystemSettingView. checkUpdate posts signed params with type 2 and hands the returned
 * VersionEntity to showVersionInfo. downApk is separate: it takes any URL and folder, streams the
 * file to disk as edr_t.apk, and pushes a percentage and then the final File to the view. Both
 * requests are tagged with this presenter, which lets OkGo find or cancel them by that tag.
 */
package cn.zenmedor.edr_t.modules.personal.setting.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.setting.entity.VersionEntity;
import cn.zenmedor.edr_t.modules.personal.setting.viewfeatures.SystemSettingView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

public class SystemSettingPresenter extends BasePresenter<SystemSettingView> {

    public SystemSettingPresenter(SystemSettingView view) {
        super(view);
    }

    public void checkUpdate() {
        HttpParams attributes = createLoginHttpParams();
        // Type 2 is put before signing, so it is among the params passed to createSignHttpParams.
        attributes.put("type", 2);
        attributes = createSignHttpParams(attributes);
        OkGo.<DataResponse<VersionEntity>>post("https://www.sample-school.example/api/android_edition_config/get")
                .tag(this)
                .params(attributes)
                .execute(new JsonCallback<DataResponse<VersionEntity>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<VersionEntity>> response) {
                        DataResponse<VersionEntity> body = response.body();
                        // The data object is passed on as it is. Unlike the password change, no
                        // response code is checked here.
                        mView.showVersionInfo(body.data);
                    }

                    @Override
                    public void onError(Response<DataResponse<VersionEntity>> response) {
                        // The exception is turned into a readable message through ExceptionHandle
                        // before errorData(false) is shown.
                        expenseErrorData(ExceptionHandle.handleException(response.getException()).message);
                        mView.errorData(false);
                    }
                });
    }

    public void downApk(String url, String filePath) {
        OkGo.<File>get(url)
                .tag(this)
                .execute(new FileCallback(filePath, "edr_t.apk") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        mView.downLoad(true, response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);

                        // fraction runs from 0 to 1 and the cast truncates, so 0.456 becomes 45
                        // and 100 appears only when fraction reaches 1.
                        mView.updateProgress((int) (100 * progress.fraction));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // On this path only the handled exception message is reported, and the
                        // view gets no downLoad call.
                        expenseErrorData(ExceptionHandle.handleException(response.getException()).message);
                    }
                });
    }
}
