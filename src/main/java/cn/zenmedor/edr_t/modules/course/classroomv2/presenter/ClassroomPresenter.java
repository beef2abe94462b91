/*
 * Drives a teacher's live classroom through three groups of work. The first is joining: joinRoom
 * initialises the Zego SDK, fetches and checks the room index from the server, then logs into the
 * room, and any failing step ends the chain through onJoinRoomFailed. The second is a set of
 * one-shot signed POST requests that change student or teacher room settings, request snapshots,
 * send praise or end the class, each reporting its outcome to the view. The third is an
 * operation-log pipeline: insertLog stores entries in the background, while startLogTimer uploads
 * every stored entry at once and again on each timer finish, deleting the sent rows afterwards.
 * All background log work shares one cancellation token, which detach cancels along with the
 * timer.
 */
package cn.zenmedor.edr_t.modules.course.classroomv2.presenter;

import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

import cn.zenmedor.edr_t.R;
import cn.zenmedor.edr_t.app.App;
import cn.zenmedor.edr_t.base.BasePresenter;
import cn.zenmedor.edr_t.constants.AppConstants;
import cn.zenmedor.edr_t.greendao.helper.CourseLogDaoHelper;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassRoomIndex;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroomv2.entity.CourseLog;
import cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures.ClassroomView;
import cn.zenmedor.edr_t.okgo.DataResponse;
import cn.zenmedor.edr_t.okgo.JsonCallback;
import cn.zenmedor.edr_t.utils.LogUtil;
import cn.zenmedor.edr_t.utils.Timer;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;
import java.util.List;

public class ClassroomPresenter extends BasePresenter<ClassroomView> {
    // Zego app id placeholder
    private static final long ZEGO_APP_ID = 0L;

    /**
     * One source serves the whole presenter. Once detach cancels it, any Bolts task started later
     * with cancellationToken is cancelled, so log inserts, reads and deletes stop for good on this
     * instance.
     */
    private CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private CancellationToken cancellationToken = cancellationTokenSource.getToken();
    //操作Log
    private Timer logTimer;

    public ClassroomPresenter(ClassroomView classroomView) {
        super(classroomView);
    }

    /**
     * 开始log上传的循环监听
     */
    public void startLogTimer() {
        // Cancelling the previous timer first means a second call does not leave two timers each
        // running queryLogs.
        if (this.logTimer != null) {
            logTimer.cancel();
            logTimer = null;
        }
        // Sends any stored logs right away instead of waiting for the first timer period.
        queryLogs();
        // 1000 * 60 * 15 = 900,000 ms, a 15-minute period before onFinish runs queryLogs.
        logTimer = new Timer(1000 * 60 * 15, true) {
            @Override
            public void onFinish() {
                queryLogs();
            }
        };
        logTimer.start();
    }

