/*
 * Runs the password login screen. login builds the request fields, posts them with OkGo, stores
 * the returned user locally, and passes the server's outcome to the LoginView held as mView. When
 * login succeeds and returns user data, updateToken then posts the device token kept in
 * preferences, if one exists, as a separate asynchronous request.
 */
package cn.zenmedor.edr_t.modules.start.presenter;

import android.text.TextUtils;

import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.modules.start.viewfeatures.LoginView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;
import cn.zenmedor.edr_t.utils.PreUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * 登录 业务逻辑处理 Presenter
 */
public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * The view passed here becomes mView in the base class, and both result paths below call it.
     */
    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * 用户登录
     *
     * @param account    手机号
     * @param password   密码
     * @param smsCode 验证码
     */
    public void login(final String account, final String password, String smsCode) {
        // An empty or null smsCode selects type 1 and sends the password; any non-empty code
        // selects type 2 and sends the code instead. For example, ("138...", "pw", null) posts
        // phone, password and type=1.
        int type = TextUtils.isEmpty(smsCode) ? 1 : 2;
        HttpParams httpParams = createHttpParams();
        /** POST 请求中添加必要参数 */
        httpParams.put("phone", account);
        if (type == 1) {
            httpParams.put("password", password);
        }
        if (type == 2) {
            httpParams.put("code", smsCode);
        }
        httpParams.put("type", type);
        PostRequest<DataResponse<User>> postRequest = OkGo.post("https://www.school-portal.example/teacher/login/doLogin");
        // The presenter is the request tag, so OkGo can cancel this request by tag.
        postRequest.tag(this);
        postRequest.params(httpParams).execute(new JsonCallback<DataResponse<User>>() {
            @Override
            public void onSuccess(Response<DataResponse<User>> response) {
                DataResponse<User> userDataResponse = response.body();
                // Only code 1 counts as success; every other code forwards the server's msg as a
                // failure.
                if (1 == userDataResponse.code) {
                    // If data is missing, no user is saved and no token is sent, but the view
                    // still gets a success.
                    if (userDataResponse.data != null) {
                        User user = userDataResponse.data;
                        // The caller's password is kept on the locally saved user record.
                        user.password = password;
                        UserDaoHelper.updateLoginUser(user);
                        updateToken();
                    }
                    mView.showLoginResult(true, userDataResponse.msg);
                } else {
                    mView.showLoginResult(false, userDataResponse.msg);
                }
            }

            @Override
            public void onError(Response<DataResponse<User>> response) {
                // Network and parse failures reach the view as the message produced by
                // ExceptionHandle.
                mView.showLoginResult(false, ExceptionHandle.handleException(response.getException()).message);
            }
        });
    }

    /**
     * 更新token
     */
    private void updateToken() {
        // An empty stored value means there is no token, so the method returns without sending
        // anything.
        String umengToken = PreUtils.getString(App.getInstance(), PreUtils.KEY_UMENG_TOKEN, "");
        if (TextUtils.isEmpty(umengToken)) {
            return;
        }
        HttpParams httpParams = createLoginHttpParams();
        // This screen sends type 5 to the token endpoint, where the code-login presenter sends 6
        // and registration sends 4.
        httpParams.put("type", 5);
        httpParams.put("login_type", 3);
        httpParams.put("device_token", umengToken);
        // The object returned here, not the one built above, is what gets posted.
        httpParams = createSignHttpParams(httpParams);
        PostRequest<DataResponse> postRequest = OkGo.post("https://www.school-portal.example/api/login/getDeviceToken");
        postRequest.tag(this);
        postRequest.params(httpParams).execute(new JsonCallback<DataResponse>() {
            // Neither callback acts on the reply.
            @Override
            public void onSuccess(Response<DataResponse> response) {

            }

            @Override
            public void onError(Response<DataResponse> response) {

            }
        });
    }
}
