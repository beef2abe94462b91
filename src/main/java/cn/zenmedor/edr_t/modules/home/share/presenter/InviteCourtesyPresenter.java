/*
 * Loads the invite settings for the invite view and records shares, both over HTTP POST.
 * getInviteInfo sends type 2. On a response code of 1 it passes the entity to showInvite. Any
 * other code, or a transport error, calls errorData(false) and shows a message. addShareRecord
 * sends the share type, the title and, when a user is logged in, the user id, and it ignores the
 * result. Both requests are tagged with this presenter so OkGo can cancel them by tag.
 */
package cn.zenmedor.edr_t.modules.home.share.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.home.share.entity.InviteEntity;
import cn.zenmedor.edr_t.modules.home.share.viewfeatures.InviteCourtesyView;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.ExceptionHandle;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class InviteCourtesyPresenter extends BasePresenter<InviteCourtesyView> {
    public InviteCourtesyPresenter(InviteCourtesyView mView) {
        super(mView);
    }

    public void getInviteInfo() {
        HttpParams params = new HttpParams();
        // Same type value, 2, that addShareRecord sends.
        params.put("type", 2);
        OkGo.<DataResponse<InviteEntity>>post("https://www.app-server.example/api/invite_statistics/inviteCourtesySet")
                .params(params)
                .tag(this)
                .execute(new JsonCallback<DataResponse<InviteEntity>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<InviteEntity>> response) {
                        DataResponse<InviteEntity> dataResponse = response.body();
                        // Only code 1 counts as success; every other code is shown to the user
                        // through the server's msg text.
                        if (1 == dataResponse.code) {
                            mView.showInvite(dataResponse.data);
                        } else {
                            mView.errorData(false);
                            mView.message(dataResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<InviteEntity>> response) {
                        mView.errorData(false);
                        // Turns the request exception into a throwable that carries a message
                        // suitable for display.
                        ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(response.getException());
                        mView.message(responseThrowable.message);
                    }
                });
    }

    public void addShareRecord(int shareType,String title){
        HttpParams params = new HttpParams();
        params.put("type", 2);
        params.put("share_type", shareType);
        params.put("title",title);
        User user = UserDaoHelper.queryLoginUser();
        // With no logged-in user, the record is sent without user_id.
        if (user != null) {
            params.put("user_id", user.user_id);
        }
        OkGo.<DataResponse>post("https://www.app-server.example/api/index/newShare")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    // Both callbacks are empty, so neither success nor failure of the record
                    // reaches the view.
                    @Override
                    public void onSuccess(Response<DataResponse> response) {

                    }

                    @Override
                    public void onError(Response<DataResponse> response) {

                    }
                });
    }

}
