/*
 * Loads and edits the teacher's personal data through signed POST requests, and uploads head, ID
 * card and certificate photos to object storage before saving their public URLs. Every request
 * builds login parameters, adds its fields, signs them, then reports to the PersonalDataView. Code
 * 1 is success, any other code shows the server message, and network errors go through
 * expenseErrorData and errorData(false). Each upload is a three-step Bolts chain: a background
 * upload returning a URL, a UI-thread step calling the matching save method, and a UI-thread step
 * reporting faults. One cancellation token, cancelled in detach, is shared by all upload chains.
 */
package cn.zenmedor.edr_t.modules.personal.data.presenter;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.personal.data.entity.EducationImage;
import cn.zenmedor.edr_t.modules.personal.data.entity.PersonDataEntity;
import cn.zenmedor.edr_t.modules.personal.data.viewfeatures.PersonalDataView;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;
import cn.zenmedor.edr_t.okgo.OkGoOptions;
import cn.zenmedor.edr_t.oss.OSSAuthCredentialsProvider;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataPresenter extends BasePresenter<PersonalDataView> {

    /**
     * Shared by all three upload chains. A cancelled source cannot be reset, so any upload started
     * on this presenter after detach is cancelled before it runs.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();
    /**
     * Built once in the constructor and then used from background threads by the upload methods.
     */
    protected OSS oss;

    public PersonalDataPresenter(PersonalDataView view) {
        super(view);

        // The storage client gets its credentials through this provider, which is pointed at the
        // app server's STS voucher endpoint.
        OSSAuthCredentialsProvider authCredentialProvider = new OSSAuthCredentialsProvider("https://www.app-server.example/api/user_info/stsVoucher");
        oss = new OSSClient(App.getInstance(), OkGoOptions.ossEndpoint("oss-cn-hangzhou.aliyuncs.com"), authCredentialProvider);
        // Turns on the storage SDK's logging through a static switch, not one tied to this client.
        OSSLog.enableLog();
    }

    /**
     * 获取用户个人资料
     */
    public void getPersonalData() {
        // createSignHttpParams returns the set that replaces configParams, so every request below
        // adds its own fields before this call and signs the complete set.
        HttpParams configParams = createLoginHttpParams();
        configParams = createSignHttpParams(configParams);
        // Tagged with this presenter so OkGo can cancel it by tag.
        OkGo.<DataResponse<PersonDataEntity>>post("https://www.app-server.example/teacher/user_info/personalData")
                .tag(this)
                .params(configParams)
                .execute(new JsonCallback<DataResponse<PersonDataEntity>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<PersonDataEntity>> response) {
                        DataResponse<PersonDataEntity> dataResponse = response.body();
                        // A code of 1 is the only success value; any other code shows the server's
                        // msg text and reports the load as failed.
                        if (1 == dataResponse.code) {
                            mView.showPersonalInfo(true, dataResponse.data);
                        } else {
                            mView.errorData(false);
                            mView.message(dataResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<PersonDataEntity>> response) {
                        // Failures in transport or parsing go to the base presenter's handler
                        // first, then the view is told the data failed.
                        expenseErrorData();
                        mView.errorData(false);
                    }
                });
    }

    /**
     * 修改用户信息
     */
    public void changeInfo(int sex, int age) {
        HttpParams configParams = createLoginHttpParams();
        // A value of zero or below means leave unchanged. For example, changeInfo(2, 0) sends only
        // sex=2, and changeInfo(0, 0) sends just the login fields.
        if (sex > 0)
            configParams.put("sex", sex);

        if (age > 0)
            configParams.put("age", age);

        configParams = createSignHttpParams(configParams);

        OkGo.<DataResponse>post("https://www.app-server.example/teacher/user_info/basicInfoEdit").params(configParams).execute(
                new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // Success updates nothing on screen; only failures reach the view.
                        if (1 == dataResponse.code) {

                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        mView.errorData(false);
                    }
                }
        );
    }

    /**
     * 修改教育经历
     */
    public void changeEducationRank(int id, int rank) {
        HttpParams configParams = createLoginHttpParams();
        // education_id selects which record the server edits. rank is sent as an int although
        // EducationInfoEntity holds it as a string.
        configParams.put("education_id", id);
        configParams.put("rank", rank);
        configParams = createSignHttpParams(configParams);
        // Uses the same edit endpoint as changeEducationYear, so the only thing that marks which
        // value changes is which extra field is present.
        OkGo.<DataResponse>post("https://www.app-server.example/teacher/user_info/educationEedit").params(configParams).execute(
                new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (1 == dataResponse.code) {

                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        mView.errorData(false);
                    }
                }
        );
    }

    /**
     * Sets the year of one education record, sent as personal_data, the field EducationInfoEntity
     * documents as graduation year.
     */
    public void changeEducationYear(int id, int year) {
        HttpParams configParams = createLoginHttpParams();
        configParams.put("education_id", id);
        configParams.put("personal_data", year);
        configParams = createSignHttpParams(configParams);
        OkGo.<DataResponse>post("https://www.app-server.example/teacher/user_info/educationEedit").params(configParams).execute(
                new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (1 == dataResponse.code) {

                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        mView.errorData(false);
                    }
                }
        );
    }

    /**
     * 保存头像
     */
    public void saveHead(String path) {
        HttpParams configParams = createLoginHttpParams();
        // path is the public URL produced by upLoadHead, posted to the same basic-info endpoint
        // that changeInfo uses.
        configParams.put("head_portrait", path);
        configParams = createSignHttpParams(configParams);
        OkGo.<DataResponse<User>>post("https://www.app-server.example/teacher/user_info/basicInfoEdit").tag(this).params(configParams).execute(
                new JsonCallback<DataResponse<User>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<User>> response) {
                        DataResponse<User> dataResponse = response.body();
                        if (1 == dataResponse.code) {
                            // The returned user is written to the local store, so later reads of
                            // the login user see the server's copy before the view refreshes.
                            UserDaoHelper.updateLoginUser(dataResponse.data);
                            mView.showHead(true);
                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<User>> response) {
                        expenseErrorData();
                        mView.errorData(false);
                    }
                }
        );
    }

    /**
     * 保存身份证
     */
    public void saveCardPassport(String path) {
        HttpParams configParams = createLoginHttpParams();
        // Unlike saveHead, the returned user is not stored locally; success only tells the view
        // the image changed.
        configParams.put("user_id_num_img", path);
        configParams = createSignHttpParams(configParams);
        OkGo.<DataResponse<User>>post("https://www.app-server.example/teacher/user_info/basicInfoEdit").tag(this).params(configParams).execute(
                new JsonCallback<DataResponse<User>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<User>> response) {
                        DataResponse dataResponse = response.body();
                        if (1 == dataResponse.code) {
                            mView.showChangeImg(true);
                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<User>> response) {
                        expenseErrorData();
                        mView.errorData(false);
                    }
                }
        );
    }

    /**
     * 保存证书信息
     */
    public void saveEducationImg(EducationImage educationImage) {
        HttpParams configParams = createLoginHttpParams();
        // The server field takes a JSON array, so the single image is wrapped. One image of 800 by
        // 600 becomes [{"education_img_path":"...","width":800,"height":600}] using Gson's default
        // field names.
        List<EducationImage> list = new ArrayList<>();
        list.add(educationImage);
        String data = new Gson().toJson(list);
        configParams.put("data", data);
        configParams = createSignHttpParams(configParams);
        OkGo.<DataResponse>post("https://www.app-server.example/teacher/user_info/educationImgAdd").tag(this).params(configParams).execute(
                new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (1 == dataResponse.code) {
                            // Shares showChangeImg(true) with saveCardPassport, so this call alone
                            // does not tell the view which image changed.
                            mView.showChangeImg(true);
                        } else {
                            mView.message(dataResponse.msg);
                            mView.errorData(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        mView.errorData(false);
                    }
                }
        );
    }


    /**
     * 客户端 上传头像到阿里云 并将地址传给服务器
     */
    public void upLoadHead(String path) {
        // Runs the blocking upload off the UI thread. The token is checked before start, so a
        // detached presenter never begins a new upload.
        Task.callInBackground(() -> {
                    // The key combines the login user id and the current millis. For example, user
                    // 42 at 1700000000000 gives person/head42/head1700000000000.jpg, so uploads at
                    // different milliseconds get distinct keys.
                    String headObjectKey = "person/head" + UserDaoHelper.queryLoginUser().user_id + "/head" + System.currentTimeMillis() + ".jpg";
                    PutObjectRequest head = new PutObjectRequest("erduoren", headObjectKey, path);
                    // Uploads the local file synchronously. Any exception in this block, including
                    // a failed upload, faults the task and makes onSuccess pass the fault through
                    // without running.
                    oss.putObject(head);
                    // Public URL built from the same object key; this is the value saveHead sends
                    // to the server.
                    return "http://pic.app-server.example/" + headObjectKey;
                }, cancellationToken
        ).onSuccess(t -> {
                    // Runs on the UI thread only after a successful upload with the token still
                    // live, and only starts the server request; its outcome arrives later through
                    // saveHead's callback.
                    String fileUrl = t.getResult();
                    saveHead(fileUrl);
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken
        ).continueWith(t -> {
                    // Faults from the upload or from the onSuccess step both land here. Once the
                    // token is cancelled this block does not run, so a detached view gets no
                    // message.
                    if (t.isFaulted()) {
                        t.getError().printStackTrace();
                        mView.errorData(false);
                        mView.message("头像上传失败");
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken
        );
    }

    /**
     * 客户端 上传手持身份证照片到阿里云 并将地址传给服务器
     */
    public void upLoadCard(String path) {
        Task.callInBackground(() -> {
                    // Same key scheme as upLoadHead, under person/card<user
                    // id>/card_and_passport<millis>.jpg.
                    String cardObjectKey = "person/card" + UserDaoHelper.queryLoginUser().user_id + "/card_and_passport" + System.currentTimeMillis() + ".jpg";
                    PutObjectRequest card = new PutObjectRequest("erduoren", cardObjectKey, path);
                    oss.putObject(card);
                    return "http://pic.app-server.example/" + cardObjectKey;
                }, cancellationToken
        ).onSuccess(t -> {
                    String fileUrl = t.getResult();
                    saveCardPassport(fileUrl);
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken
        ).continueWith(t -> {
                    if (t.isFaulted()) {
                        t.getError().printStackTrace();
                        mView.errorData(false);
                        mView.message("手持身份证上传失败");
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken
        );
    }

    /**
     * 客户端 上传证书图片到阿里云 并将地址传给服务器
     */
    public void upEducationImage(EducationImage educationImage) {
        Task.callInBackground(() -> {
                    // Same key scheme, under person/certificate_photo<user
                    // id>/education<millis>.jpg.
                    String entryObjectKey = "person/certificate_photo" + UserDaoHelper.queryLoginUser().user_id + "/education" + System.currentTimeMillis() + ".jpg";
                    PutObjectRequest entry = new PutObjectRequest("erduoren", entryObjectKey, educationImage.education_img_path);
                    oss.putObject(entry);
                    // The caller's EducationImage is changed in place. Its local path is replaced
                    // by the public URL, width and height pass through unchanged, and the same
                    // object is returned.
                    educationImage.education_img_path = "http://pic.app-server.example/" + entryObjectKey;
                    return educationImage;
                }, cancellationToken
        ).onSuccess(t -> {
                    UserDaoHelper.queryLoginUser();
                    // The updated object, now holding the remote URL, becomes the single JSON
                    // array entry built in saveEducationImg.
                    saveEducationImg(t.getResult());
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken
        ).continueWith(t -> {
                    if (t.isFaulted()) {
                        t.getError().printStackTrace();
                        mView.errorData(false);
                        mView.message("证书照上传失败");
                    }
                    return null;
                }, Task.UI_THREAD_EXECUTOR, cancellationToken
        );
    }

    @Override
    public void detach() {
        if (cancellationTokenSource != null) {
            // Cancels pending upload chains. An upload already in progress still finishes, but its
            // later UI-thread steps are skipped so they never reach the view after detach.
            cancellationTokenSource.cancel();
        }
        super.detach();
    }
}
