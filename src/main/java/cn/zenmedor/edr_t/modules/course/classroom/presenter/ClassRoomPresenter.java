/*
 * Drives the teacher's side of a live class. Joining runs in a fixed order: Zego SDK init, then
 * the classroom data request over HTTP, then login to the Zego room named by the teacher's
 * room_number. Each stage stops at its first failure and reports a staged code to the view: 01-
 * for init, 02- for the data request and 03- for login. The other methods post requests for
 * teacher and student settings, ending the class, stream screenshots and praise, and report back
 * through ClassRoomView. Every request builds its params with createLoginHttpParams, wraps them
 * with createSignHttpParams and is tagged with this presenter.
 */
package cn.zenmedor.edr_t.modules.course.classroom.presenter;

import android.text.TextUtils;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.constants.AppConstants;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassRoomIndex;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroom.viewfeatures.ClassRoomView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zego.zegoliveroom.ZegoLiveRoom;

public class ClassRoomPresenter extends BasePresenter<ClassRoomView> {

    /**Zego 应用 ID*/
    private static final long ZEGO_APP_ID = 0L;

    public ClassRoomPresenter(ClassRoomView mView) {
        // The view is kept by BasePresenter, and every callback below reaches it as mView.
        super(mView);
    }

    /**
     * 加入直播间
     */
    public void joinRoom(ZegoLiveRoom zegoLiveRoom, long userId, String curriculumId, String startTimeIntervalData, String endTimeIntervalData, String timeIntervalId) {
        zegoLiveRoom.initSDK(ZEGO_APP_ID, AppConstants.ZEGO_APP_SIGN, errorCode -> {
            // Init must succeed before any later step. Code 0 is success, and any other value, for
            // example 5, is reported as "01-5" and ends the join.
            if (errorCode != 0) {
                mView.onJoinRoomError("01-" + errorCode, "初始化失败");
                return;
            }
            //设置直播延迟模式
            zegoLiveRoom.setLatencyMode(2);
            //获取课堂数据
            getClassroomIndexData(zegoLiveRoom, userId, curriculumId, startTimeIntervalData, endTimeIntervalData, timeIntervalId);
        });
    }

    /**
     * 获取课堂数据
     */
    private void getClassroomIndexData(ZegoLiveRoom zegoLiveRoom, long userId, String curriculumId, String startTimeIntervalData, String endTimeIntervalData, String timeIntervalId) {
        // All four lesson fields are put into params before createSignHttpParams is called, and
        // only the signed result is posted.
        HttpParams params = createLoginHttpParams();
        params.put("curriculum_id", curriculumId);
        params.put("start_time_interval_data", startTimeIntervalData);
        params.put("end_time_interval_data", endTimeIntervalData);
        params.put("t_time_interval_id", timeIntervalId);
        HttpParams httpParams = createSignHttpParams(params);
        // Tagging with this presenter lets OkGo find the request again by that tag, for example to
        // cancel it.
        OkGo.<DataResponse<ClassRoomIndex>>post("https://www.classroom-api.example/teacher/attend_class/index")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<ClassRoomIndex>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<ClassRoomIndex>> response) {
                        DataResponse<ClassRoomIndex> dataResponse = response.body();
                        // The checks run in order and return at the first failure. A server code
                        // other than 1, or missing data, gives "02-01-" plus the code with the
                        // server's message; code 0, for example, gives "02-01-0".
                        if (1 != dataResponse.code || dataResponse.data == null) {
                            mView.onJoinRoomError("02-01-" + dataResponse.code, dataResponse.msg);
                            return;
                        }
                        ClassRoomIndex classRoomIndex = dataResponse.data;
                        // Without teacher settings there is neither a user id to compare nor a
                        // room number to log into, so the join stops here.
                        if ( classRoomIndex.teacher_room_set == null) {
                            mView.onJoinRoomError("02-02", "没有找到老师信息");
                            return;
                        }
                        // userId is a long and user_id an int, so the int is widened before
                        // comparing; 42L matches user_id 42.
                        if ( userId!= classRoomIndex.teacher_room_set.user_id) {
                            mView.onJoinRoomError("02-03", "您不是该课堂的老师");
                            return;
                        }
                        // A null list and an empty list are both rejected with the same code,
                        // 02-04.
                        if (classRoomIndex.student_room_set == null || classRoomIndex.student_room_set.size() <= 0) {
                            mView.onJoinRoomError("02-04", "没有找到学生信息");
                            return;
                        }
                        // The view gets the data before room login starts, so a later login
                        // failure arrives as a 03- error after the data is already shown.
                        mView.showClassRoomIndexData(dataResponse.data);
                        //SDK登录房间
                        loginRoom(zegoLiveRoom, classRoomIndex.teacher_room_set.room_number);
                    }

