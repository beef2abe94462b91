/*
 * Sends single profile-field edits for the logged-in teacher to the server and reports each
 * outcome to a PersonalInputView. Every method builds its parameters the same way: login
 * parameters from createLoginHttpParams, then the edited fields, then createSignHttpParams over
 * the whole set. It then posts them asynchronously with OkGo and a JsonCallback. A body code of 1
 * counts as success; any other code reports failure and passes the server's msg to the view, and
 * onError reports failure and then calls expenseErrorData. Only changeInfo reads a User from the
 * reply and stores it locally before telling the view.
 */
package cn.zenmedor.edr_t.modules.personal.data.presenter;

import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.greendao.helper.UserDaoHelper;
import cn.zenmedor.edr_t.modules.personal.data.viewfeatures.PersonalInputView;
import cn.zenmedor.edr_t.modules.start.entity.User;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * Callbacks reach the screen through mView, which is not declared here and comes from
 * BasePresenter after super(baseView).
 */
public class PersonalInputPresenter extends BasePresenter<PersonalInputView>
{
    public PersonalInputPresenter(PersonalInputView baseView)
    {
        super(baseView);
    }

    /**
     * Posts the new true_name to the basic-info endpoint; on success the User returned in the
     * reply replaces the stored login user.
     */
    public void changeInfo(String true_name)
    {
        HttpParams params = createLoginHttpParams();
        params.put("true_name", true_name);
        // Signing runs after every field is put, so the signing step receives the complete set;
        // its returned object replaces params and is what gets sent.
        params = createSignHttpParams(params);

        OkGo.<DataResponse<User>>post("https://www.edu-app.example/teacher/user_info/basicInfoEdit")
                .params(params)
                .execute(new JsonCallback<DataResponse<User>>()
                {
                    @Override
                    public void onSuccess(Response<DataResponse<User>> response)
                    {
                        DataResponse<User> body = response.body();
                        // Only code 1 is success; for example a reply with code 0 goes to the else
                        // branch and its msg is shown.
                        if(1 == body.code)
                        {
                            // The local user is stored before the view hears of success, so
                            // anything the view reads from UserDaoHelper in response already has
                            // the new data.
                            UserDaoHelper.updateLoginUser(body.data);
                            mView.showChangeResult(true);
                        }
                        else
                        {
                            mView.showChangeResult(false);
                            mView.message(body.msg);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<User>> response)
                    {
                        mView.showChangeResult(false);
                        // The view only gets false here; expenseErrorData in BasePresenter handles
                        // the rest of the error.
                        expenseErrorData();
                    }
                });
    }

    /**
     * Same endpoint as changeInfo, but the reply is read as a raw DataResponse, so its data is
     * ignored and the stored login user is not updated.
     */
    public void saveIdCardNum(String user_id_num)
    {
        HttpParams params = createLoginHttpParams();
        params.put("user_id_num", user_id_num);
        params = createSignHttpParams(params);

        OkGo.<DataResponse>post("https://www.edu-app.example/teacher/user_info/basicInfoEdit").params(params).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse body = response.body();
                if (1 == body.code)
                {
                    mView.showChangeResult(true);
                }
                else
                {
                    mView.showChangeResult(false);
                    mView.message(body.msg);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                mView.showChangeResult(false);
                expenseErrorData();
            }
        });
    }

    /**
     * Sends only native_place to the basic-info endpoint; like saveIdCardNum it leaves the stored
     * user unchanged.
     */
    public void saveNativePlace(String native_place)
    {
        HttpParams params = createLoginHttpParams();
        params.put("native_place", native_place);
        params = createSignHttpParams(params);

        OkGo.<DataResponse>post("https://www.edu-app.example/teacher/user_info/basicInfoEdit").params(params).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse body = response.body();
                if (1 == body.code)
                {
                    mView.showChangeResult(true);
                }
                else
                {
                    mView.showChangeResult(false);
                    mView.message(body.msg);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                mView.showChangeResult(false);
                expenseErrorData();
            }
        });
    }

    /**
     * Sends school_name and education_id together in one signed request to the education endpoint.
     */
    public void saveEducation(String school_name, int education_id)
    {
        HttpParams params = createLoginHttpParams();
        params.put("school_name", school_name);
        params.put("education_id", education_id);

        params = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.edu-app.example/teacher/user_info/educationEedit").params(params).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse body = response.body();
                if (1 == body.code)
                {
                    mView.showChangeResult(true);
                }
                else
                {
                    mView.showChangeResult(false);
                    mView.message(body.msg);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                mView.showChangeResult(false);
                expenseErrorData();
            }
        });
    }

    /**
     * Saves only the contact's name; emergency_contact_id selects the contact record, and the
     * phone is saved by a separate call to saveEmergencyTel.
     */
    public void saveEmergencyName(String urgent_name, int emergency_contact_id)
    {
        HttpParams params = createLoginHttpParams();
        params.put("emergency_contact_id", emergency_contact_id);
        params.put("urgent_name", urgent_name);

        params = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.edu-app.example/teacher/user_info/emergencyContact").params(params).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse body = response.body();
                if (1 == body.code)
                {
                    mView.showChangeResult(true);
                }
                else
                {
                    mView.showChangeResult(false);
                    mView.message(body.msg);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                mView.showChangeResult(false);
                expenseErrorData();
            }
        });
    }

    /**
     * Phone counterpart of saveEmergencyName: same endpoint and same emergency_contact_id, but
     * only urgent_phone is sent.
     */
    public void saveEmergencyTel(String urgent_phone, int emergency_contact_id)
    {
        HttpParams params = createLoginHttpParams();
        params.put("emergency_contact_id", emergency_contact_id);
        params.put("urgent_phone", urgent_phone);

        params = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.edu-app.example/teacher/user_info/emergencyContact").params(params).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse body = response.body();
                if (1 == body.code)
                {
                    mView.showChangeResult(true);
                }
                else
                {
                    mView.showChangeResult(false);
                    mView.message(body.msg);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                mView.showChangeResult(false);
                expenseErrorData();
            }
        });
    }
}
