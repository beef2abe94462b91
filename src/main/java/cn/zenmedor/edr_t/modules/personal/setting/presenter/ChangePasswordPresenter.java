/*
 * Sends a change-password request for the logged-in user and reports the outcome to a
 * ChangePasswordView. The params start from createLoginHttpParams, gain the old and new password,
 * and then pass through createSignHttpParams before the POST. A response code of 1 also writes the
 * new password to local user storage through UserDaoHelper.
 */
package cn.zenmedor.edr_t.modules.personal.setting.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.personal.setting.viewfeatures.ChangePasswordView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {
    public ChangePasswordPresenter(ChangePasswordView view) {
        super(view);
    }

    public void changePassword(String oldPassword, String newPassword) {
        HttpParams attributes = createLoginHttpParams();
        attributes.put("old_password", oldPassword);
        attributes.put("password", newPassword);
        // Signing runs only after both password fields are put, so they are among the params it
        // receives; fields added after this line would be left out of it.
        attributes = createSignHttpParams(attributes);
        OkGo.<DataResponse>post("https://www.sample-school.example/teacher/login/editPassword")
                .tag(this)
                .params(attributes)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse body = response.body();
                        // Only code 1 counts as success. Any other code shows the server message
                        // as a failure and leaves the stored password unchanged.
                        if (1 == body.code){
                            UserDaoHelper.modifyUserPassword(newPassword);
                            mView.showChangeResult(true, body.msg);
                        }else{
                            mView.showChangeResult(false, body.msg);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // When the request itself fails there is no server message, so the view
                        // gets errorData(false) rather than showChangeResult.
                        expenseErrorData();
                        mView.errorData(false);
                    }
                });
    }
}