    @Override
    public void detach() {
        // Stopping the timer and cancelling the token keep queryLogs from starting again. A
        // queryLogs background read that has not finished will also skip its UI-thread
        // continuation, so no upload follows.
        if (logTimer != null) {
            logTimer.cancel();
            logTimer = null;
        }
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
        }
        super.detach();
    }

    /**
     * 进入房间流程:
     * 1、初始化SDK（zegoLiveRoom.initSDK）
     * 2、设置 App 方向（zegoLiveRoom.setAppOrientation）
     * 3、设置 低延时模式（zegoLiveRoom.setLatencyMode）
     * 4、请求服务器接口（获取 房间信息）
     * 5、进入房间（zegoLiveRoom.loginRoom）
     */
    public void joinRoom(ZegoLiveRoom zegoLiveRoom, long userId, String curriculumId, String startTime, String endTime, String tTimeIntervalId) {
        // Each later step runs only inside the callback when errorCode is 0. A nonzero code is
        // appended to the failure text, so code 5 gives "初始化失败5".
        zegoLiveRoom.initSDK(ZEGO_APP_ID, AppConstants.ZEGO_APP_SIGN, (errorCode) -> {
            if (errorCode != 0) {
                mView.onJoinRoomFailed("初始化失败" + errorCode);
                return;
            }

            zegoLiveRoom.setAppOrientation(1, 0);
            zegoLiveRoom.setLatencyMode(2);
            // The room index is fetched only after the SDK has initialised successfully.
            getClassroomIndexData(zegoLiveRoom, userId, curriculumId, startTime, endTime, tTimeIntervalId);
        });
    }

    private void getClassroomIndexData(ZegoLiveRoom zegoLiveRoom, long userId, String curriculumId, String startTime, String endTime, String tTimeIntervalId) {
        // Login fields go in first, then the request fields, and signing runs last, after every
        // field has been put. Every signed request below keeps this order.
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("curriculum_id", curriculumId);
        httpParams.put("start_time_interval_data", startTime);
        httpParams.put("end_time_interval_data", endTime);
        httpParams.put("t_time_interval_id", tTimeIntervalId);
        httpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse<ClassRoomIndex>>post("https://api.classroom.example/teacher/attend_class/index")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<ClassRoomIndex>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<ClassRoomIndex>> response) {
                        DataResponse<ClassRoomIndex> dataResponse = response.body();
                        // The checks run in order and the first one that fails ends the join. A
                        // code other than 1 or missing data shows the server message. Next come no
                        // teacher setting, a different teacher, then no students. For example,
                        // code 1 with teacher user_id 42 and userId 7 fails with "您不是该课堂的老师", and
                        // loginRoom is never called.
                        if (1 != dataResponse.code || dataResponse.data == null) {
                            mView.onJoinRoomFailed(dataResponse.msg);
                        } else {
                            ClassRoomIndex classRoomIndex = dataResponse.data;
                            if (classRoomIndex.teacher_room_set == null) {
                                mView.onJoinRoomFailed("该课堂暂未分配教学老师");
                            } else {
                                ClassUser teacher = classRoomIndex.teacher_room_set;
                                if (userId != teacher.user_id) {
                                    mView.onJoinRoomFailed("您不是该课堂的老师");
                                } else {
                                    if (classRoomIndex.student_room_set == null || classRoomIndex.student_room_set.size() <= 0) {
                                        mView.onJoinRoomFailed("该课堂暂未分配学生");
                                    } else {
                                        // The view receives the index before the room login
                                        // starts, so it already has this data even if that login
                                        // then fails.
                                        mView.showClassroomIndexData(dataResponse.data);
                                        // The room to log into comes from the teacher's room
                                        // setting, not from the arguments of joinRoom.
                                        loginRoom(zegoLiveRoom, teacher.room_number);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<ClassRoomIndex>> response) {
                        // Any transport or parse error gives the same network message, whatever
                        // the cause.
                        mView.onJoinRoomFailed("网络异常,请检查网络");
                    }
                });
    }

    private void loginRoom(ZegoLiveRoom zegoLiveRoom, String roomNumber) {
        zegoLiveRoom.setRoomConfig(true, true);
        // A nonzero errorCode fails the join with the code appended; on 0 the view gets the room
        // number together with the stream list returned by login.
        zegoLiveRoom.loginRoom(roomNumber, 1, ((errorCode, zegoStreamInfos) -> {
            if (errorCode != 0) {
                mView.onJoinRoomFailed("登录房间失败" + errorCode);
                return;
            }
            mView.onJoinRoomCompletion(roomNumber, zegoStreamInfos);
        }));
    }

    /**
     * All four flags are always sent. The local ClassUser changes only after the server replies
     * with code 1, and then onUserSetUpdate gets false, unlike the teacher update, which passes
     * true. A rejected reply and a transport error both leave the user and the view untouched.
     */
    public void updateStudentRoomSet(ClassUser classUser, int studentRoomSetId, int is_forbidden_words, int is_screenshot, int is_see_he, int is_no_see) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("student_room_set_id", studentRoomSetId);
        httpParams.put("is_forbidden_words", is_forbidden_words);
        httpParams.put("is_screenshot", is_screenshot);
        httpParams.put("is_see_he", is_see_he);
        httpParams.put("is_no_see", is_no_see);
        httpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse>post("https://api.classroom.example/teacher/attend_class/studentRoomSet")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (1 != dataResponse.code) {
                            return;
                        }
                        classUser.is_forbidden_words = is_forbidden_words;
                        classUser.is_screenshot = is_screenshot;
                        classUser.is_see_he = is_see_he;
                        classUser.is_no_see = is_no_see;
                        mView.onUserSetUpdate(false, classUser);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                    }
                });
    }


    /**
     * A value of -1 means "leave unchanged": that flag is left out of the request and not copied
     * to classUser. For example, (user, 5, -1, 1, -1) sends only teacher_room_set_id=5 and
     * is_mute=1, and on success only classUser.is_mute becomes 1.
     */
    public void updateTeacherRoomSet(ClassUser classUser, int teacherRoomSetId, int is_students_see, int is_mute, int is_student_mutual_listen) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("teacher_room_set_id", teacherRoomSetId);
        if (is_students_see != -1) {
            httpParams.put("is_students_see", is_students_see);
        }

        if (is_mute != -1) {
            httpParams.put("is_mute", is_mute);
        }

        if (is_student_mutual_listen != -1) {
            httpParams.put("is_student_mutual_listen", is_student_mutual_listen);
        }
        httpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse>post("https://api.classroom.example/teacher/attend_class/teacherRoomSet")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (1 != dataResponse.code) {
                            // A rejected change shows the server message and leaves classUser as
                            // it was.
                            mView.message(dataResponse.msg);
                            return;
                        }

                        if (is_students_see != -1) {
                            classUser.is_students_see = is_students_see;
                        }

                        if (is_mute != -1) {
                            classUser.is_mute = is_mute;
                        }

                        if (is_student_mutual_listen != -1) {
                            classUser.is_student_mutual_listen = is_student_mutual_listen;
                        }

                        mView.onUserSetUpdate(true, classUser);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 请求截图
     */
    public void captureSnapshotOfStream(String student_user_id, String stream_name, String curriculum_id, String teacher_curriculum_id) {
        // Only the message reports the outcome. An empty server message on failure falls back to
        // "操作失败", and transport errors go to expenseErrorData from the base presenter.
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("student_user_id", student_user_id);
        httpParams.put("stream_name", stream_name);
        httpParams.put("curriculum_id", curriculum_id);
        httpParams.put("teacher_curriculum_id", teacher_curriculum_id);
        httpParams = createSignHttpParams(httpParams);
        OkGo.<DataResponse>post("https://api.classroom.example/teacher/ze_go/requestScreenshots")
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
     * Same request and reply handling as captureSnapshotOfStream, but it sends the teacher's
     * user_id in place of student_user_id.
     */
    public void captureTeacherStream(String user_id, String stream_name, String curriculum_id, String teacher_curriculum_id) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("user_id", user_id);
        httpParams.put("stream_name", stream_name);
        httpParams.put("curriculum_id", curriculum_id);
        httpParams.put("teacher_curriculum_id", teacher_curriculum_id);
        httpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse>post("https://api.classroom.example/teacher/ze_go/explainImg")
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
     * 点赞
     */
    public void addPrise(String studentUserId, String startTime, String endTime) {

        // onPriseResult receives true whenever the server replies, whatever the code, and only the
        // message text tells success from rejection. It receives false only in onError.
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("student_user_id", studentUserId);
        httpParams.put("start_time_interval_data", startTime);
        httpParams.put("end_time_interval_data", endTime);
        httpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse>post("https://api.classroom.example/teacher/attend_class/addPraise")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (1 != dataResponse.code) {
                            mView.message(TextUtils.isEmpty(dataResponse.msg) ? "点赞失败" : dataResponse.msg);
                            mView.onPriseResult(true, studentUserId);
                            return;
                        }
                        mView.message("点赞成功");
                        mView.onPriseResult(true, studentUserId);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        mView.onPriseResult(false, studentUserId);
                    }
                });
    }

    /**
     * showFinishClassResult(true) is reached only when the reply code is 1; a rejected reply or a
     * transport error both report false.
     */
    public void finishClass(long userId, String teacher_curriculum_id) {
        HttpParams httpParams = createLoginHttpParams();
        httpParams.put("teacher_curriculum_id", teacher_curriculum_id);
        httpParams = createSignHttpParams(httpParams);

        OkGo.<DataResponse>post("https://api.classroom.example/teacher/attend_class/endCurriculum")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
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
     * readLogs is filled on the background thread and handed to uploadLog, so the rows deleted
     * later are exactly the objects that were read and serialised.
     */
    private void queryLogs() {
        List<CourseLog> readLogs = new ArrayList<>();
        Task.callInBackground(() -> {
            List<CourseLog> logs = CourseLogDaoHelper.queryAll();
            // Returning null for an empty or missing table makes getResult null below, and
            // TextUtils.isEmpty(null) is true, so nothing is uploaded.
            if (logs == null || logs.size() <= 0) {
                return null;
            }
            readLogs.addAll(logs);
            return new Gson().toJson(logs);
        }, cancellationToken).onSuccess((task) -> {
            String logsString = task.getResult();
            LogUtil.w("--- EDR ---", "queryLogs logsString : " + logsString);
            if (!TextUtils.isEmpty(logsString)) {
                uploadLog(logsString, readLogs);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    private void uploadLog(String logsString, List<CourseLog> logs) {
        // Unlike the teacher requests, this one uses createHttpParams with no login fields or
        // signing step; the whole batch travels as one JSON string in "data".
        HttpParams httpParams = createHttpParams();
        httpParams.put("data", logsString);
        OkGo.<DataResponse>post("https://api.classroom.example/api/attend_class/operateLog")
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    // The sent logs are cleared after any reply, success or not, so each batch is
                    // attempted only once.
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        deleteLogs(logs);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        deleteLogs(logs);
                    }
                });
    }

    /**
     * Removes only the rows that were sent; entries inserted after queryLogs read the table stay.
     */
    private void deleteLogs(List<CourseLog> logs) {
        // The delete also uses the shared token, so a batch whose reply arrives after detach is
        // not removed and stays in the table.
        Task.callInBackground(() -> {
            LogUtil.w("--- EDR ---", "deleteLogs");
            CourseLogDaoHelper.delete(logs);
            return null;
        }, cancellationToken);
    }

    public void insertLog(CourseLog log) {
        // Any exception from the insert is caught and printed, so the task still completes
        // normally while that entry is lost; after detach the cancelled token stops the insert
        // from running.
        Task.callInBackground(() -> {
            try {
                CourseLogDaoHelper.insert(log);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }, cancellationToken);
    }
}
