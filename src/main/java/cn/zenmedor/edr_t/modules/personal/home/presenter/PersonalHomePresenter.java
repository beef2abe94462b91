/*
 * Loads the teacher's profile for the personal home page with one OkGo POST and passes the result
 * to PersonalHomeView. A code of 1 shows the User, any other code shows the server message, and a
 * transport failure goes to the inherited error handling.
 */
package cn.zenmedor.edr_t.modules.personal.home.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.modules.personal.home.viewfreatures.PersonalHomeView;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class PersonalHomePresenter extends BasePresenter<PersonalHomeView> {

    public PersonalHomePresenter(PersonalHomeView view) {
        super(view);
    }

    /**
     * 获取老师资料：个人资料接口返回的字段与 User 同名（head_portrait、true_name、rank、is_autition_teacher）。
     */
    public void getPersonData() {
        HttpParams params = createLoginHttpParams();
        // The signing step takes the login params and its return value replaces them, so the login
        // call must come first.
        params = createSignHttpParams(params);
        // Tagged with the presenter so OkGo can cancel the request by that tag.
        OkGo.<DataResponse<User>>post("https://www.app-server.example/teacher/user_info/personalData")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<User>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<User>> response) {
                        DataResponse<User> dataResponse = response.body();
                        if (1 == dataResponse.code) {
                            mView.showPersonData(dataResponse.data);
                        } else {
                            mView.message(dataResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<User>> response) {
                        expenseErrorData();
                    }
                });
    }
}