                    @Override
                    public void onError(Response<DataResponse<ClassRoomIndex>> response) {
                        // Network failures use the fixed code 02-(-1), because no server code
                        // exists in this case.
                        mView.onJoinRoomError("02-(-1)", "网络异常,请检查网络");
                    }
                });
    }

    private void loginRoom(ZegoLiveRoom zegoLiveRoom, String roomNumber) {
        zegoLiveRoom.setRoomConfig(true, true);
        // Login takes the room_number from the classroom data and passes role value 1. On code 0
        // the view receives the room number and the stream list returned by the SDK; any other
        // code, such as 10, gives "03-10".
        zegoLiveRoom.loginRoom(roomNumber, 1, (errorCode, zegoStreamInfos) -> {
            if (errorCode != 0) {
                mView.onJoinRoomError("03-" + errorCode, "登录房间失败");
                return;
            }
            mView.onJoinRoomCompletion(roomNumber, zegoStreamInfos);
        });
    }

    /**
     * 更新老师信息
     */
    public void updateTeacherRoomSet(ClassUser classUser, int teacherRoomSetId, int isStudentsSee, int isMute) {
        // The caller's ClassUser is changed only after the server returns code 1. A refused
        // request, therefore, leaves is_students_see and is_mute as they were, and the view gets
        // no callback.
        HttpParams params = createLoginHttpParams();
        params.put("teacher_room_set_id", teacherRoomSetId);
        //用来表示老师自己是否被学生看到
        params.put("is_students_see", isStudentsSee);
        params.put("is_mute", isMute);
        HttpParams httpParams = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.classroom-api.example/teacher/attend_class/teacherRoomSet")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (1 != dataResponse.code) {
                            return;
                        }
                        // Both flags are written into the shared object before the view is told,
                        // so the view reads the new values from the ClassUser it receives.
                        classUser.is_students_see = isStudentsSee;
                        classUser.is_mute = isMute;
                        // true marks a teacher update; updateStudentRoomSet passes false for the
                        // same callback.
                        mView.onUserSetResult(true, classUser);
                    }

                    // Network errors are dropped, with no message and no callback.
                    @Override
                    public void onError(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 更新学生信息
     */
    public void updateStudentRoomSet(ClassUser classUser, int studentRoomSetId, int isForbiddenWords, int isScreenshot, int isSeeHe, int isNoSee) {
        // All four student flags are sent together under the given student_room_set_id, so the
        // caller must pass the current values of any flags it does not mean to change.
        HttpParams params = createLoginHttpParams();
        params.put("student_room_set_id", studentRoomSetId);
        params.put("is_forbidden_words", isForbiddenWords);
        params.put("is_screenshot", isScreenshot);
        params.put("is_see_he", isSeeHe);
        params.put("is_no_see", isNoSee);
        HttpParams httpParams = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.classroom-api.example/teacher/attend_class/studentRoomSet")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (1 != dataResponse.code) {
                            return;
                        }
                        // These four fields are copied only on code 1, which keeps the local flags
                        // in step with what the server accepted.
                        classUser.is_forbidden_words = isForbiddenWords;
                        classUser.is_screenshot = isScreenshot;
                        classUser.is_see_he = isSeeHe;
                        classUser.is_no_see = isNoSee;
                        mView.onUserSetResult(false, classUser);
                    }

                    // As with teacher updates, a network error leaves the object unchanged and the
                    // view is not told.
                    @Override
                    public void onError(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 下课
     */
    public void finishClass(long userId, String curriculumId) {
        // Only curriculumId is sent, under the key teacher_curriculum_id.
        HttpParams params = createLoginHttpParams();
        params.put("teacher_curriculum_id", curriculumId);
        HttpParams httpParams = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.classroom-api.example/teacher/attend_class/endCurriculum")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // A refusal shows the server's message and reports false. A network error
                        // also reports false, with the app's request_failed text, so the view gets
                        // a result in both failure paths.
                        if (1 != dataResponse.code) {
                            mView.message(dataResponse.msg);
                            mView.showFinishClassResult(false);
                            return;
                        }
                        mView.showFinishClassResult(true);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.message(App.getInstance().getString(R.string.request_failed));
                        mView.showFinishClassResult(false);
                    }
                });
    }

    /**
     * 请求截取学生推流画面
     */
    public void captureSnapshotOfStream(String studentUserId, String streamName, String curriculumId) {
        // The app itself captures nothing here; it only posts the student id, stream name and
        // lesson id and then shows a text result.
        HttpParams params = createLoginHttpParams();
        params.put("student_user_id", studentUserId);
        params.put("stream_name", streamName);
        params.put("curriculum_id", curriculumId);
        HttpParams httpParams = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.classroom-api.example/teacher/ze_go/requestScreenshots")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (1 != dataResponse.code) {
                            // An empty server message is replaced with the default failure text,
                            // so the user always sees some message on refusal.
                            mView.message(TextUtils.isEmpty(dataResponse.msg) ? "操作失败" : dataResponse.msg);
                            return;
                        }
                        mView.message("操作成功");
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // Network errors go to expenseErrorData in BasePresenter rather than to a
                        // message here.
                        expenseErrorData();
                    }
                });
    }

    /**
     * 请求截取老师推流画面
     */
    public void captureTeacherStream(String userId, String streamName, String curriculumId, String teacherCurriculumId) {
        // Sends both the lesson id and the teacher's lesson id, together with the user id and
        // stream name. Result handling is the same as in captureSnapshotOfStream.
        HttpParams params = createLoginHttpParams();
        params.put("user_id", userId);
        params.put("stream_name", streamName);
        params.put("curriculum_id", curriculumId);
        params.put("teacher_curriculum_id", teacherCurriculumId);
        HttpParams httpParams = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.classroom-api.example/teacher/ze_go/explainImg")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (1 != dataResponse.code) {
                            mView.message(TextUtils.isEmpty(dataResponse.msg) ? "操作失败" : dataResponse.msg);
                            return;
                        }
                        mView.message("操作成功");
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                    }
                });
    }

    /**
     * 老师给学生点赞
     */
    public void addPrise(String userId, String startTimeIntervalData, String endTimeIntervalData) {
        // Praise is sent for the given student and time range, with the student id posted under
        // the key student_user_id.
        HttpParams params = createLoginHttpParams();
        params.put("student_user_id", userId);
        params.put("start_time_interval_data", startTimeIntervalData);
        params.put("end_time_interval_data", endTimeIntervalData);
        HttpParams httpParams = createSignHttpParams(params);
        OkGo.<DataResponse>post("https://www.classroom-api.example/teacher/attend_class/addPraise")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // onPriseResult receives true both on success and on a server refusal.
                        // Only a network error gives false, so the flag tells whether the server
                        // answered, not whether the praise was accepted.
                        if (1 != dataResponse.code) {
                            mView.message(TextUtils.isEmpty(dataResponse.msg) ? "点赞失败" : dataResponse.msg);
                            mView.onPriseResult(true, userId);
                            return;
                        }
                        mView.message("点赞成功");
                        mView.onPriseResult(true, userId);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // A network failure is handled by expenseErrorData first; the view then
                        // receives false together with the same userId.
                        expenseErrorData();
                        mView.onPriseResult(false, userId);
                    }
                });
    }
}
