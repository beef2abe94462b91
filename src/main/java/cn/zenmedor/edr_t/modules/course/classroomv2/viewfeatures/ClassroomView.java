package cn.zenmedor.edr_t.modules.course.classroomv2.viewfeatures;

import android.graphics.Bitmap;

import cn.zenmedor.edr_t.base.BaseView;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassRoomIndex;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.ClassUser;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.HomeWork;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.OutLineContent;
import cn.zenmedor.edr_t.modules.course.classroom.entitiy.StudentHomework;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserView;
import cn.zenmedor.edr_t.modules.course.classroomv2.widget.UserViewLocal;
import cn.zenmedor.edr_t.modules.course.home.entity.CourseHour;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Screen side of the classroom. Every member except getCourseHour reacts to an event or request,
 * and getCourseHour is the only one that hands data back to the caller.
 */
public interface ClassroomView extends BaseView {

    /**
     * Gets the room ID along with the ZegoStreamInfo array reported for that room.
     */
    void onJoinRoomCompletion(String roomID, ZegoStreamInfo[] listStream);

    void onJoinRoomFailed(String errorMsg);

    void onUpUserStreamDeleted(UserView userView);

    void onUserUpUpdate(UserView userView);

    /**
     * The boolean parameter is named errorMsg but carries a flag, not a message text.
     */
    void onUserSetUpdate(boolean errorMsg, ClassUser user);

    void onLocalUpFillUpdate(UserViewLocal userView);

    void showNativeImage(String url);

    void captureTeacherStream(boolean toTeacherVideo);

    void uploadZegoLog();

    void insertLog(String logMessage);

    void showStudentHomeworkImage(StudentHomework homework);

    void showHomeworkImage(HomeWork homeWork);

    void showHomeworkVideo(HomeWork homeWork);

    void showStreamSnapshot(Bitmap bitmap);

    void updateTeacherMuteSet(int muteSet);

    void sendTeacherUpMessage();

    void sendUserUpMessage(int position);

    void sendPriseMessage(String userId);

    void sendBellMessage();

    void onPriseResult(boolean clickSuccess, String userID);

    void showBoardView();

    void showUserControlDialog(UserView userView);

    void showLocalControlDialog(UserViewLocal userView);

    void sendUserInfoUpdateMessage(ClassUser user);

    void captureSnapshotOfStream(ClassUser user);

    void switchCamera();

    void showFinishClassResult(boolean clickSuccess);

    //展示用户列表
    void showUsersDialog(int position);

    /**
     * playMode is passed through as a plain int, so the implementation decides what each value
     * means.
     */
    void showVideoContent(OutLineContent o, String url, int playMode);

    void updateLocalVoiceEnable(boolean stopRecoding);

    void showImageContent(OutLineContent o);

    void showStreamQualityMessage(String s, int quality);

    void updateAuxStreamExtraInfo(String streamID);

    void showAlbumDialog();

    void showClassroomIndexData(ClassRoomIndex data);

    /**
     * This is the only query in the interface. Callers read the current CourseHour through it
     * instead of receiving it in a callback.
     */
    CourseHour getCourseHour();

    void showHomeworkDialog();
}
